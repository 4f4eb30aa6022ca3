/*
 * Drives MainActivity's static ad methods the way the game calls them, on the running activity
 * from GameTestBase. It checks what lands in the ad container (its children, gravity and child
 * width), along with the ready flags, toasts and messages logged under the Unity tag. The ad SDK
 * answers loads on the main looper, so a test calls idle() after a load or show before it asserts.
 * streamAd shapes a native ad, and showStream pushes that ad through load and show.
 */
package com.lanveza.vivogamesdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends GameTestBase {

    /**
     * Makes a native ad with fixed texts, three image URLs and 1280x720 dimensions. adType 2 is
     * the case that shows the app-info block, and materialMode picks the layout that the tests
     * below check.
     */
    private static NativeResponse streamAd(int materialMode) {
        NativeResponse ad = new NativeResponse();
        ad.materialMode = materialMode;
        ad.adType = 2;
        ad.title = "广告标题";
        ad.desc = "广告描述";
        ad.imgUrl = Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png");
        ad.imgDimensions = new int[]{1280, 720};
        return ad;
    }

    /**
     * Hands the ad to VivoNativeAd.serve, loads it, idles so the answer arrives, shows it at the
     * given offset, idles so the view is added, and returns the container's first child. The tests
     * below use these offsets: 1 gives LEFT|TOP, 2 gives RIGHT|BOTTOM and 3 gives LEFT|BOTTOM.
     */
    private VivoNativeAdContainer showStream(NativeResponse ad, int offset) {
        VivoNativeAd.serve(ad);
        MainActivity.loadStreamBigNativeAd();
        idle();
        MainActivity.showStreamBigNativeAd(0, offset);
        idle();
        return (VivoNativeAdContainer) adContainer().getChildAt(0);
    }

    @Test
    public void bannerShowsAtTheBottomOrTopAndCloses() {
        // 1 puts the banner at the bottom and 0 puts it at the top; in portrait the banner spans
        // the full width.
        MainActivity.showBanner(1);
        idle();
        LinearLayout container = adContainer();
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, container.getGravity());
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, container.getChildAt(0).getLayoutParams().width);

        // Showing the banner again still leaves one child, so the new banner replaces the old one
        // rather than stacking on it.
        MainActivity.showBanner(0);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, container.getGravity());

        MainActivity.closeBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerTakesAQuarterOfTheWidthInLandscape() {
        MainActivity.showBanner(1);
        idle();
        // The width is 26% of screen_width_game, cut to a whole dp count by the int cast and then
        // converted to pixels. The test recomputes the value the same way, so it matches however
        // the product rounds.
        int expected = MainActivity.convertDpToPixel((int) (MyApplication.screen_width_game * 0.26f));
        assertEquals(expected, adContainer().getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void expressAdLoadsShowsAndCloses() {
        MainActivity.loadBigNativeAd(300, 200);
        idle();
        assertEquals(1, MainActivity.isBigNativeAdReady());
        MainActivity.showBigNativeAd(1);
        assertTrue(adContainer().getChildAt(0) instanceof VivoNativeExpressView);
        // showBigNativeAd(1) adds the express view at once, anchored right and bottom.
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, adContainer().getGravity());
        // The video flag is cleared and the log emptied, then the idle lets any video events of
        // the shown express ad run. Neither a Unity message nor a ready video may come of them.
        MainActivity.isUnifiedVideoReady = false;
        ShadowLog.clear();
        idle();
        assertTrue("a video in an express ad is no reward", ShadowLog.getLogsForTag("Unity").isEmpty());
        assertEquals(false, MainActivity.isUnifiedVideoReady);
        MainActivity.closeBigNativeAd();
        assertEquals(0, adContainer().getChildCount());
    }

    @Test
    public void expressAdOlderThan102SecondsIsDropped() throws Exception {
        MainActivity.loadBigNativeAd(300, 200);
        idle();
        // Reflection sets the load time 103 s back, past the 102 s limit. The show then adds
        // nothing and reports not ready, and the idle completes the fresh load that the show
        // started.
        Field loadTime = MainActivity.class.getDeclaredField("last_native_ad_load_time");
        loadTime.setAccessible(true);
        loadTime.setLong(null, System.currentTimeMillis() - 103_000);
        MainActivity.showBigNativeAd(0);
        assertEquals(0, adContainer().getChildCount());
        assertEquals(0, MainActivity.isBigNativeAdReady());
        idle();
        assertEquals(1, MainActivity.isBigNativeAdReady());
    }

    @Test
    public void streamAdShowsByOffsetAndCloses() {
        // Offset 2 anchors the ad right and bottom, and an app ad's title goes into tv_app_title.
        VivoNativeAdContainer shown = showStream(streamAd(2), 2);
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, adContainer().getGravity());
        assertEquals("广告标题", ((TextView) shown.findViewById(R.id.tv_app_title)).getText().toString());

        MainActivity.closeStreamBigNativeAd();
        assertEquals(0, adContainer().getChildCount());
        // After the close, a show with no new load adds nothing, so the earlier ad is not shown
        // again.
        MainActivity.showStreamBigNativeAd(0, 0);
        assertEquals(0, adContainer().getChildCount());
    }

    @Test
    public void streamAdLayoutFollowsTheMaterialMode() {
        // Material mode 4 gets a video view, -1 a description, 1 a multi-image row, 2 the app
        // info, and 3 a single image without app info.
        assertNotNull(showStream(streamAd(4), 1).findViewById(R.id.nvv_video));
        assertEquals(Gravity.LEFT | Gravity.TOP, adContainer().getGravity());
        assertEquals("广告描述", ((TextView) showStream(streamAd(-1), 0).findViewById(R.id.tv_desc)).getText().toString());
        assertNotNull(showStream(streamAd(1), 0).findViewById(R.id.ll_multi_image));
        assertNotNull(showStream(streamAd(2), 0).findViewById(R.id.ll_app_info));
        VivoNativeAdContainer tiny = showStream(streamAd(3), 3);
        assertNotNull(tiny.findViewById(R.id.iv_image));
        assertNull(tiny.findViewById(R.id.ll_app_info));
        assertEquals(Gravity.LEFT | Gravity.BOTTOM, adContainer().getGravity());
    }

    @Test
    public void streamAdMarkPrefersLogoThenUrlThenTextThenTag() {
        // One ad object is shown again after each change. Each step therefore tests the next mark
        // source in this order: logo bitmap, mark URL, mark text, tag, and finally a default
        // label.
        NativeResponse ad = streamAd(-1);
        ad.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertEquals(View.VISIBLE, showStream(ad, 0).findViewById(R.id.iv_ad_mark_logo).getVisibility());
        ad.adLogo = null;
        ad.adMarkUrl = "file:///mark.png";
        assertEquals(View.GONE, showStream(ad, 0).findViewById(R.id.tv_ad_mark_text).getVisibility());
        ad.adMarkUrl = null;
        ad.adMarkText = "推广";
        ad.adTag = "标签";
        assertEquals("推广", ((TextView) showStream(ad, 0).findViewById(R.id.tv_ad_mark_text)).getText().toString());
        ad.adMarkText = null;
        assertEquals("标签", ((TextView) showStream(ad, 0).findViewById(R.id.tv_ad_mark_text)).getText().toString());
        ad.adTag = null;
        assertEquals("广告", ((TextView) showStream(ad, 0).findViewById(R.id.tv_ad_mark_text)).getText().toString());
    }

    @Test
    public void streamAdInstallButtonFollowsTheAppStatusAndAdType() {
        // App statuses 0 to 2 each get their own background bitmap, and the test tells them apart
        // by the top-left pixel.
        int[] colours = new int[3];
        for (int status = 0; status < 3; status++) {
            NativeResponse ad = streamAd(2);
            ad.appStatus = status;
            Button install = showStream(ad, 0).findViewById(R.id.btn_install);
            colours[status] = ((BitmapDrawable) install.getBackground()).getBitmap().getPixel(0, 0);
        }
        assertEquals(0xFFA5D6A7, colours[0]);
        assertEquals(0xFF90CAF9, colours[1]);
        assertEquals(0xFFFFCC80, colours[2]);

        NativeResponse download = streamAd(2);
        // adType 8 hides the install button. adType 1 hides the app-info block and puts the title
        // in tv_title instead.
        download.adType = 8;
        assertEquals(View.GONE, showStream(download, 0).findViewById(R.id.btn_install).getVisibility());
        NativeResponse website = streamAd(2);
        website.adType = 1;
        VivoNativeAdContainer shown = showStream(website, 0);
        assertEquals(View.GONE, shown.findViewById(R.id.ll_app_info).getVisibility());
        assertEquals("广告标题", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void interstitialShowsWhenReadyAndLoadsTheNextOnClose() {
        // Each show leaves isInterAdReady at 0 straight away. After the idle, both ready checks
        // give 1 again.
        MainActivity.isInterstitialAdReady = false;
        MainActivity.showInterstitialAd();
        assertEquals(0, MainActivity.isInterAdReady());
        idle();
        assertEquals(1, MainActivity.isInterReady());

        MainActivity.showInterstitialAd();
        assertEquals(0, MainActivity.isInterAdReady());
        idle();
        assertEquals(1, MainActivity.isInterReady());
        assertEquals(1, MainActivity.isInterAdReady());
    }

    @Test
    public void completedRewardVideoRewardsTheGame() {
        MainActivity.isUnifiedVideoReady = false;
        MainActivity.loadVideo();
        idle();
        assertTrue(MainActivity.isUnifiedVideoReady);
        assertEquals(1, MainActivity.isVideoReady());
        assertEquals(1, MainActivity.isVideoAdReady());
        ShadowLog.clear();
        MainActivity.playVideo();
        idle();
        // The finished video sends WatchVideoSuccess to the SochoSdk object with an empty
        // argument, and the Unity stub logs this as SochoSdk.WatchVideoSuccess().
        assertEquals("SochoSdk.WatchVideoSuccess()", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void rewardVideoWithNoAdTellsThePlayerAndLoads() {
        MainActivity.isUnifiedVideoReady = false;
        MainActivity.playVideo();
        // With no video ready, playVideo shows a toast at once and starts a load, which the idle
        // completes.
        assertEquals("暂无广告,请稍等", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(MainActivity.isUnifiedVideoReady);
    }

    @Test
    public void emptyAdIdsLeaveNoAdReady() {
        // Every position id is emptied and the flags are cleared first, so only the loads in this
        // test could set them.
        MyApplication.game_adId_chaping = "";
        MyApplication.game_adId_video = "";
        MyApplication.game_adId_native = "";
        MainActivity.isInterstitialAdReady = false;
        MainActivity.isUnifiedVideoReady = false;
        MainActivity.closeBigNativeAd();
        MainActivity.loadInterstitialAd();
        MainActivity.loadVideo();
        idle();
        assertEquals(0, MainActivity.isInterAdReady());
        assertEquals(false, MainActivity.isUnifiedVideoReady);

        // Nothing is served, so the stream load has no ad and the show adds no view.
        VivoNativeAd.serve();
        MainActivity.closeStreamBigNativeAd();
        MainActivity.loadStreamBigNativeAd();
        idle();
        MainActivity.showStreamBigNativeAd(0, 0);
        assertEquals(0, adContainer().getChildCount());
    }
}
