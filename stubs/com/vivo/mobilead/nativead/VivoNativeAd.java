package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.util.AdAnswer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vivo ad SDK's native ad loader and its ad server: a load answers on the main
 * looper with the ads that serve() was last given, with none when it holds none, and with a
 * failure when the position id is empty.
 */
public class VivoNativeAd {
    private static List<NativeResponse> served = new ArrayList<>();
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public static void serve(NativeResponse... ads) {
        served = new ArrayList<>(Arrays.asList(ads));
    }

    public void loadAd() {
        AdAnswer.load(params.getPositionId(), () -> {
            if (served.isEmpty()) {
                listener.onNoAD(new AdError("no ad to serve"));
            } else {
                listener.onADLoaded(new ArrayList<>(served));
            }
        }, () -> listener.onNoAD(new AdError(AdAnswer.EMPTY_ID)));
    }
}
