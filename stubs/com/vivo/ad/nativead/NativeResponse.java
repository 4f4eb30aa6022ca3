package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo ad SDK's native ad: what the ad server serves, set by whoever serves it
 * (see VivoNativeAd.serve).
 */
public class NativeResponse {
    public int materialMode;
    public int adType;
    public int appStatus;
    public String title;
    public String desc;
    public String iconUrl;
    public List<String> imgUrl = new ArrayList<>();
    public int[] imgDimensions = {0, 0};
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    /**
     * Registers nothing in this stub, so no onAdShow or onClick ever follows, unlike the SDK,
     * whose registerView attaches show and click tracking to the given views.
     */
    public void registerView(VivoNativeAdContainer container, View dislikeView, View clickView) {
    }

    public void registerView(VivoNativeAdContainer container, View dislikeView, View clickView, NativeVideoView videoView) {
    }
}
