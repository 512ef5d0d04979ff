/*
 * Hosts the coach's tabbed home screen and its IM session. initView builds the tabs, asks for the
 * manifest permissions and, when a token is cached, connects to RongIM and stores the user id that
 * the connect returns. Each resume re-registers a local receiver that closes the screen once a
 * customer-service or student login is broadcast and, for a logged-in user, requests the profile
 * and the IM contact. The profile handler combines that profile with the stored IM user id and
 * hands the result to RongIM, so the id it carries depends on whether the connect has already
 * succeeded. Back presses go to the double-click exit helper.
 */
package com.torlalio.android.coach;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

/**
 * The tab-change and click callbacks have empty bodies, so the tab helper's notifications have no
 * effect here.
 */
public class CoachMainActivity extends BaseActivity implements TabChangedListener, View.OnClickListener {
    /**
     * Created in initView. Its onActivityCreate clears leftover tab fragments and then builds the
     * four tabs.
     */
    private CoachTabHostHelper           mTabHostHelper;
    /**
     * Receives every back key press, and its return value decides whether the press is consumed.
     */
    private DoubleClickExitUtil          mDoubleClickExitHelper;
    /**
     * The IM user id that the connect reports; the profile's UserInfo carries it.
     */
    private String                       mIMUserId;
    /**
     * Reads the "contact" field from the response data and caches it through UserManager. Network
     * failures are ignored, and a server response that is not a success is dropped without a
     * prompt.
     */
    private final JsonHttpResponseHandler mIMContactListHandler = new ApiHttpResponseHandler() {

        @Override
        public void onFail(String error) {

        }

        @Override
        public void onSuccess(ApiResponse resp) {
            if (resp.isSuccess()) {
                try {
                    // If the data is not a JSON object, the parser throws and the catch below
                    // prints the error. Nothing is cached in that case.
                    JSONObject obj = new JSONObject(resp.getData());
                    // optString gives an empty string rather than throwing when the key is absent,
                    // so an empty contact can still be cached.
                    String contact = obj.optString("contact");
                    UserManager.getInstance().cacheIMContact(CoachMainActivity.this, contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Closes this screen when a user of another role logs in.
     */
    private final BroadcastReceiver mOtherLoginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both registrations deliver to this one receiver, so the action is compared against
            // each of the two login actions.
            if (LocalBroadcasts.ACTION_CUSTOMER_SERVICE_LOGIN.getAction().equals(intent.getAction()) ||
                    LocalBroadcasts.ACTION_STUDENT_LOGIN.getAction().equals(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * Launches the screen with a plain explicit intent that carries no extras or flags.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CoachMainActivity.class));
    }

    @Override
    protected void initView() {
        mTabHostHelper = new CoachTabHostHelper(this);
        mTabHostHelper.onActivityCreate();
        mDoubleClickExitHelper = new DoubleClickExitUtil(this);
        // Both result callbacks are empty, so a grant or a denial does not change anything on this
        // screen.
        requestAllPermission();
        // Without a cached token the IM connection is not attempted. The connect callbacks keep
        // only the user id of a success.
        String token = UserManager.getInstance().getCachedToken(this);
        if (!TextUtils.isEmpty(token)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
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

    /**
     * The library asks only for the manifest permissions that are not yet granted.
     */
    private void requestAllPermission() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {

            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Two registrations, one per action, share a single receiver; the ones of an earlier
        // resume are dropped first.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOtherLoginReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mOtherLoginReceiver, new IntentFilter(LocalBroadcasts.ACTION_CUSTOMER_SERVICE_LOGIN.getAction()));
        LocalBroadcastManager.getInstance(this).registerReceiver(mOtherLoginReceiver, new IntentFilter(LocalBroadcasts.ACTION_STUDENT_LOGIN.getAction()));
        // Runs on every resume, so the profile and the IM contact are fetched again each time the
        // screen returns to the foreground.
        if (UserManager.getInstance().isLoggedIn(this)) {

            UserManager.getInstance().apiMyMaterial(this, mMyMaterialHandler);
            UserManager.getInstance().apiIMContactList(this, mIMContactListHandler);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOtherLoginReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed or not as the exit helper decides. Other keys fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDoubleClickExitHelper.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initHomeToolbar(String title) {
        initHomeToolbar(title, false);
    }

    /**
     * With hasDropdown, adds a down arrow to the title and a click handler that shows a toast.
     * Without it, clears both so that no earlier dropdown state remains.
     */
    private void initHomeToolbar(String title, boolean hasDropdown) {
        AppCompatTextView titleView = getToolbarTitle();
        if (hasDropdown) {
            Drawable drawableRight = getResources().getDrawable(R.drawable.ic_menu_down_arrow);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, drawableRight, null);
            titleView.setCompoundDrawablePadding(12);
            titleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showToast("芜湖");
                }
            });
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setOnClickListener(null);
        }
        setToolbarTitle(title);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_coach;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    /**
     * On success, builds the coach's UserInfo and returns it when the provider is asked about the
     * coach's own id. The second argument, true, asks RongIM to cache it. A failed response shows
     * the server's prompt dialog.
     */
    private final JsonHttpResponseHandler mMyMaterialHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse resp) {
            if (resp.isSuccess()) {
                // Maps the response data onto MyMaterial with JsonUtil.
                MyMaterial material = JsonUtil.getObject(resp.getData(), MyMaterial.class);

                // mIMUserId is null until the RongIM connect has reported success.
                final UserInfo userInfo = new UserInfo(
                        mIMUserId,
                        material.getNickname(),
                        Uri.parse(ImageUtils.getFullPath(material.getProfile())));

                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

                    @Override
                    public UserInfo getUserInfo(String userId) {
                        // TextUtils.equals tolerates nulls on either side. Any id other than the
                        // coach's own gets null.
                        return TextUtils.equals(userId, userInfo.getUserId()) ? userInfo : null;
                    }
                }, true);
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                // Attaches the current user's info to outgoing messages, so receivers get the name
                // and avatar with each message.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
            } else {
                DialogUtil.showPromptDialog(CoachMainActivity.this, resp);
            }
        }

        @Override
        public void onFail(String error) {
        }
    };

    @Override
    public void onTabChanged(TabType tabType) {
    }

    @Override
    public void onClick(View v) {
    }
}
