package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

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
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.getPositionId())) {
                    listener.onNoAD(new AdError("position id is empty"));
                    return;
                }
                listener.onADPresent();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                });
            }
        });
    }

    public void close() {
    }
}
