/*
 * Main screen for the customer-service role. When the view is set up, it asks for every manifest
 * permission and, if a token is cached, connects to RongIM with it. Each resume re-registers a
 * local receiver that closes the screen when a coach or student logs in, and asks the server for
 * the IM contact, whose "contact" field is cached through UserManager. The back key goes to
 * DoubleClickExitUtil instead of closing the screen directly.
 */
package com.torlalio.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.utils.DoubleClickExitUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

public class CustomerServiceMainActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CustomerServiceMainActivity.class));
    }

    private DoubleClickExitUtil mDoubleClickExitHelper;
    /**
     * If the response data fails to parse, the error is only printed and cacheIMContact is not
     * reached, so the earlier cached contact stays. Request failures are ignored entirely.
     */
    private final JsonHttpResponseHandler mIMContactListHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()){
                try {
                    JSONObject jsObj = new JSONObject(response.getData());
                    String contact = jsObj.optString("contact");
                    UserManager.getInstance().cacheIMContact(CustomerServiceMainActivity.this, contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(String errorMessage) {

        }
    };

    /**
     * Either login action finishes this screen; any other action that reaches the receiver is
     * ignored.
     */
    private final BroadcastReceiver mOtherLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalBroadcasts.ACTION_COACH_LOGIN.getAction().equals(intent.getAction())) {
                finish();
            } else if (LocalBroadcasts.ACTION_STUDENT_LOGIN.getAction().equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_customer_service;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void initData() {
        // nothing to do
    }

    @Override
    protected void initView() {
        // Created in initView so that onKeyDown has a helper once the view is set up.
        mDoubleClickExitHelper = new DoubleClickExitUtil(this);

        // Asks for all manifest permissions each time the view is set up; grant and denial results
        // are both ignored.
        requestAllPermission();
        String token = UserManager.getInstance().getCachedToken(this);
        // No IM connection is attempted without a cached token, and all three connect callbacks do
        // nothing.
        if (!TextUtils.isEmpty(token)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userId) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both actions are registered separately for the same receiver, once on each resume, in
        // place of the registrations of the resume before.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOtherLoginReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mOtherLoginReceiver, new IntentFilter(LocalBroadcasts.ACTION_COACH_LOGIN.getAction()));
        LocalBroadcastManager.getInstance(this).registerReceiver(mOtherLoginReceiver, new IntentFilter(LocalBroadcasts.ACTION_STUDENT_LOGIN.getAction()));

        // The contact is requested on every resume, so the cached value is refreshed each time the
        // screen comes back.
        UserManager.getInstance().apiIMContactList(this, mIMContactListHandler);
    }

    @Override
    protected void onDestroy() {
        // Removes the registrations made in onResume so that the receiver is no longer registered
        // after this activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOtherLoginReceiver);
        super.onDestroy();
    }

    private void requestAllPermission() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {

            @Override
            public void onGranted() {
                //do nothing
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and whatever the helper returns is reported as whether
        // the key was handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return mDoubleClickExitHelper.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
