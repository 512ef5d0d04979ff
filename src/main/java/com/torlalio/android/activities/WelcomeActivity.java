/*
 * Splash screen that fades the root view in and then opens the main screen for the cached user
 * role before finishing. The role comes from the user preference "cache_user_role", which defaults
 * to "-1". Any value other than the coach or customer-service type opens the student screen.
 */
package com.torlalio.android.activities;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.torlalio.android.R;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.coach.CoachMainActivity;
import com.torlalio.android.model.UserRole;
import com.torlalio.android.utils.PreferenceUtil;

public class WelcomeActivity extends BaseActivity {
    /**
     * Incremented in the grant callback of requestAllPermission.
     */
    private int mGrantedPermissionCount = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void initView() {

        View rootView = findViewById(R.id.rootView);
        // The root view fades from 10% to full opacity over 100 ms, and all routing waits for the
        // animation to end.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(100);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String userRole = PreferenceUtil.getUserPref(WelcomeActivity.this, "cache_user_role", "-1");
                if (UserRole.JIAO_LIAN.getType().equals(userRole)) { //教练用户登录
                    CoachMainActivity.startActivity(WelcomeActivity.this);
                } else if (UserRole.CUSTOMER_SERVICE.getType().equals(userRole)) { //客服人员登录
                    CustomerServiceMainActivity.startActivity(WelcomeActivity.this);
                } else {//注册或未登录用户
                    StudentMainActivity.startActivity(WelcomeActivity.this);
                }
                // Finishing here means back from the main screen does not return to the splash.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    protected void initData() {
    }

    /**
     * Asks for all manifest permissions and counts each grant callback; denials are ignored.
     */
    private void requestAllPermission() {
        PermissionsManager.getInstance()
                .requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        mGrantedPermissionCount++;
                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                });
    }


}
