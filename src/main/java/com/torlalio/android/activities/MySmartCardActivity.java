/*
 * Shows the smart card balance and lets the user request a refund, recharge the card, or open the
 * security and transaction screens. initData checks the network, closing the screen when offline,
 * and then calls apiRecharge. mRechargeHandler shows the balance and, when status is 1, shows the
 * refund link and wires it up. Confirming the refund dialog calls handleRefund, and a successful
 * refund or an OK return from SmartCardRechargeActivity reloads the balance through the same
 * handler.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.IOSAlertDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class MySmartCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.balance)
    AppCompatTextView mTvBalance;
    @BindView(R.id.refundDetails)
    AppCompatTextView mTvRefundDetails;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MySmartCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    /**
     * Hides the wait dialog opened by handleRefund on every outcome. On success it reloads the
     * card data so the balance and the refund link show the new state; a server rejection is shown
     * in a prompt dialog.
     */
    private final JsonHttpResponseHandler mRefundApplyHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                showToast("申请退款成功");
                UserManager.getInstance().apiRecharge(MySmartCardActivity.this, mRechargeHandler);
            } else {
                DialogUtil.showPromptDialog(MySmartCardActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            hideWaitDialog();
            showToast(message);
        }
    };


    /**
     * Used by initData, a successful refund and an OK return from recharge, so every balance
     * display goes through here.
     */
    private final JsonHttpResponseHandler mRechargeHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    final JSONObject jsonObject = new JSONObject(response.getData());

                    mTvBalance.setText(jsonObject.optString("balance"));

                    // optInt returns 0 when the key is missing, so the refund link is hidden
                    // unless status is exactly 1.
                    int status = jsonObject.optInt("status");
                    mTvRefundDetails.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    // The listener is replaced on every load and reads the balance from that
                    // load's JSON, so a refund always requests the most recently loaded amount.
                    mTvRefundDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRefundConfirmDialog(jsonObject.optString("balance"));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(MySmartCardActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    /**
     * The amount is the balance string from the server, passed on unchanged. When offline it shows
     * a toast and sends no request.
     */
    private void handleRefund(String amount) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        showWaitDialog();
        UserManager.getInstance().apiRefundApply(this, amount, mRefundApplyHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recharge screen is started for a result, and only its OK result refreshes the
        // balance.
        if (requestCode == SmartCardRechargeActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            UserManager.getInstance().apiRecharge(this, mRechargeHandler);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_smart_card;
    }

    @Override
    protected void initData() {
        // With no network the screen closes at once, so it never stays open without a balance.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            finish();
            return;
        }
        UserManager.getInstance().apiRecharge(this, mRechargeHandler);
    }

    @Override
    @OnClick({R.id.securitySettings, R.id.transactionRecord, R.id.onlineRecharger})
    public void onClick(View view) {
        // The security and transaction screens are started without expecting a result, while
        // recharge uses startActivityForResult so onActivityResult can refresh the balance.
        switch (view.getId()) {
            case R.id.securitySettings:
                SecurityCenterActivity.startActivity(this);
                break;
            case R.id.transactionRecord:
                TransactionRecordActivity.startActivity(this);
                break;
            case R.id.onlineRecharger:
                SmartCardRechargeActivity.startActivityForResult(this);
                break;
            default:
                break;
        }
    }

    /**
     * Only the positive button leads to handleRefund with the balance captured from the refund
     * link; the negative button's handler does nothing.
     */
    private void showRefundConfirmDialog(final String balance) {
        new IOSAlertDialog(this)
                .builder()
                .setTitle(R.string.system_prompt)
                .setMessage("确定要申请退款吗？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleRefund(balance);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }
}
