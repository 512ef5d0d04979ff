/*
 * Base for activities that inflate a layout chosen by the subclass and then run a fixed setup
 * sequence in onCreate: set the content, bind views, read intent extras, wire the optional
 * toolbar, then call beforeInitViewAndData, initView and initData in that order. While resumed,
 * activities that need login listen on the local broadcast manager for the need-login action and
 * finish when it arrives. The receiver stays registered until onDestroy. Resume and pause also
 * report page start and page end to the analytics agent under the class name. Shared helpers show
 * one toast at a time, show a wait dialog and hide the keyboard.
 */
package com.torlalio.android.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.torlalio.android.R;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.utils.StringUtil;
import com.kongzue.dialog.v2.WaitDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * activity所有的通过layoutid来填充view
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Canonical name of the concrete subclass, used as the analytics page name. KEY_TIP below is
     * built from it, so each subclass gets its own key.
     */
    protected final String TAG = getClass().getCanonicalName();
    protected final String KEY_TIP = "TIP_" + getClass().getCanonicalName();
    /**
     * Extra key that getBundleData reads for the back-button caption.
     */
    private static final String BUNDLE_KEY_TOOLBAR_BACK_TITLE = "toolbarBackTitle";
    /**
     * Last toast shown, kept so showToast can cancel it before it shows the next one.
     */
    private Toast mToast;
    //获取当前Activity显示状态
    private boolean _isVisible;
    private AppCompatTextView mToolbarTitle;
    private AppCompatTextView mToolbarBackTitle;
    private ViewGroup mToolbarBack;
    private Toolbar mToolbar;
    private InputMethodManager mInputMethodManager;

    /**
     * Layout to inflate. Returning 0 skips setContentView and shows an error toast instead, so
     * every later view lookup finds nothing.
     */
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * When true, which is the default, onResume registers the need-login receiver. Returning false
     * keeps the activity open on that broadcast.
     */
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind and initToolbar, because both look views
        // up in it.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            Toast.makeText(this, R.string.error_layout_id, Toast.LENGTH_LONG).show();
        }

        //绑定Butterknife
        ButterKnife.bind(this);

        //预留默认获取Bundle数据
        if (getIntent() != null && getIntent().getExtras() != null) {
            getBundleData(getIntent().getExtras());
        }
        initToolbar();
        _isVisible = true;
        //初始化键盘框
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The subclass hook runs after the toolbar and input manager are ready, and before
        // initView and initData.
        beforeInitViewAndData(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedLogin()) {
            // Unregistered first, so that each resume keeps one registration and not one more.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNeedLoginReceiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(mNeedLoginReceiver,
                    new IntentFilter(LocalBroadcasts.ACTION_NEED_LOGIN.getAction()));
        }
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // This runs even when isNeedLogin is false. LocalBroadcastManager ignores a receiver it
        // never registered, and onResume relies on the same behaviour.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNeedLoginReceiver);
        super.onDestroy();
    }

    /**
     * Finishes this activity when the need-login broadcast arrives. The action check ignores any
     * other action delivered to the same receiver.
     */
    private final BroadcastReceiver mNeedLoginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalBroadcasts.ACTION_NEED_LOGIN.getAction().equals(intent.getAction())) {
                BaseActivity.this.finish();
            }
        }

    };

    /**
     * 使用默认配置，忽略系统字体缩放等设置
     */
    @Override
    public Resources getResources() {
        // The framework calls this often. Each call resets the configuration to defaults, so font
        // scale and other user settings never reach layouts. A failure is printed and the
        // resources are returned unchanged.
        Resources res = super.getResources();

        try {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Hands every runtime permission answer to the permissions library, which runs the waiting
     * PermissionsResultAction.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 在initView和initData之前调用
     */
    protected void beforeInitViewAndData(Bundle savedInstanceState) {

    }

    /**
     * Looks up the toolbar views by id. A layout without a toolbar skips the action bar and
     * back-button setup, but still gets the title call.
     */
    private void initToolbar() {
        mToolbarTitle = (AppCompatTextView) findViewById(R.id.toolbar_title);
        mToolbarBack = (ViewGroup) findViewById(R.id.toolbar_back);
        mToolbarBackTitle = (AppCompatTextView) findViewById(R.id.toolbar_back_title);
        if (mToolbarBackTitle != null) {
            // INVISIBLE rather than GONE keeps the caption's space in the toolbar layout.
            mToolbarBackTitle.setVisibility(View.INVISIBLE);
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // When a toolbar exists, the layout must also contain toolbar_back, since that view is
            // used here without a null check.
            if (hasBackButton()) {
                mToolbarBack.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                mToolbarBack.setVisibility(View.VISIBLE);
            } else {
                mToolbarBack.setVisibility(View.GONE);
            }
        }
        // The activity title, which is the manifest label unless code changed it, becomes the
        // initial custom title.
        setToolbarTitle(getTitle().toString());
    }

    /**
     * 是否显示back按钮
     */
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 预留默认获取Bundle数据方法
     */
    protected void getBundleData(Bundle bundle) {
        if (bundle != null) {
            // Falls back to the default caption when the extra is absent. A subclass that
            // overrides this method replaces this default behaviour.
            String backTitle = bundle.getString(BUNDLE_KEY_TOOLBAR_BACK_TITLE, "返回");
            setToolbarBackTitle(backTitle);
        }
    }

    protected void setToolbarBackTitle(String title) {
        if (mToolbarBackTitle != null) {
            mToolbarBackTitle.setText(title);
        }
    }

    protected void setToolbarBackTitle(@StringRes int titleId) {
        // A resource id of 0 means no title and is ignored. The title setter below follows the
        // same rule.
        if (titleId != 0) {
            setToolbarBackTitle(getString(titleId));
        }
    }

    protected void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            // Blanks the action bar's own title, so only the custom title view shows text.
            getSupportActionBar().setTitle("");
        }
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    protected void setToolbarTitle(@StringRes int titleId) {
        if (titleId != 0) {
            setToolbarTitle(getString(titleId));
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public AppCompatTextView getToolbarTitle() {
        return mToolbarTitle;
    }

    protected void showToast(@StringRes int resID) {
        showToast(getString(resID), Toast.LENGTH_SHORT);
    }

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    protected void showToast(String text, int duration) {

        // Any duration other than the two Toast constants becomes short. For example, 3000 becomes
        // LENGTH_SHORT.
        if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
            duration = Toast.LENGTH_SHORT;
        }

        // Cancelling the previous toast makes rapid calls replace each other instead of queuing.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(this, text, duration);
        mToast.show();
    }

    protected void showWaitDialog() {
        showWaitDialog(R.string.pls_wait);
    }

    protected void showWaitDialog(@StringRes int resId) {
        showWaitDialog(getString(resId));
    }

    protected void showWaitDialog(String msg) {
        // _isVisible is set in onCreate, and while it is false no dialog is shown. An empty or
        // null message also shows nothing.
        if (!_isVisible) return;
        if (!StringUtil.isEmpty(msg)) {
            WaitDialog.show(this, msg);
        }
    }

    protected void hideWaitDialog() {
        // Static call with no activity argument.
        WaitDialog.dismiss();
    }

    protected void hideSoftInput(View view) {
        // Returns quietly when there is no view or no input manager. An error from the hide call
        // is printed, not thrown.
        if (view == null) {
            return;
        }
        if (mInputMethodManager == null) {
            return;
        }
        try {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
