/*
 * Copies the app's manifest meta-data into public static fields at start-up, then initializes
 * VivoUnionSDK, the ad manager and the optional hot splash with those values. Debug mode is on
 * only when APP_GAME_DEBUG contains "debug"; it then turns on the SDK debug flag, VOpenLog output
 * and BaseActivity's debug-only tips. A registered lifecycle callback counts started activities to
 * track whether the app is in the foreground and whether the latest start brought it back from the
 * background. BaseActivity screens can keep their starts and stops out of that count.
 */
package com.lanveza.vivogamesdklib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vivo.ic.BaseLib;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApplication extends Application  {
    /**
     * Set in onCreate; getMetaValue dereferences it, so that method needs the application to be
     * created first.
     */
    public static MyApplication  myApp ;
    public static String  game_app_id = "";
    public static String  game_app_media = "";
    public static String  game_adId_splash = "";
    public static String  game_adId_chaping = "";
    public static String  game_adId_video = "";
    public static String  game_adId_banner = "";
    public static String  game_adId_native = "";
    public static String game_splash_title = "";
    public static String game_splash_des = "";
    public static String game_package_name = "";
    public static String game_comp_name = "";
    public static String game_ruanzhu_no = "";
    /**
     * Comes from APP_HOT_SPLASH. 0 leaves hot splash off, and a positive value is passed as the
     * orientation to enableHotSplash.
     */
    public static int screenOret = 0;
    public static int screen_width_game =0;
    public static int screen_height_game = 0;
    public static String  game_app_debug = "";
    public static Boolean  game_app_isDebug = false;
    public static boolean isNoAds = false;//是否禁止广告
    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        // A failure here, such as absent meta-data leaving bundle null, is only printed. Fields
        // keep the values reached so far, and SDK initialization below still runs.
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;

            game_package_name = getPackageName();
            // Bundle.getInt returns 0 for a missing key, so an absent id becomes "0".
            game_app_id = bundle.getInt("APP_GAME_ID") + "";//vivo 的ID是数字型号 此处获取值 得 到是 java.lang.Integer 要转换为String
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            screen_width_game = dm.widthPixels;
            screen_height_game = dm.heightPixels;

            Log.d("vivosdk", game_app_id);
            // These ids default to null rather than empty; the media id is checked for both before
            // use.
            game_app_media = bundle.getString("APP_GAME_MEDIA", null);
            game_adId_splash = bundle.getString("APP_ADID_SPLASH", null);
            game_adId_chaping = bundle.getString("APP_ADID_CHAPING", null);
            game_adId_video = bundle.getString("APP_ADID_VIDEO", null);
            game_adId_banner = bundle.getString("APP_ADID_BANNER", null);
            game_adId_native = bundle.getString("APP_ADID_NATIVE", null);
            game_splash_title = bundle.getString("APP_SPLASH_TITLE", "示例工作室");
            game_splash_des = bundle.getString("APP_SPLASH_DES", "快乐游戏 快乐生活");
            game_app_debug = bundle.getString("APP_GAME_DEBUG", null);
            game_comp_name = bundle.getString("APP_GAME_COMP_NAME", null);
            game_ruanzhu_no = bundle.getString("APP_GAME_RUANZHU_NO", null);
            screenOret = bundle.getInt("APP_HOT_SPLASH", 0);//默认为0 1为竖屏2为横屏
            isNoAds =bundle.getBoolean("NO_ADS", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: "debug_build" contains "debug" and turns debug on; null, empty or any other
        // text leave it false.
        if(game_app_debug!=null&&!game_app_debug.isEmpty()){
            if(game_app_debug.contains("debug")){
                game_app_isDebug = true;
            }
        }
        VivoUnionSDK.initSdk(this,game_app_id,game_app_isDebug);
        // The ad manager is initialized only when a media id is configured.
        if(game_app_media!=null&&!game_app_media.isEmpty()) {
            VivoAdManager.getInstance().init(this, game_app_media);
        }
        BaseLib.init(this,"");
        // Hot splash uses the splash ad id, with screenOret as its orientation.
        if (screenOret > 0) {
            VivoAdManager.getInstance().enableHotSplash(this, game_adId_splash, screenOret);
        }


        if(game_app_isDebug){//非Release状态下打开Log日志
            // enable log VOpenLog
            VOpenLog.setEnableLog(game_app_isDebug);
        }
        appActivityLifecycleCallbacks = new AppActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(appActivityLifecycleCallbacks);
    }

    /**
     * Static so isForceground and isProgressSwitch can reach the callback's state; both read it
     * and so need onCreate to have run.
     */
    private static  AppActivityLifecycleCallbacks appActivityLifecycleCallbacks ;
    private class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Starts true, so the first activity start of the process is not treated as a return from
         * the background.
         */
        private boolean mIsForceground = true;
        /**
         * True only right after a counted start that took the count from 0 to 1 while in the
         * background; any other counted start resets it.
         */
        private boolean mIsProgressSwitch = false;
        /**
         * Number of counted activities that are started and not yet stopped.
         */
        private int mCounter = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            boolean statistics = true;
            if (activity instanceof BaseActivity) {
                statistics = ((BaseActivity)activity).needStatistics(true);
            }
            if (statistics) {
                mCounter++;
                // Example: in the background with the count at 0, an activity starts and the count
                // becomes 1, so the app is marked foreground and the start is flagged as a switch.
                if (!mIsForceground && 1 == mCounter) {
                    mIsForceground = true;
                    mIsProgressSwitch = true;
                } else {
                    mIsProgressSwitch = false;
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            boolean statistics = true;
            if (activity instanceof BaseActivity) {
                statistics = ((BaseActivity)activity).needStatistics(false);
            }
            if (statistics) {
                mCounter--;
                // When the last counted activity stops, the count reaches 0 and the app is marked
                // background; mIsProgressSwitch keeps its value until the next counted start.
                if (mIsForceground && 0 == mCounter) {
                    mIsForceground = false;
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    }

    public boolean isForceground() {
        return appActivityLifecycleCallbacks.mIsForceground;
    }

    public boolean isProgressSwitch() {
        return appActivityLifecycleCallbacks.mIsProgressSwitch;
    }

    /**
     * Queries the package manager on each call. It returns null when the key is absent or not a
     * string, or when the lookup throws.
     */
    public static String getMetaValue(String key) {
        String data = null;
        try {
            ApplicationInfo appInfo = myApp.getPackageManager().getApplicationInfo(myApp.getPackageName(), PackageManager.GET_META_DATA);
            data = appInfo.metaData.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    public static boolean isLandscape(Context ctx) {

        int orientation = 0;
        // a missing context counts as landscape
        boolean landscape = true;
        if (ctx != null) {
            orientation = ctx.getResources().getConfiguration().orientation;
            Log.d("sdkvivo", "orientation==" + orientation);
            // Only ORIENTATION_LANDSCAPE gives true; portrait or undefined orientation gives
            // false.
            landscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);

        }
        return landscape;
    }


}
