package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdAnswer;

/**
 * Stand-in for the vivo ad SDK's interstitial: a load answers on the main looper, ready, or failed
 * when the position id is empty; a show is shown, then closed.
 */
public class VivoInterstitialAd {
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        AdAnswer.load(params.getPositionId(), () -> listener.onAdReady(),
                () -> listener.onAdFailed(new VivoAdError(AdAnswer.EMPTY_ID)));
    }

    /**
     * The ad closes at once and onAdClick is never called in this stub, whereas the SDK's
     * interstitial stays on screen until the player closes it and reports a tap through onAdClick.
     */
    public void showAd() {
        AdAnswer.post(() -> {
            listener.onAdShow();
            listener.onAdClosed();
        });
    }
}
