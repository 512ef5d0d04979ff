/*
 * Runs the settings screen: a push-notification switch, a logout entry and a link to the
 * login-password screen. initView matches the switch to JPush's current state before listening for
 * changes, so toggling it stops or resumes push. Logout is confirmed in a dialog. The dialog reads
 * the cached user type, asks the server to log out only when online, then always logs out of
 * RongIM and clears the cached session id. After that it opens the coach or student main screen
 * and closes itself.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.coach.CoachMainActivity;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.IOSAlertDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import io.rong.imkit.RongIM;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notificationSwitch)
    SwitchCompat mNotificationSwitch;
    @BindView(R.id.modifyPasswordContainer)
    ViewGroup mVgModifyPasswordContainer;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        // The state is set before the listener is attached, so this initial sync does not call
        // stopPush or resumePush.
        mNotificationSwitch.setChecked(!JPushInterface.isPushStopped(this));
        mNotificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                JPushInterface.resumePush(SettingsActivity.this);
            } else {
                JPushInterface.stopPush(SettingsActivity.this);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void showLogoutDialog() {
        new IOSAlertDialog(this).builder()
                .setTitle(R.string.system_prompt)
                .setMessage("确定退出登录？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read before the local session is cleared. "9" opens CoachMainActivity,
                        // and any other value, null included, opens StudentMainActivity.
                        String userType = UserManager.getInstance().getUserTypeFromCache(SettingsActivity.this);
                        // The local logout steps below run whether or not this request is sent, so
                        // the device logs out even when offline.
                        if (NetworkUtil.isNetworkAvailable(SettingsActivity.this)) {
                            UserManager.getInstance().apiLogout(SettingsActivity.this, mLogoutHandler);
                        }

                        // These steps do not wait for the server reply, which mLogoutHandler
                        // receives later.
                        RongIM.getInstance().logout();
                        UserManager.getInstance().clearCachedSessionId(SettingsActivity.this);
                        if ("9".equals(userType)) {
                            CoachMainActivity.startActivity(SettingsActivity.this);
                        } else {
                            StudentMainActivity.startActivity(SettingsActivity.this);
                        }
                        // Finishing after the main screen starts takes settings off the back
                        // stack.
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // do nothing
                            }
                        })
                .show();
    }

    /**
     * Only these two ids are routed here. The switch is handled by its own listener set in
     * initView.
     */
    @OnClick({R.id.btnLogout, R.id.modifyPassword})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogout:
                showLogoutDialog();
                break;
            case R.id.modifyPassword:
                ModifyLoginPasswordActivity.startActivity(SettingsActivity.this);
                break;
        }
    }

    /**
     * Both callbacks leave the outcome unused, because the dialog has already finished the
     * device-side logout.
     */
    private final JsonHttpResponseHandler mLogoutHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
        }

        @Override
        public void onFail(String message) {

        }
    };

}
