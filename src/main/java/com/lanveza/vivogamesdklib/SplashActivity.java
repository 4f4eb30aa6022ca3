/*
 * Loads a splash ad when created and moves on to GongGaoActivity when the ad is dismissed, missing
 * or clicked, or when setup throws. fetchSplashAd must run before loadAd, because loadAd builds
 * the ad from the builder that fetchSplashAd fills. canJump gates dismissal: next() navigates only
 * when the flag is already set. onResume sets the flag and onPause clears it, so a dismissal while
 * paused waits for the next resume. Back and home keys are consumed, and needStatistics counts
 * only the first start and the first stop.
 */
package com.lanveza.vivogamesdklib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VOpenLog;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    public boolean canJump = false;
    private   int mStartedCount = 0;
    protected SplashAdParams.Builder builder;
    protected VivoSplashAd vivoSplashAd;

    @Override
    protected void doInit() {
        try {
            fetchSplashAd(this);
            loadAd(this,mSplashAdListener);
        } catch (Exception e) {
            printStatusMsg("2222222222");
            toNextActivity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }

    private static void printStatusMsg(String msg) {
    }

    protected void fetchSplashAd(Activity activity) {
        String adSourceId = MyApplication.game_adId_splash;
        builder = new SplashAdParams.Builder(adSourceId);
        builder.setFetchTimeout(3000);
        // Title and description come from manifest meta-data, with the defaults set in
        // MyApplication.
        builder.setAppTitle(MyApplication.game_splash_title);
        builder.setAppDesc(MyApplication.game_splash_des);
        printStatusMsg("11111111111111");
        // 2 = landscape, 1 = portrait
        if (MyApplication.isLandscape(this)) {
            builder.setSplashOrientation(2);
        } else {
            builder.setSplashOrientation(1);
        }

    }
    protected void loadAd(Activity activity,SplashAdListener listener) {
        // builder is still null unless fetchSplashAd ran first.
        vivoSplashAd = new VivoSplashAd(activity,listener, builder.build());
        vivoSplashAd.loadAd();
    }
    private void next() {

        // Example: if the ad is dismissed while the screen is paused, canJump is false and is only
        // set here. The next onResume then sees true and navigates.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        String nextActivityName = "com.lanveza.vivogamesdklib.GongGaoActivity";
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), nextActivityName));
        startActivity(intent);
        finish();

    }
    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Navigates when a dismissal arrived while paused; otherwise this only arms canJump for a
        // later dismissal.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            VOpenLog.d(TAG, "onADDismissed");
            showTip("广告消失");
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            VOpenLog.d(TAG, "onNoAD:" + error.getErrorMsg());
            showTip("没有广告：" + error.getErrorMsg());
            // The ad object exists only if loadAd got far enough to create it, hence the null
            // check before closing.
            if (vivoSplashAd!=null){
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADPresent() {
            VOpenLog.d(TAG, "onADPresent");
            showTip("广告展示成功");
        }

        @Override
        public void onADClicked() {
            VOpenLog.d(TAG, "onADClicked");
            showTip("广告被点击");
            toNextActivity();//点击了图片就直接调转到下一个页面好了
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回和home
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean needStatistics(boolean onStart) {
        if (onStart) {
            // The count is still 0 during the first start callback, so 0 < 1 counts it; the first
            // stop sees 1, and 1 < 2 counts it. Later starts and stops are skipped.
            return mStartedCount < 1;
        } else {
            return mStartedCount < 2;
        }
    }

}
