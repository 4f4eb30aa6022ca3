/*
 * Hosts the Unity player and drives vivo ad formats for it: banner, template native express,
 * stream native, interstitial and rewarded video, plus SDK init, exit and a storage permission
 * check. Static entry points reach the UI thread through the activity that onCreate stores in
 * mContext, so none of them may run before onCreate. Loads, shows and the SDK listeners share
 * static ready, pending and view fields: a load builds a fresh SDK object, its listener sets a
 * ready flag or stores a view, and a show uses it and clears the flag. Banner, express and stream
 * ads all go into one LinearLayout laid over the Unity view, and showing any of them first empties
 * it. Finished rewarded videos are reported back to Unity with UnitySendMessage.
 */
package com.lanveza.vivogamesdklib;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends UnityPlayerActivity so that mUnityPlayer, the Unity view, exists after super.onCreate
 * and can take the ad container as a child.
 */
public class MainActivity extends UnityPlayerActivity {

    private static final String APP_DESC = "让天下没有难做的广告";
    private static final String APP_TITLE = "HEYTAP广告联盟";

    private static final int PROTOCOL_MSG_TYPE = 100;
    private static final int CONSENT_MSG_TYPE = 200;

    private static final int FETCH_TIME_OUT = 3000;
    private static final int MSG_DELAY_MS = 1000;

    public static final String SPLASH_POS_ID = "23213";
    private static final String TAG = "GameAdOppoSdk";
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private static RelativeLayout mAdContainer;
    /**
     * Built once by loadStreamBigNativeAd and reused for every later stream load; only
     * mNativeResponse changes between loads.
     */
    private static VivoNativeAd mVivoNativeAd;

    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Static handle to the running activity, set right after super.onCreate. Every static entry
     * point calls runOnUiThread on it, so a call made before onCreate throws NullPointerException.
     */
    private static Activity mContext;
    private static long last_loadBanner_time = 0;
    /**
     * Set by the interstitial listener's onAdReady; cleared on failure and by showInterstitialAd
     * just before it shows the ad.
     */
    public static boolean isInterstitialAdReady = false;
    private static boolean isInterAdLoading = false;
    /**
     * Ready flag for the VivoVideoAd path (mVideoType 0); isUnifiedVideoReady below plays the same
     * role for the unified reward ad.
     */
    public static boolean isVideoReady = false;
    public static boolean isUnifiedVideoReady = false;
    private static boolean isVideoAdLoading = false;
    private static int interAdCnt = 0;

    /**
     * Chooses the rewarded path: 0 uses VivoVideoAd with mVideoAdListener, any other value uses
     * UnifiedVivoRewardVideoAd with mUnifiedVideoAdListener and mediaListener. onCreate sets it to
     * 1.
     */
    private static int mVideoType = 1;
    private static boolean isVideoRequestPending = false;


    private Dialog curDialog;

    private static String banner_id = "";
    /**
     * Decides whether showLargeImageAd and showMultiImageAd pass the install button to
     * registerView along with the container, or null in its place.
     */
    private static boolean isRegister = true;
    private static UnifiedVivoNativeExpressAd nativeExpressAd;

    /**
     * The loaded template express view. While it is non-null, isBigNativeAdReady() reports 1 and
     * showBigNativeAd can attach it; it is cleared on close and on expiry in checkLoadNativeAd,
     * but not by a show.
     */
    private static VivoNativeExpressView nativeExpressView;

    private static FrameLayout unityPlayerLayout;

    /**
     * Created in onCreate and added as a child of the Unity view. Banner, express and stream ads
     * share it, and its gravity decides where the one shown sits.
     */
    private static LinearLayout adContainerLayout;
    private static NativeVideoView videoView;

    /**
     * Corner index for stream ads, stored by showStreamBigNativeAd and read by addNativeView.
     */
    private static int native_offset = 0;

    /**
     * True from the express onAdReady until the view is shown, closed or expires; while it is
     * true, loadBigNativeAd does not request another ad.
     */
    private static boolean isBigNativeAdReady = false;

    /**
     * Wall-clock time in ms of the last express request. It stays 0 until the first request, and
     * checkLoadNativeAd treats that value as never loaded.
     */
    private static long last_native_ad_load_time = 0;
    private static VivoInterstitialAd mVivoInterstitialAd;
    private static VivoVideoAd mVivoVideoAd;
    private static UnifiedVivoRewardVideoAd mUnifiedVivoVideoAd;

    private static boolean needLoadBanner = true;

    /**
     * Drops any message that arrives while the window lacks focus; it is not queued again. Only
     * CONSENT_MSG_TYPE has a branch, and returning false lets Handler's own handleMessage run as
     * well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(!MainActivity.this.hasWindowFocus()) {
                return false;
            }
            Log.i(TAG, "handleMessage." + msg.what);
            switch (msg.what) {
                case CONSENT_MSG_TYPE:
                    MainActivity.this.checkConsentStatus();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before anything else, because every static helper below depends on
        // it.
        mContext = this;
        mVideoType = 1;
        // mUnityPlayer exists only after super.onCreate, so the shared ad container is attached to
        // it here, after that call.
        unityPlayerLayout = mUnityPlayer;
        adContainerLayout = new LinearLayout(mContext);
        unityPlayerLayout.addView(adContainerLayout);
        // adParams must be built before the first showBanner, which passes it to each new
        // VivoBannerAd.
        initBannerParams();
        requestPermission();
        Log.i(TAG, "onCreate.");
    }

    /**
     * 请求需要的权限
     */
    private void requestPermission() {
        // Runtime permission requests exist from API 23 (M); below that the manifest grant is
        // enough and nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean isGranted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            // Request code 1 is the value that onRequestPermissionsResult checks for.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied permission, sends the user to this app's settings
        // page and finishes the activity. An empty grantResults, which a cancelled request
        // delivers, passes hasAllPermissionsGranted and is left alone.
        if (requestCode != 1 || !hasAllPermissionsGranted(grantResults)) {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * @param grantResults the grant results for the permission
     * @return returns true if all permissions have been granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty array has no denied entry, so it returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes MyApplication.isNoAds through as it is.
     */
    public static boolean isNoAds() {
        return MyApplication.isNoAds;
    }


    public static void initSdk(String appSecret, String appId, String videoId, String bannerId, String interstiAd) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printStatusMsg("onCreate4444.");
                printStatusMsg("onCreate5555.");
                // The SDK is initialised with MyApplication.game_app_id and its debug flag; the
                // method's arguments are not read here.
                VivoUnionSDK.initSdk(mContext, MyApplication.game_app_id, MyApplication.game_app_isDebug);
                printStatusMsg("onCreate initVideoinitVideo.rewarded_video_id" + MyApplication.game_adId_video + ",,interstitial_id=" + MyApplication.game_adId_chaping
                        + ",MyApplication.game_app_id=" + MyApplication.game_app_id);
            }
        });
    }

    /**
     * Returns null when the key is absent, and also when the manifest has no meta-data block,
     * since the NullPointerException from metaData is caught along with any lookup failure.
     */
    public static String getMetaValue(String _meta) {
        ApplicationInfo appInfo = null;
        String s = null;
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            s = appInfo.metaData.getString(_meta, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static void showBanner(int _pos) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean is_load_banner = isLoadBanner();
                // needLoadBanner starts true and only bannerAdListener.onAdReady clears it. A new
                // VivoBannerAd is therefore built on every call until one loads, and again after a
                // failure, click or close, each time in place of the previous one, which is
                // destroyed. Otherwise the loaded instance is reattached.
                if (is_load_banner) {
                    destroyBannerAd();
                    vivoBannerAd = new VivoBannerAd(mContext, adParams, bannerAdListener);
                }
                // Already on the UI thread, so closeBanner's runOnUiThread runs its Runnable at
                // once: the container is emptied before the banner view is added, not after.
                closeBanner();
                if (vivoBannerAd != null) {
                    View adView = vivoBannerAd.getAdView(); //获取AdView
                    if (adView != null) {
                        LinearLayout.LayoutParams layoutParams =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        adView.setLayoutParams(layoutParams); //设置布局参数
                        // 0.26 of MyApplication.screen_width_game, truncated; for example 1280
                        // gives 332 dp, which convertDpToPixel turns into 996 px at 480 dpi. Only
                        // landscape narrows the width; portrait keeps MATCH_PARENT.
                        int bannerWidthDp = (int) (MyApplication.screen_width_game * 0.26f);
                        if (MyApplication.isLandscape(mContext)) {
                            layoutParams.width = convertDpToPixel(bannerWidthDp);
                        }
                        adContainerLayout.addView(adView);
                        // _pos 1 puts the banner at bottom centre; any other value puts it at top
                        // centre.
                        if (_pos == 1) {
                            adContainerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                        } else {
                            adContainerLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        }

                    }
                }
            }
        });
    }

    /**
     * adParams is built once in onCreate; vivoBannerAd holds the single banner that showBanner
     * either replaces or reattaches, and that destroyBannerAd releases.
     */
    private static BannerAdParams adParams;
    private static VivoBannerAd vivoBannerAd;

    private static boolean isLoadBanner() {
        return needLoadBanner;
    }


    private void initBannerParams() {
        // The banner position id comes from MyApplication, with a 31 second refresh interval and a
        // back-url entry whose url is empty.
        BannerAdParams.Builder builder = new BannerAdParams.Builder(MyApplication.game_adId_banner);

        /* 广告刷新间隔 */
        builder.setRefreshIntervalSeconds(31);

        /* 落地页 */
        BackUrlInfo backUrlInfo = new BackUrlInfo("", "Banner");
        builder.setBackUrlInfo(backUrlInfo);
        adParams = builder.build();
    }

    /**
     * 关闭Banner
     */
    public static void closeBanner() {
        // Removes every child of the shared container, so it also removes an express or stream ad
        // shown there.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adContainerLayout != null) {
                    adContainerLayout.removeAllViews();
                }
            }
        });

    }


    /**
     * Only calls destroy; the vivoBannerAd reference stays set until showBanner builds the next
     * one.
     */
    public static void destroyBannerAd() {
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
    }

    public static void loadBigNativeAd(int _width, int _height) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An expired cached view is dropped first, so the ready check below sees it as not
                // ready and a new request starts.
                checkLoadNativeAd();
                if (!isBigNativeAdReady) {

                    Utils.hideSoftInput(mContext);

                    AdParams.Builder builder = new AdParams.Builder(MyApplication.game_adId_native);
                    /* 视频播放策略 */
                    builder.setVideoPolicy(1);
                    // Only positive sizes are passed on; the -1 values that showBigNativeAd sends
                    // leave the SDK's default size.
                    if (_width > 0) {
                        builder.setNativeExpressWidth(_width);
                    }
                    if (_height > 0) {
                        builder.setNativeExpressHegiht(_height);
                    }
                    // Each load builds a new UnifiedVivoNativeExpressAd; expressListener stores
                    // the view it returns and sets the ready flag.
                    nativeExpressAd = new UnifiedVivoNativeExpressAd(mContext, builder.build(), expressListener);
                    nativeExpressAd.loadAd();
                    // Stamped when the request starts, not when it succeeds, so expiry is counted
                    // from the request.
                    last_native_ad_load_time = System.currentTimeMillis();
                }
            }
        });
    }

    private static void checkLoadNativeAd() {
        // 17 * 6000 is 102000 ms, about 102 s. The > 10 test skips the startup value 0, so nothing
        // expires before a first load, and expiry applies only while the ready flag is set, so a
        // view that was already shown is not expired here.
        if (isBigNativeAdReady && System.currentTimeMillis() - last_native_ad_load_time > 17 * 6000
                && last_native_ad_load_time > 10) {
            isBigNativeAdReady = false;
            nativeExpressView = null;
        }
    }

    public static void showBigNativeAd(int _pos) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkLoadNativeAd();
                // Without a view this call only starts a load and shows nothing; the caller has to
                // show again after onAdReady has stored the view.
                if (nativeExpressView == null) {
                    loadBigNativeAd(-1, -1);
                } else {
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    nativeExpressView.setLayoutParams(layoutParams);
                    if (_pos == 1) {
                        // _pos 1 pins the express ad to the bottom-right corner; any other value
                        // pins it to the top-right.
                        adContainerLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    } else {
                        adContainerLayout.setGravity(Gravity.RIGHT | Gravity.TOP);
                    }
                    adContainerLayout.removeAllViews();
                    adContainerLayout.addView(nativeExpressView);
                    // The flag drops so the next loadBigNativeAd requests a fresh ad, but
                    // nativeExpressView stays set, so a later show reattaches the same view and
                    // isBigNativeAdReady() keeps returning 1.
                    isBigNativeAdReady = false;
                }
            }
        });
    }

    public static void closeBigNativeAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Detaches whatever the container holds but keeps nativeExpressView, so
                // showBigNativeAd can put the same view back.
                adContainerLayout.removeAllViews();
            }
        });
    }

    /**
     * Differs from the boolean field of the same name: it reports 1 whenever a view is held,
     * whether or not it was already shown.
     */
    public static int isBigNativeAdReady() {
        return nativeExpressView == null ? 0 : 1;
    }

    public static void loadStreamBigNativeAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String posId = MyApplication.game_adId_native;
                NativeAdParams.Builder builder = new NativeAdParams.Builder(posId);
                // The VivoNativeAd is created on the first call only; later calls just call loadAd
                // again, and a success replaces mNativeResponse.
                if (mVivoNativeAd == null) {
                    mVivoNativeAd = new VivoNativeAd(mContext, builder.build(), mNativeAdListener);
                }
                mVivoNativeAd.loadAd();
            }
        });
    }

    public static void showStreamBigNativeAd(int _native_size, int _offset) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing until a response has loaded. The response is kept after showing, so
                // calling again renders the same ad until closeStreamBigNativeAd drops it.
                if (mNativeResponse != null) {
                    // Stored before the show helpers run, since each of them ends in
                    // addNativeView, which reads it.
                    native_offset = _offset;
                    adContainerLayout.removeAllViews();
                    // Material modes other than 4, -1, 1 and 2 fall through to showTinyImageAd,
                    // which needs at least one image URL.
                    if (mNativeResponse.getMaterialMode() == 4) {
                        showVideo();
                    } else if (mNativeResponse.getMaterialMode() == -1) {
                        showNoneImageAd();
                    } else if (mNativeResponse.getMaterialMode() == 1) {
                        showMultiImageAd();
                    } else if (mNativeResponse.getMaterialMode() == 2) {
                        showLargeImageAd();
                    } else {
                        showTinyImageAd();
                    }
                }
            }
        });
    }

    public static void closeStreamBigNativeAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainerLayout.removeAllViews();
                // With the response dropped, later shows do nothing until loadStreamBigNativeAd
                // succeeds again.
                mNativeResponse = null;
            }
        });
    }


    /**
     * Posts an empty Runnable; the interstitial ad is set up in loadInterstitialAd.
     */
    public static void initInterAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void loadInterstitialAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A ready ad is kept rather than replaced. While not ready, each call builds and
                // loads a new VivoInterstitialAd and drops the reference to the one before.
                if (!isInterstitialAdReady) {
                    printStatusMsg("onCreate initVideoinitVideo.rewarded_video_id" + MyApplication.game_adId_video + ",,interstitial_id=" + MyApplication.game_adId_chaping);
                    // 初始化全屏插屏广告参数
                    InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(MyApplication.game_adId_chaping);

                    /* 落地页 */
                    String backUrl = "vivobrowser://browser.vivo.com";
                    String btnName = "testabcdteststststststtsst";
                    BackUrlInfo backUrlInfo = new BackUrlInfo(backUrl, btnName);
                    builder.setBackUrlInfo(backUrlInfo);

                    // mInterstitialAdListener sets isInterstitialAdReady when this ad reports
                    // ready, which is what the show path checks.
                    mVivoInterstitialAd = new VivoInterstitialAd(mContext, builder.build(), mInterstitialAdListener);
                    mVivoInterstitialAd.load();
                }
            }
        });
    }


    private static void loadInterAdTemp() {
    }

    public static void showInterstitialAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInterstitialAdReady) {
                    showTip("showInterstitialAd");
                    // The flag is cleared before showAd, so a second show call goes to the load
                    // branch; onAdClosed then loads the next ad.
                    isInterstitialAdReady = false;
                    if (mVivoInterstitialAd != null) {
                        mVivoInterstitialAd.showAd();
                    }
                } else {
                    loadInterstitialAd();
                }
            }
        });
    }

    /**
     * Posts an empty Runnable and logs; video ads are set up in loadVideo.
     */
    public static void initVideo(String videoId) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        printStatusMsg("onCreate initVideoinitVideo.");
    }


    public static void loadVideo() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isVideoRequestPending blocks overlapping requests. The unified listener clears it
                // on ready, failure, show, click and close.
                if (isVideoRequestPending) {
                    printStatusMsg("isVideoRequestPending.");
                    return;
                }
                if (mUnifiedVivoVideoAd != null && isUnifiedVideoReady) {
                    printStatusMsg("isUnifiedVideoReady.mUnifiedVivoVideoAd != null");
                    return;
                }
                // Set before the request starts, so another call that runs before the listener
                // answers returns at the pending check above.
                isVideoRequestPending = true;
                // Turns on hardware acceleration for the window before a video ad is loaded into
                // it.
                mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                if (mVideoType == 0) {
                    VideoAdParams.Builder builder = new VideoAdParams.Builder(MyApplication.game_adId_video);
                    // Used when mVideoType is 0; mVideoAdListener sets isVideoReady when the video
                    // has loaded.
                    mVivoVideoAd = new VivoVideoAd(mContext,builder.build(),mVideoAdListener);
                    mVivoVideoAd.loadAd();
                } else {
                    AdParams.Builder builder = new AdParams.Builder(MyApplication.game_adId_video);
                    // Each load builds a new unified reward ad, replacing the reference to the
                    // previous one; mediaListener tracks its playback and sends the reward
                    // message.
                    mUnifiedVivoVideoAd = new UnifiedVivoRewardVideoAd(mContext,builder.build(),mUnifiedVideoAdListener);
                    mUnifiedVivoVideoAd.setMediaListener(mediaListener);
                    mUnifiedVivoVideoAd.loadAd();
                }
                printStatusMsg("onCreate initVideoinitVideo.rewarded_video_id" + MyApplication.game_adId_video + ",,interstitial_id=" + MyApplication.game_adId_chaping);
                printStatusMsg("请求加载视频广告.");
            }
        });
    }

    public static void playVideo() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing an ad clears its ready flag, so the same ad is not shown twice. Without
                // a loaded ad the user always gets a toast, since showTipAlways is not limited to
                // debug, and a load starts.
                if (mVideoType == 0) {
                    if (mVivoVideoAd != null && isVideoReady) {
                        mVivoVideoAd.showAd(mContext);
                        isVideoReady = false;
                    } else {
                        showTipAlways("暂无广告,请稍等");

                        loadVideo();
                    }
                } else {
                    if (mUnifiedVivoVideoAd != null && isUnifiedVideoReady) {
                        mUnifiedVivoVideoAd.showAd(mContext);
                        isUnifiedVideoReady = false;
                    } else {
                        showTipAlways("暂无广告,请稍等");
                        loadVideo();
                    }
                }
            }
        });
    }

    public static int isVideoReady() {
        // Reflects both the VivoVideoAd and the unified reward ad paths, as isVideoAdReady does.
        return (mVivoVideoAd != null && isVideoReady)
                || (mUnifiedVivoVideoAd != null && isUnifiedVideoReady) ? 1 : 0;
    }

    /**
     * Also requires the ad object, so after onDestroy clears mVivoInterstitialAd this returns 0
     * while isInterAdReady may still return 1.
     */
    public static int isInterReady() {
        return mVivoInterstitialAd != null && isInterstitialAdReady ? 1 : 0;
    }

    /**
     * Gets the current ActivityThread through reflection and sets its mHiddenApiWarningShown field
     * to true; any reflection failure is caught and only printed.
     */
    private void closeAndroidPDialog(){
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null text is ignored; other text is logged only when MyApplication.game_app_isDebug is
     * set.
     */
    private static void printStatusMsg(String txt) {
        if (txt == null) {
            return;
        }
        if (MyApplication.game_app_isDebug) {
            Log.d(TAG,txt);
        }
    }

    public static void quitGame() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK's exit dialog decides: confirm finishes the activity, cancel leaves the
                // game running untouched.
                VivoUnionSDK.exit(mContext, new VivoExitCallback() {
                    @Override
                    public void onExitConfirm() {
                        mContext.finish();
                    }

                    @Override
                    public void onExitCancel() {
                    }
                });
            }
        });
    }

    public static int isInterAdReady() {
        return isInterstitialAdReady ? 1 : 0;
    }

    /**
     * Reads the two flags alone, without the ad objects that isVideoReady() also requires.
     */
    public static int isVideoAdReady() {
        return isVideoReady || isUnifiedVideoReady ? 1 : 0;
    }

    @Override
    protected void onDestroy() {
        // The ad fields are static and survive the activity, so the references are dropped here;
        // the ready flags are left as they are.
        if (mVivoInterstitialAd != null) {
            mVivoInterstitialAd = null;
        }
        if (mUnifiedVivoVideoAd != null) {
            mUnifiedVivoVideoAd = null;
        }
        if (mVivoVideoAd != null) {
            mVivoVideoAd = null;
        }
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            adContainerLayout.removeAllViews();
        }
        // The banner is destroyed before super.onDestroy tears the activity down.
        destroyBannerAd();
        super.onDestroy();
    }

    /**
     * Listener for the VivoVideoAd path, used only when mVideoType is 0.
     */
    private static VideoAdListener mVideoAdListener = new VideoAdListener() {
        @Override
        public void onAdLoad() {
            showTip("广告请求成功");
            Log.v(TAG,"normal onAdLoad");
            isVideoReady = true;
            isVideoAdLoading = false;
        }

        @Override
        public void onAdFailed(String s) {
            isVideoReady = false;
            isVideoAdLoading = false;
            showTip("广告请求失败：" + s);
            Log.v(TAG,"normal onAdFailed");
        }
        @Override
        public void onVideoStart() {
            Log.v(TAG,"normal onVideoStart");
        }

        @Override
        public void onVideoCompletion() {
            // The reward message goes to Unity when playback completes; onRewardVerify only logs.
            UnityPlayer.UnitySendMessage("SochoSdk", "WatchVideoSuccess", "");
            isVideoAdLoading = false;
            isVideoReady = false;
            showTip("视频播放完成，奖励发放成功");
            Log.v(TAG,"normal onVideoCompletion");
        }

        @Override
        public void onVideoClose(int i) {
            isVideoAdLoading = false;
            isVideoReady = false;
            // loadVideo here starts a new request only if isVideoRequestPending is clear at that
            // point.
            loadVideo();
            showTip("视频播放被用户中断");
            Log.v(TAG,"onVideoClose");
        }

        @Override
        public void onVideoCloseAfterComplete() {
            isVideoAdLoading = false;
            isVideoReady = false;
            loadVideo();
            showTip("视频播放完成，回到游戏界面");
            Log.v(TAG,"onVideoCloseAfterComplete");
        }

        @Override
        public void onRequestLimit() {
            Log.v(TAG,"onRequestLimit");
        }

        @Override
        public void onVideoError(String s) {
            // A playback error clears the ready flag but leaves isVideoAdLoading as it was.
            isVideoReady = false;
            Log.v(TAG,"onVideoError");
            showTip("视频播放错误：" + s);
        }

        @Override
        public void onFrequency() {
            // Frequency and network failures clear both the ready and loading flags, and the
            // message is shown only in debug through showTip.
            isVideoReady = false;
            isVideoAdLoading = false;
            showTip("广告请求过于频繁");
            Log.v(TAG,"onFrequency");
        }

        @Override
        public void onNetError(String s) {
            isVideoReady = false;
            isVideoAdLoading = false;
            showTip(s);
            Log.v(TAG,"onNetError");
        }

        @Override
        public void onVideoCached() {
            Log.v(TAG,"onVideoCached");
            showTip("onVideoCached");
        }

        @Override
        public void onRewardVerify() {
            Log.v(TAG,"onRewardVerify");
        }
    };


    /**
     * Listener for the unified reward ad; every callback except onRewardVerify clears
     * isVideoRequestPending, and onAdReady sets the flag that playVideo checks.
     */
    private static UnifiedVivoRewardVideoAdListener mUnifiedVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");
            isUnifiedVideoReady = true;
            isVideoRequestPending = false;
            showTip("广告加载成功");
        }

        @Override
        public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
            isUnifiedVideoReady = false;
            isVideoRequestPending = false;
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
            isVideoRequestPending = false;
            showTip("广告被点击");
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
            // Pending is cleared on show, so a loadVideo called from the completion callback
            // during playback can start the next request.
            isVideoRequestPending = false;
            showTip("广告展示成功");
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
            isUnifiedVideoReady = false;
            isVideoRequestPending = false;
            // Pending was cleared just before, so the pending check does not stop this loadVideo
            // unless another request began in between; it stops only if a ready unified ad is
            // already held.
            loadVideo();
            showTip("广告被关闭");
        }

        @Override
        public void onRewardVerify() {
            Log.i(TAG, "onRewardVerify");
        }
    };

    /**
     * Attached to each unified reward ad in loadVideo; completion both reports the reward to Unity
     * and starts loading the next ad.
     */
    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
            showTip("开始播放视频广告");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay....");
        }

        @Override
        public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.i(TAG, "onVideoError:" + vivoAdError.toString());
            showTip("视频播放错误");
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion");
            // playVideo has already cleared the ready flag, so once onAdShow has cleared the
            // pending flag this starts a new request while the finished ad is still on screen.
            loadVideo();
            showTip("视频播放完成");
            UnityPlayer.UnitySendMessage("SochoSdk", "WatchVideoSuccess", "");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached");
            showTip("onVideoCached");
        }
    };

    /**
     * 插屏广告展示以及交互监听器
     */
    private static IAdListener mInterstitialAdListener = new IAdListener() {

        @Override
        public void onAdShow() {
            Log.v(TAG,"onAdShow");
            isInterAdLoading = false;
            showTip("广告展示成功");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.v(TAG,"reason: " + vivoAdError);
            showTip("广告加载失败：" + vivoAdError.getErrorMsg());
            isInterstitialAdReady = false;
            isInterAdLoading = false;
        }

        @Override
        public void onAdReady() {
            Log.v(TAG,"onAdReady");
            // Ready resets interAdCnt to 0; this is the only place the show path's flag turns
            // true.
            isInterstitialAdReady = true;
            isInterAdLoading = false;
            interAdCnt = 0;

        }

        @Override
        public void onAdClick() {
            Log.v(TAG,"onAdClick");
            isInterAdLoading = false;
            showTip("广告被点击");
        }

        @Override
        public void onAdClosed() {
            Log.v(TAG,"onAdClosed");
            showTip("广告关闭");
            isInterAdLoading = false;
            // Starts loading the next interstitial as soon as one is closed.
            loadInterstitialAd();
        }
    };

    /**
     * Toasts appear only when game_app_isDebug is set; showTipAlways always shows them.
     */
    protected static void showTip(String msg) {
        if (MyApplication.game_app_isDebug) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected static void showTipAlways(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty; the CONSENT_MSG_TYPE branch of mHandler lands here.
     */
    private void checkConsentStatus() {
    }



    public void showPrivacy() {
        Log.i(TAG, "showPrivacyDialog.");
        Log.i(TAG, "Show protocol dialog.");
        // The dialog is built on this activity, so showPrivacy must run on the UI thread.
        ProtocolDialog dialog = new ProtocolDialog(MainActivity.this);
        // The cancel button is hidden, the OK button is relabelled, and outside taps do not
        // dismiss the dialog.
        dialog.getCancelBtn().setVisibility(View.GONE);
        dialog.getOkBtn().setText("确认");
        dialog.setCallback(new ProtocolDialog.ProtocolDialogCallback() {
            @Override
            public void agree() {
                // agree acts on the curDialog field and does nothing while that field is null.
                if(curDialog != null) {
                    curDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Only logs; no dialog is built here.
     */
    private void showConsentDialog() {
        Log.i(TAG, "Show consent dialog.");
    }


    private int getPreferences(String key, int defValue) {
        // Reads from the preferences file named after MyApplication.game_package_name; defValue
        // comes back when the key is missing.
        SharedPreferences preferences = getSharedPreferences(MyApplication.game_package_name, MODE_PRIVATE);
        int value = preferences.getInt(key, defValue);
        Log.i(TAG,"Key:" + key + ", Preference value is: " + value);
        return value;
    }

    private void sendMessage(int what, int delayMillis) {
        Message msg = Message.obtain();
        msg.what = what;
        // Delivery goes through mHandler, which drops the message if the window lacks focus when
        // it arrives.
        this.mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // densityDpi / 160 is the scale: 100 dp at 480 dpi gives 100 * 3 = 300 px after rounding.
        // It uses the system display metrics, whereas dp2px uses the context's.
        float px = dp * (metrics.densityDpi / 160f);
        Log.d(TAG,"metrics.densityDpi==" + metrics.densityDpi + ",,px==" + px + ",,,dp===========" + dp + metrics.widthPixels);
        return Math.round(px);
    }

    private static void showNoneImageAd() {
        // Layout with icon, title and description only; no main image is loaded.
        VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_no_image, null);
        ImageView ivIcon = vivoNativeAdContainer.findViewById(R.id.iv_icon);
        TextView tvTitle = vivoNativeAdContainer.findViewById(R.id.tv_title);
        TextView tvDesc = vivoNativeAdContainer.findViewById(R.id.tv_desc);
        tvTitle.setText(mNativeResponse.getTitle());
        tvDesc.setText(mNativeResponse.getDesc());
        Picasso.with(mContext).load(mNativeResponse.getIconUrl()).into(ivIcon);
        renderAdLogoAndTag(vivoNativeAdContainer);
        addNativeView(vivoNativeAdContainer);
        mNativeResponse.registerView(vivoNativeAdContainer, null, null);
    }

    private static void showTinyImageAd() {
        VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView ivImage = vivoNativeAdContainer.findViewById(R.id.iv_image);
        TextView tvTitle = vivoNativeAdContainer.findViewById(R.id.tv_title);
        // get(0) needs at least one image URL in the response.
        Picasso.with(mContext).load(mNativeResponse.getImgUrl().get(0)).into(ivImage);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(vivoNativeAdContainer);
        addNativeView(vivoNativeAdContainer);
        mNativeResponse.registerView(vivoNativeAdContainer, null, null);
    }

    private static void showVideo() {
        VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_video, null);
        // videoView is static, so it keeps the video view of the last stream video shown.
        videoView = vivoNativeAdContainer.findViewById(R.id.nvv_video);
        Button btnInstall = vivoNativeAdContainer.findViewById(R.id.btn_install);
        TextView tvTitle = vivoNativeAdContainer.findViewById(R.id.tv_title);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(vivoNativeAdContainer);
        addNativeView(vivoNativeAdContainer);
        // The install button and the video view are registered with the container, after the
        // container is in the layout; playback then starts.
        mNativeResponse.registerView(vivoNativeAdContainer, null, btnInstall, videoView);
        videoView.start();
        videoView.setMediaListener(logMediaListener);
    }

    /**
     * Only logs; used for the videos of stream and express ads, which give no reward.
     */
    private static MediaListener logMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.v(TAG,"onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.v(TAG,"onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.v(TAG,"onVideoPlay");
        }

        @Override
        public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError adError) {
            Log.v(TAG,"onVideoError");
        }

        @Override
        public void onVideoCompletion() {
            Log.v(TAG,"onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.v(TAG,"onVideoCached");
        }
    };

    private static void showLargeImageAd() {
        VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_large_image, null);
        ImageView ivImage = vivoNativeAdContainer.findViewById(R.id.iv_image);
        ImageView ivIcon = vivoNativeAdContainer.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = vivoNativeAdContainer.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = vivoNativeAdContainer.findViewById(R.id.tv_app_title);
        Button btnInstall = vivoNativeAdContainer.findViewById(R.id.btn_install);
        TextView tvTitle = vivoNativeAdContainer.findViewById(R.id.tv_title);
        // Image sizing waits for the first layout pass, because the measured width is 0 before it;
        // the listener removes itself, so the sizing runs once.
        vivoNativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older versions use
                // the older method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vivoNativeAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    vivoNativeAdContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int bitmapWidth = mNativeResponse.getImgDimensions()[0];
                int bitmapHeight = mNativeResponse.getImgDimensions()[1];
                float imageViewWidth = ivImage.getMeasuredWidth();
                // Height keeps the bitmap's aspect ratio at the measured width: 1080 px wide for a
                // 600 x 300 image gives round(1080 / 600 * 300) = 540.
                int imageViewHeight = Math.round((imageViewWidth / bitmapWidth) * bitmapHeight);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                lp.height = imageViewHeight;
                ivImage.setLayoutParams(lp);
                // The image is loaded only when the response has at least one URL.
                if (!mNativeResponse.getImgUrl().isEmpty()) {
                    Picasso.with(mContext).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                }
            }
        });
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(mContext).load(mNativeResponse.getIconUrl()).into(ivIcon);
        }
        // Ad type 1 hides the app info row and uses the main title; other types put the title in
        // the app row, and type 8 also hides the install button.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(vivoNativeAdContainer);
        addNativeView(vivoNativeAdContainer);
        // Registration comes after the container is added to the layout, as in the other show
        // helpers.
        if (isRegister) {
            mNativeResponse.registerView(vivoNativeAdContainer, null, btnInstall);
        } else {
            mNativeResponse.registerView(vivoNativeAdContainer, null, null);
        }
    }

    private static void showMultiImageAd() {
        VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_multi_image, null);
        LinearLayout llMultiImage = vivoNativeAdContainer.findViewById(R.id.ll_multi_image);
        ImageView ivImage = vivoNativeAdContainer.findViewById(R.id.iv_image);
        ImageView ivImage1 = vivoNativeAdContainer.findViewById(R.id.iv_image1);
        ImageView ivImage2 = vivoNativeAdContainer.findViewById(R.id.iv_image2);
        LinearLayout llAppInfo = vivoNativeAdContainer.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = vivoNativeAdContainer.findViewById(R.id.tv_app_title);
        Button btnInstall = vivoNativeAdContainer.findViewById(R.id.btn_install);
        vivoNativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vivoNativeAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    vivoNativeAdContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int bitmapWidth = mNativeResponse.getImgDimensions()[0];
                int bitmapHeight = mNativeResponse.getImgDimensions()[1];
                int layoutWidth = llMultiImage.getMeasuredWidth();
                // Three images share the row after 2 dp is taken off: a 1000 px row at density 3
                // loses 6 px, so each image is (1000 - 6) / 3 = 331 px wide, and a 300 x 200
                // bitmap gives height round(200 * 331 / 300) = 221.
                int adImageWidth = (layoutWidth - dp2px(mContext, 2f)) / 3;
                float ratio = (float) adImageWidth / bitmapWidth;
                int adImageHeight = Math.round(bitmapHeight * ratio);
                LinearLayout.LayoutParams adLayoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                adLayoutParams.width = adImageWidth;
                adLayoutParams.height = adImageHeight;
                ivImage.setLayoutParams(adLayoutParams);
                LinearLayout.LayoutParams adLayoutParams1 = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                adLayoutParams1.width = adImageWidth;
                adLayoutParams1.height = adImageHeight;
                ivImage1.setLayoutParams(adLayoutParams1);
                LinearLayout.LayoutParams adLayoutParams2 = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                adLayoutParams2.width = adImageWidth;
                adLayoutParams2.height = adImageHeight;
                ivImage2.setLayoutParams(adLayoutParams2);
                // Needs at least three image URLs in the response.
                Picasso.with(mContext).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                Picasso.with(mContext).load(mNativeResponse.getImgUrl().get(1)).noFade().into(ivImage1);
                Picasso.with(mContext).load(mNativeResponse.getImgUrl().get(2)).noFade().into(ivImage2);
            }
        });
        // Ad type 1 hides the app info row; other types show the title there, and type 8 also
        // hides the install button.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(vivoNativeAdContainer);
        addNativeView(vivoNativeAdContainer);
        if (isRegister) {
            mNativeResponse.registerView(vivoNativeAdContainer, null, btnInstall);
        } else {
            mNativeResponse.registerView(vivoNativeAdContainer, null, null);
        }
    }

    /**
     * Offsets 0 to 3 pick top-right, top-left, bottom-right and bottom-left; any other value keeps
     * whatever gravity the container already has.
     */
    private static void addNativeView(View _view) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _view.setLayoutParams(layoutParams);
        if (native_offset == 0) {
            adContainerLayout.setGravity(Gravity.RIGHT | Gravity.TOP);
        } else if (native_offset == 1) {
            adContainerLayout.setGravity(Gravity.LEFT | Gravity.TOP);
        } else if (native_offset == 2) {
            adContainerLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        } else if (native_offset == 3) {
            adContainerLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        }
        adContainerLayout.addView(_view);
    }

    /**
     * Truncates rather than rounds: at density 3, 2 dp gives 6 px.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    private static void setButton(Button btn_adInstall) {
        // App status 0 selects the install background, 1 the open background, and any other value
        // the detail background.
        switch (mNativeResponse.getAPPStatus()) {
            case 0:
                btn_adInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btn_adInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btn_adInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    /**
     * Ad mark in order of preference: the logo bitmap, then the mark image URL, then the mark
     * text, then the ad tag, and last a fixed label.
     */
    private static void renderAdLogoAndTag(View adView) {
        ImageView ivAdMarkLogo = adView.findViewById(R.id.iv_ad_mark_logo);
        TextView tvAdMarkText = adView.findViewById(R.id.tv_ad_mark_text);
        if (mNativeResponse.getAdLogo() != null) {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            ivAdMarkLogo.setImageBitmap(mNativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            Picasso.with(mContext).load(mNativeResponse.getAdMarkUrl()).into(ivAdMarkLogo);
        } else {
            String adMark;
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                adMark = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                adMark = mNativeResponse.getAdTag();
            } else {
                adMark = "广告";
            }
            tvAdMarkText.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkText.setText(adMark);
        }
    }

    private static NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // An empty or null list, or a null first item, leaves mNativeResponse as it was.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                Log.i(TAG,"NOADReturn");
                showTip("返回广告列表为空");
                return;
            }
            // Only the first response is kept; the rest of the list is ignored.
            mNativeResponse = list.get(0);

        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(TAG,"onNoAD:" + adError);
            showTip("广告加载失败：" + adError);
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            showTip("广告被点击了！");
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
            Log.i(TAG,"onNativeAdShow");
            showTip("onNativeAdShow");
        }
    };

    /**
     * 当前信息流广告数据
     */
    private static NativeResponse mNativeResponse = null;

    /**
     * 模版信息流广告监听器，监听模版广告加载、出错、点击、关闭等事件
     */
    private static UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdReady................");
            showTip("广告加载成功");
            // A null view sets nothing, so isBigNativeAdReady stays false.
            if (vivoNativeExpressView != null) {
                isBigNativeAdReady = true;
                nativeExpressView = vivoNativeExpressView;
                // This view's video is no reward video, so its listener only logs.
                nativeExpressView.setMediaListener(logMediaListener);
            }

        }

        @Override
        public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            // Failure leaves the ready flag and any earlier view as they were.
            Log.i(TAG, "onAdFailed................");
            showTip("广告加载失败:" + vivoAdError.toString());
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdClick................");
            showTip("广告被点击");
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdShow................");
            showTip("广告曝光");
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG,"onAdClose................");
            showTip("广告被关闭");
            // Closing removes every child of the shared container and drops the view, so
            // isBigNativeAdReady() reports 0 until a new load succeeds.
            adContainerLayout.removeAllViews();
            nativeExpressView = null;
            isBigNativeAdReady = false;
        }
    };

    private static IAdListener bannerAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow: Bottom");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG,"reason: Bottom" + vivoAdError);
            showTip(vivoAdError.toString());
            // A failure sets the flag, so the next showBanner builds a fresh banner.
            needLoadBanner = true;
        }

        @Override
        public void onAdReady() {
            showTip("Banner准备就绪");
            Log.d(TAG,"onAdReady: Bottom");
            // Only the flag changes here; showBanner attached the view already when getAdView
            // returned one.
            needLoadBanner = false;
        }

        @Override
        public void onAdClick() {
            Log.d(TAG,"onAdClick: Bottom");
            needLoadBanner = true;
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG,"onAdClosed: Bottom");
            needLoadBanner = true;
        }
    };
}
