package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.AdAnswer;

/**
 * Stand-in for the vivo ad SDK's video ad: a load answers on the main looper, loaded, or failed
 * when the position id is empty; a show plays the video through to its end.
 */
public class VivoVideoAd {
    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdAnswer.load(params.getPositionId(), () -> listener.onAdLoad(),
                () -> listener.onAdFailed(AdAnswer.EMPTY_ID));
    }

    public void showAd(Activity activity) {
        AdAnswer.post(() -> {
            listener.onVideoStart();
            listener.onVideoCompletion();
            listener.onVideoCloseAfterComplete();
        });
    }
}
