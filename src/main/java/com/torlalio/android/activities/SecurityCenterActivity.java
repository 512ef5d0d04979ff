/*
 * Shows the pay-password entries of the security screen and picks which one is visible from the
 * status the server reports. initData asks UserManager for that status, and the shared handler
 * mPayPasswordStatusHandler applies it to the two bound containers. Clicks open the set, modify or
 * forget screens. Only the set screen is started for a result, and a RESULT_OK from it repeats the
 * same status request so the entries update without reopening this screen.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class SecurityCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.setPayPassword)
    ViewGroup mVgSetPayPasswordContainer;
    @BindView(R.id.modifyPayPassword)
    ViewGroup mVgModifyPayPassword;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SecurityCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_center;
    }

    @Override
    protected void initView() {
        // do nothing.
    }

    @Override
    protected void initData() {
        // The handler writes to both bound ViewGroup fields, so they must already be bound when
        // the response arrives.
        UserManager.getInstance().apiPayPasswordStatus(this, mPayPasswordStatusHandler);
    }

    /**
     * All three ids reach this one method. Only the set case uses startActivityForResult, so only
     * it can lead back into onActivityResult below.
     */
    @OnClick({R.id.setPayPassword, R.id.modifyPayPassword, R.id.findPayPassword})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setPayPassword:
                SetPayPasswordActivity.startActivityForResult(this);
                break;
            case R.id.modifyPayPassword:
                ModifyPayPasswordActivity.startActivity(this);
                break;
            case R.id.findPayPassword:
                ForgetPayPasswordActivity.startActivity(this);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once a pay password is set, the entries follow the state the server now reports.
        if (requestCode == SetPayPasswordActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            UserManager.getInstance().apiPayPasswordStatus(this, mPayPasswordStatusHandler);
        }
    }

    /**
     * The same handler instance serves the first request in initData and the repeat in
     * onActivityResult, so both apply the status in the same way.
     */
    private final JsonHttpResponseHandler mPayPasswordStatusHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                try {
                    // getData is parsed as a JSON object. optBoolean yields false when "status" is
                    // absent, so {"status":true} hides the set entry and shows the modify entry,
                    // while {} or {"status":false} does the reverse.
                    JSONObject jsonObject = new JSONObject(apiResponse.getData());
                    boolean status = jsonObject.optBoolean("status");
                    if (status) {
                        mVgSetPayPasswordContainer.setVisibility(View.GONE);
                        mVgModifyPayPassword.setVisibility(View.VISIBLE);
                    } else {
                        mVgSetPayPasswordContainer.setVisibility(View.VISIBLE);
                        mVgModifyPayPassword.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and both entries keep whatever visibility they
                    // already had.
                    e.printStackTrace();
                }
            } else {
                // A refused request shows the server's message and leaves the entries unchanged.
                showToast(apiResponse.getMessage());
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };
}
