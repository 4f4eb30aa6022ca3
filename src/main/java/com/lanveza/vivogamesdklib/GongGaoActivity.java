/*
 * Shows a notice screen with game_comp_name and game_ruanzhu_no from MyApplication, then gets
 * privacy consent before opening MainActivity. Consent is an int in SharedPreferences, with the
 * package name as both file name and key; 0 shows ProtocolDialog and any other value skips it.
 * Agreeing stores 1 and, like the skip path, posts a consent message that the handler turns into
 * toNextActivity after 2000 ms, while refusing finishes the screen. onDestroy clears pending
 * messages, and needStatistics keeps restarts out of the app's foreground counting.
 */
package com.lanveza.vivogamesdklib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.VOpenLog;

public class GongGaoActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    /**
     * Set by onResume and cleared by onPause, so next() navigates only when this screen is
     * resumed.
     */
    public boolean canJump = false;
    private LayoutInflater inflater;
    /**
     * Counts onStart calls; needStatistics reads it so only the first start and the first stop are
     * counted.
     */
    private   int mStartedCount = 0;
    private static final int MSG_DELAY_MS_2 = 2000;
    private static final int MSG_DELAY_MS = 2000;
    private static final int PROTOCOL_MSG_TYPE = 100;
    private static final int CONSENT_MSG_TYPE = 200;


    /**
     * Created with the activity on the main thread, so its messages run there; only
     * CONSENT_MSG_TYPE navigates, and other message types are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case CONSENT_MSG_TYPE: {
                    Log.i(TAG, "CONSENT_MSG_TYPE+++++++++++");
                    toNextActivity();
                    break;
                }

                default:
                    break;
            }
        }
    };
    @Override
    protected void doInit() {

        // Any exception while building the layout or showing the dialog skips consent and goes
        // straight to MainActivity.
        try {
            setContentView(R.layout.gonggao_activity);
            TextView comp_name_txt = findViewById(R.id.comp_name);
            TextView ruanzhu_no_txt = findViewById(R.id.ruanzhu_no);
            // findViewById returns null when the layout lacks the id, so each text is set only
            // when its view exists.
            if(comp_name_txt!=null)
            {
                comp_name_txt.setText(MyApplication.game_comp_name);
            }
            if(ruanzhu_no_txt!=null)
            {
                ruanzhu_no_txt.setText(MyApplication.game_ruanzhu_no);
            }
            showPrivacyDialog();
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

    protected void loadAd(Activity activity,SplashAdListener listener) {
    }
    private void next() {

        // Navigates when canJump is already set; otherwise it only sets the flag so that a later
        // call from onResume navigates.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        String nextActivityName = "com.lanveza.vivogamesdklib.MainActivity";
        Intent intent = new Intent();
        // finish after starting keeps this screen off the back stack, so it is not shown again
        // from MainActivity.
        intent.setComponent(new ComponentName(getPackageName(), nextActivityName));
        startActivity(intent);
        finish();

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops a dismissal that arrives while paused from navigating at once; it only arms
        // canJump for the next resume.
        canJump = false;
    }
    @Override
    protected void onDestroy() {
        // A consent message still pending must not open MainActivity from a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        // Arming the flag here lets a later next() call navigate directly while the screen is
        // visible.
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
            // Returning true consumes back and home, so the notice cannot be left with these keys;
            // other keys keep the default handling.
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean needStatistics(boolean onStart) {
        // super.onStart dispatches the lifecycle callback before the count rises. On the first
        // start the count is 0, 0 < 1 is true and the start is counted; on the first stop the
        // count is 1, 1 < 2 is true and the stop is counted. Later starts and stops are not
        // counted, which keeps the app counter balanced.
        if (onStart) {
            return mStartedCount < 1;
        } else {
            return mStartedCount < 2;
        }
    }

    private void showPrivacyDialog() {
        Log.i(TAG,"showPrivacyDialog.");
        // 0 is the default, so a missing or never-written value shows the dialog.
        int  privacyGranted = getPreferences(MyApplication.game_package_name, 0);
        if(privacyGranted == 0) {
            Log.i(TAG,"Show protocol dialog.");
            ProtocolDialog dialog = new ProtocolDialog(this);
            dialog.setCallback(new ProtocolDialog.ProtocolDialogCallback() {
                @Override
                public void agree() {
                    // The consent is stored, so that the next launch skips the dialog.
                    getSharedPreferences(MyApplication.game_package_name, MODE_PRIVATE).edit()
                            .putInt(MyApplication.game_package_name, 1).apply();
                    sendMessage(CONSENT_MSG_TYPE, MSG_DELAY_MS);
                }

                @Override
                public void cancel() {
                    // Refusing closes the screen without sending the consent message, so
                    // MainActivity is not reached.
                    finish();
                }
            });
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            sendMessage(CONSENT_MSG_TYPE, MSG_DELAY_MS);
        }
    }

    private int getPreferences(String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(MyApplication.game_package_name, MODE_PRIVATE);
        int value = preferences.getInt(key, defaultValue);
        Log.i(TAG, "Key:" + key + ", Preference value is: " + value);
        return value;
    }

    private void sendMessage(int msgType, long millis) {
        // Message.obtain takes a message from the system pool instead of allocating one.
        Message msg = Message.obtain();
        msg.what = msgType;
        mHandler.sendMessageDelayed(msg, millis);
    }
}
