package com.vivo.ad.video;

/**
 * Stand-in for the vivo ad SDK's VideoAdListener.
 */
public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onRequestLimit();

    void onVideoError(String reason);

    void onFrequency();

    void onNetError(String reason);

    void onVideoCached();

    void onRewardVerify();
}
