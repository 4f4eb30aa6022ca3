/*
 * Base for the package's screens: onCreate keeps the activity as its context and then calls the
 * subclass's doInit. Helpers start an activity by class and show short toasts, one of them only in
 * debug mode.
 */
package com.lanveza.vivogamesdklib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {
    private Context ctx;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        doInit();
    }

    protected abstract void doInit();

    protected void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(ctx, cls);
        startActivity(intent);
    }

    protected void showTip(String msg) {
        if (MyApplication.game_app_isDebug) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    protected void showTipAlways(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True means every start and stop of this screen is counted by MyApplication's lifecycle
     * callbacks; subclasses narrow this.
     */
    public boolean needStatistics(boolean onStart) {
        return true;
    }
}
