/*
 * Edits the user's nickname. The caller passes the current nickname, which is shown in the field
 * with the cursor at its end and the keyboard raised. The confirm item in the options menu submits
 * the field's text through UserManager. A successful response sets RESULT_OK and finishes, so the
 * caller that used REQUEST_CODE can react. An unsuccessful response shows a prompt dialog, and a
 * transport failure shows a toast.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.utils.DialogUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

public class ModifyNicknameActivity extends BaseActivity {

    private static final String BUNDLE_ARG_KEY_NICKNAME = "nickname";
    public static final int REQUEST_CODE = 100;

    @BindView(R.id.nickname)
    AppCompatEditText mEtNickname;

    private String mNickName;

    private final JsonHttpResponseHandler mModifyNickNameHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                showToast("修改成功");
                setResult(RESULT_OK);
                finish();
            } else {
                DialogUtil.showPromptDialog(ModifyNicknameActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    /**
     * Needs an Activity rather than a Context because the result comes back to it under
     * REQUEST_CODE.
     */
    public static void startActivityForResult(Activity activity, String nickname) {
        Intent intent = new Intent(activity, ModifyNicknameActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_NICKNAME, nickname);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // With no bundle, mNickName stays null, and initView treats that like an empty nickname.
        if (bundle != null) {
            mNickName = bundle.getString(BUNDLE_ARG_KEY_NICKNAME);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initView() {
        mEtNickname.setText(mNickName);
        // With no starting nickname, no focus or keyboard is forced.
        if (TextUtils.isEmpty(mNickName)) {
            return;
        }
        try {
            // Puts the cursor at the end of the existing text, which is why setText has to run
            // first.
            mEtNickname.setSelection(mNickName.length());
            mEtNickname.setFocusable(true);
            mEtNickname.setFocusableInTouchMode(true);
            mEtNickname.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    private void handleModifyNickName() {
        String nickName = mEtNickname.getText().toString();
        // Only emptiness is checked before the request is sent.
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入昵称");
            mEtNickname.requestFocus();
            return;
        }

        UserManager.getInstance().apiModifyNickName(this, nickName, mModifyNickNameHandler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_confirm) {
            handleModifyNickName();
        }
        // The base implementation is still called and its return value passed on, even for the
        // confirm item.
        return super.onOptionsItemSelected(menuItem);
    }
}
