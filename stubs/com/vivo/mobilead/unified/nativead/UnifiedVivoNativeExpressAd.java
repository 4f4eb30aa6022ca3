package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.AdAnswer;

/**
 * Stand-in for the vivo ad SDK's express ad: a load answers on the main looper, with a new view, or
 * with a failure when the position id is empty.
 */
public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdAnswer.load(params.getPositionId(), () -> listener.onAdReady(new VivoNativeExpressView(activity)),
                () -> listener.onAdFailed(new VivoAdError(AdAnswer.EMPTY_ID)));
    }
}
