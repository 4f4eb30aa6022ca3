package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.AdAnswer;

/**
 * Stand-in for the vivo ad SDK's splash ad: a load answers on the main looper; the ad is presented,
 * then dismissed, or there is none when the position id is empty.
 */
public class VivoSplashAd {
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        AdAnswer.load(params.getPositionId(), () -> {
            listener.onADPresent();
            AdAnswer.post(() -> listener.onADDismissed());
        }, () -> listener.onNoAD(new AdError(AdAnswer.EMPTY_ID)));
    }

    /**
     * Does nothing in this stub, while the SDK's close ends the splash ad.
     */
    public void close() {
    }
}
