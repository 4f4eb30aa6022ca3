package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.AdAnswer;

/**
 * Stand-in for the vivo ad SDK's reward video: a load answers on the main looper, ready, or failed
 * when the position id is empty; a show plays the video through to its end.
 */
public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        AdAnswer.load(params.getPositionId(), () -> listener.onAdReady(),
                () -> listener.onAdFailed(new VivoAdError(AdAnswer.EMPTY_ID)));
    }

    /**
     * onAdClick is never called in this stub, while the SDK reports a tap on the ad through
     * onAdClick.
     */
    public void showAd(Activity activity) {
        AdAnswer.post(() -> {
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoCompletion();
            }
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
