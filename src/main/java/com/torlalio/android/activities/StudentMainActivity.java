/*
 * The student's main screen. It sets up the tab host and double-back-to-exit handling, asks for
 * the manifest permissions, and connects to RongIM with the cached token. On every resume it
 * re-registers a local receiver that closes the screen when a coach or customer-service login is
 * broadcast. If the user is logged in, it also requests the user's material and IM contact list.
 * The material handler builds the IM user info from mIMUserId, which only the connect success
 * callback sets, so the user info carries whatever id that callback has stored by the time the
 * material arrives.
 */
package com.torlalio.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.app.TabHostHelper;
import com.torlalio.android.app.TabType;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.interfaces.TabChangedListener;
import com.torlalio.android.model.MyMaterial;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.DoubleClickExitUtil;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

public class StudentMainActivity extends BaseActivity implements TabChangedListener, View.OnClickListener {

    private TabHostHelper mTabHostHelper;
    private DoubleClickExitUtil mDoubleClickExitHelper;
    /**
     * Set by the RongIM connect success callback in initView and read by the material handler;
     * null until a connection has succeeded.
     */
    private String mIMUserId;

    /**
     * Parses the response data into MyMaterial and registers it as the current IM user. An
     * unsuccessful response is shown in a prompt dialog, and a request failure is ignored.
     */
    private final JsonHttpResponseHandler mMyMaterialHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                MyMaterial myMaterial = JsonUtil.getObject(response.getData(), MyMaterial.class);

                // The id given to UserInfo is the IM user id that the connection reported. The name
                // and portrait come from the material.
                final UserInfo userInfo = new UserInfo(mIMUserId, myMaterial.getNickname(), Uri.parse(ImageUtils.getFullPath(myMaterial.getProfile())));

                // Answers with this user info for the current user's id only; other ids are unknown
                // here.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String userId) {
                        return TextUtils.equals(userId, userInfo.getUserId()) ? userInfo : null;
                    }
                }, true);

                // Makes the same user info the current user for the IM session and asks the SDK to
                // attach it to messages.
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().setMessageAttachedUserInfo(true);

            } else {
                DialogUtil.showPromptDialog(StudentMainActivity.this, response);
            }
        }

        @Override
        public void onFail(String error) {

        }
    };

    /**
     * Reads the "contact" string from the response data and caches it through UserManager.
     * optString gives an empty string when the key is absent. Parse errors are printed and
     * dropped, and unsuccessful responses and failures are ignored.
     */
    private final JsonHttpResponseHandler mIMContactListHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    JSONObject jo = new JSONObject(response.getData());
                    String imContact = jo.optString("contact");
                    UserManager.getInstance().cacheIMContact(StudentMainActivity.this, imContact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(String error) {

        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, StudentMainActivity.class));
    }

    /**
     * Any broadcast matching either filter closes this screen, so a coach or customer-service
     * login replaces the student screen. The action is checked again because the one receiver
     * serves both filters.
     */
    private final BroadcastReceiver mOtherLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalBroadcasts.ACTION_COACH_LOGIN.getAction().equals(intent.getAction())
                    || LocalBroadcasts.ACTION_CUSTOMER_SERVICE_LOGIN.getAction().equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Both actions go to the same receiver, registered in onResume in place of the
        // registrations of the resume before.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOtherLoginReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mOtherLoginReceiver, new IntentFilter(LocalBroadcasts.ACTION_COACH_LOGIN.getAction()));
        LocalBroadcastManager.getInstance(this).registerReceiver(mOtherLoginReceiver, new IntentFilter(LocalBroadcasts.ACTION_CUSTOMER_SERVICE_LOGIN.getAction()));

        // Both requests run on every resume while logged in, so the IM user info and the cached
        // contact are refreshed each time the screen returns.
        if (UserManager.getInstance().isLoggedIn(this)) {
            UserManager.getInstance().apiMyMaterial(this, mMyMaterialHandler);
            UserManager.getInstance().apiIMContactList(this, mIMContactListHandler);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_student;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void initView() {
        mTabHostHelper = new TabHostHelper(this);
        mTabHostHelper.onActivityCreate();
        mDoubleClickExitHelper = new DoubleClickExitUtil(this);

        // The results of the permission request are not acted on here, so a denial does not stop
        // the screen.
        requestAllPermission();


        // Connects only with a non-empty token. Success keeps the IM user id; the other callbacks
        // are empty, so a wrong token or a connection error is not reported.
        String cachedToken = UserManager.getInstance().getCachedToken(StudentMainActivity.this);
        if (!TextUtils.isEmpty(cachedToken)) {
            RongIM.connect(cachedToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userId) {
                    mIMUserId = userId;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // The receiver is only removed here and not in onPause, so it stays active while the
        // screen is in the background and can finish it from there.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOtherLoginReceiver);
        super.onDestroy();
    }

    private void requestAllPermission() {
        PermissionsManager.getInstance()
                .requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * For the back key, DoubleClickExitUtil decides whether the event is consumed; every other key
     * gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDoubleClickExitHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * @param enableTitleDropDownMenu 是否启用切换下拉菜单
     */
    private void initHomeToolbar(String title, boolean enableTitleDropDownMenu) {
        AppCompatTextView tv = getToolbarTitle();
        // setCompoundDrawables draws only within the bounds the drawable already has, which is why
        // the bounds are set first. Without the drop-down, the arrow and the click listener are
        // both cleared, so a title reused from the other mode shows neither.
        if (enableTitleDropDownMenu) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_menu_down_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
            tv.setCompoundDrawablePadding(12);
            tv.setOnClickListener(v -> {
                showToast("芜湖");
            });
        } else {
            tv.setCompoundDrawables(null, null, null, null);
            tv.setOnClickListener(null);
        }
        setToolbarTitle(title);
    }

    @Override
    public void onTabChanged(TabType newTab) {
        // Forwards the tab change only when the current fragment itself implements
        // TabChangedListener; otherwise the change goes nowhere.
        Fragment currentFragment = mTabHostHelper.getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof TabChangedListener) {
            ((TabChangedListener) currentFragment).onTabChanged(newTab);
        }
    }
}
