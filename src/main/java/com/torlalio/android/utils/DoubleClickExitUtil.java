package com.torlalio.android.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 再按一次退出程序: the first back press only shows a hint, a second one within two seconds
 * finishes the activity.
 */
public class DoubleClickExitUtil {
    private static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    private long mLastBackTime;
    private Toast mToast;

    public DoubleClickExitUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Handles the back key and always consumes it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - mLastBackTime < EXIT_INTERVAL) {
            if (mToast != null) {
                mToast.cancel();
            }
            mActivity.finish();
        } else {
            mLastBackTime = now;
            mToast = Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT);
            mToast.show();
        }
        return true;
    }
}
