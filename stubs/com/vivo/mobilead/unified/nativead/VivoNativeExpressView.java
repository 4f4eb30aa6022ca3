package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's express ad view: a plain coloured FrameLayout in place of the ad.
 * Once on screen, its video plays through to its end.
 */
public class VivoNativeExpressView extends FrameLayout {
    private MediaListener mediaListener;

    public VivoNativeExpressView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumWidth(300);
        setMinimumHeight(200);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mediaListener != null) {
            post(() -> {
                mediaListener.onVideoStart();
                mediaListener.onVideoCompletion();
            });
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
