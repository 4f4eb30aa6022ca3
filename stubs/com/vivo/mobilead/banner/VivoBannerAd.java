package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdAnswer;

/**
 * Stand-in for the vivo ad SDK's banner: made with a plain view that says it is an ad, it loads at
 * once and answers on the main looper, ready, or failed when the position id is empty. Destroying
 * it takes its view off the screen.
 */
public class VivoBannerAd {
    private final TextView adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        adView = new TextView(activity);
        adView.setText("广告");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.LTGRAY);
        AdAnswer.load(params.getPositionId(), () -> listener.onAdReady(),
                () -> listener.onAdFailed(new VivoAdError(AdAnswer.EMPTY_ID)));
    }

    public TextView getAdView() {
        return adView;
    }

    public void destroy() {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
