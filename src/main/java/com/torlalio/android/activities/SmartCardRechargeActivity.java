/*
 * Runs the card recharge screen: it loads the balance and denominations, lets the user pick a
 * denomination and a payment method, creates an order on the server and hands the order parameters
 * to the Alipay or WeChat SDK. Alipay reports back through mHandler after a background call, and
 * WeChat through a local broadcast; success from either sets RESULT_OK and finishes. A refund path
 * confirms in a dialog, submits the balance, then reloads the same recharge data. Network replies
 * arrive in ApiHttpResponseHandler fields, which show prompt dialogs or toasts on failure.
 */
package com.torlalio.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torlalio.android.R;
import com.torlalio.android.adapter.SmartCardRechargeAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.OrderPay;
import com.torlalio.android.model.PayResult;
import com.torlalio.android.model.SmartCardRecharge;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.IOSAlertDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 智慧学车充值中心
 */

public class SmartCardRechargeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.refundDetails)
    AppCompatTextView mTvRefundDetails;
    @BindView(R.id.balance)
    AppCompatTextView mTvBalance;
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.alipay)
    AppCompatRadioButton mRbAlipay;
    @BindView(R.id.wechat)
    AppCompatRadioButton mRbWechat;
    @BindView(R.id.rechargeClause)
    AppCompatCheckBox mCbRechargeClause;
    @BindView(R.id.btnOK)
    AppCompatTextView mBtnSubmit;

    /**
     * Created in initGridView and filled by RechargeResponseHandler; it also holds which
     * denomination is checked, which onClick reads back on submit.
     */
    SmartCardRechargeAdapter mAdapter;

    /**
     * Callers can match this request code in onActivityResult; RESULT_OK comes back only after a
     * payment reported as successful.
     */
    public static final int REQUEST_CODE = 108;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_card_recharge;
    }

    @Override
    protected void initView() {
        initGridView();
        mCbRechargeClause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Submit is enabled only while the clause box is ticked; onClick still checks the
                // box again before ordering.
                mBtnSubmit.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat payment results reach this screen only as a local broadcast, not as a return
        // value. The receiver is registered again on each resume, in place of the earlier one,
        // and kept while WeChat is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeixinPayStatusChangedReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mWeixinPayStatusChangedReceiver,
                new IntentFilter(LocalBroadcasts.ACTION_WEIXIN_PAY_STATUS_CHANGED.getAction()));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onResume, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeixinPayStatusChangedReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Loads the balance, refund state and denominations once per creation; a successful refund
        // triggers the same call again.
        UserManager.getInstance().apiRecharge(this, mRechargeHandler);
    }

    private final BroadcastReceiver mWeixinPayStatusChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalBroadcasts.ACTION_WEIXIN_PAY_STATUS_CHANGED.getAction().equals(intent.getAction())) {
                // A missing payStatus extra counts as failure, and on failure the screen stays
                // open with no message.
                if (intent.getBooleanExtra("payStatus", false)) {
                    SmartCardRechargeActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }
    };

    /**
     * Shared by initData and the refund handler, so both loads update the screen the same way.
     */
    private final JsonHttpResponseHandler mRechargeHandler = new RechargeResponseHandler(this);


    /**
     * Without a network only a toast is shown; otherwise the wait dialog stays up until
     * mRefundApplyHandler hides it on success or failure.
     */
    private void handleRefund(String balance) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        showWaitDialog();
        UserManager.getInstance().apiRefundApply(this, balance, mRefundApplyHandler);
    }

    /**
     * Reads the created order and dispatches on its type: "alipay" and "wechat" start the matching
     * SDK, while a null order or any other type does nothing.
     */
    private final JsonHttpResponseHandler mSubmitOrderHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                OrderPay orderPay = JsonUtil.getObject(response.getData(), OrderPay.class);
                if (orderPay != null) {
                    if ("alipay".equals(orderPay.getType())) {
                        aliPay(orderPay.getOrderParams());
                    } else if ("wechat".equals(orderPay.getType())) {
                        wechatPay(orderPay.getOrderParams());
                    }
                }
            } else {
                DialogUtil.showPromptDialog(SmartCardRechargeActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    @Override
    @OnClick({R.id.rechargeClauseTips, R.id.btnOK})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rechargeClauseTips: {
                // Opens the recharge terms page in WebViewActivity with its title.
                WebViewActivity.startActivity(this, String.format(Locale.CHINA,
                        "%sapi/article/recharge", "http://www.driving.example:666/app/"), "学车平台充值条款");
                break;
            }
            case R.id.btnOK: {
                // The checks run in order: a denomination must be checked, then the clause
                // accepted. The first check that fails shows its toast, and nothing is sent.
                SmartCardRecharge recharge = mAdapter.getCheckedItem();
                if (recharge == null) {
                    showToast("请选择充值卡面额");
                    return;
                }
                if (!mCbRechargeClause.isChecked()) {
                    showToast("请阅读并同意充值条款");
                    return;
                }
                // Alipay is the default: it is used whenever the WeChat button is not checked,
                // including when neither button is.
                String payType = mRbWechat.isChecked() ? "wechat" : "alipay";
                // Both card prices go to the server as text; the reply goes to
                // mSubmitOrderHandler, which starts the payment.
                UserManager.getInstance().apiRechargeOrder(this, String.valueOf(recharge.getnPrice()),
                        String.valueOf(recharge.getoPrice()), payType, null, mSubmitOrderHandler);
                break;
            }
        }
    }

    /**
     * Tags Alipay result messages so mHandler can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 根据返回码提示支付结果
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the result map that payV2 produces in aliPay.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // "9000" reports success and closes the screen with RESULT_OK; "8000" only says
                // the result is being confirmed and keeps the screen open; every other status
                // shows failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(SmartCardRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(SmartCardRechargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SmartCardRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Called from the refund entry's click listener with the balance shown at load time; only the
     * positive button starts handleRefund, and the negative one does nothing further.
     */
    final void showRefundConfirmDialog(final String balance) {
        new IOSAlertDialog(this).builder()
                .setTitle(R.string.system_prompt)
                .setMessage("确定要申请退款吗？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleRefund(balance);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    /**
     * payV2 returns its result only when the payment flow ends, so it runs on a new thread and the
     * result map is posted to mHandler instead of being handled here.
     */
    private void aliPay(final String orderInfo) {

        final SmartCardRechargeActivity activity = this;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Hides the wait dialog in both callbacks; on success it reloads the recharge data through
     * mRechargeHandler, so the balance, refund entry and denominations are refreshed.
     */
    private final JsonHttpResponseHandler mRefundApplyHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                showToast("退款申请提交成功");
                UserManager.getInstance().apiRecharge(SmartCardRechargeActivity.this, mRechargeHandler);
            } else {
                DialogUtil.showPromptDialog(SmartCardRechargeActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            hideWaitDialog();
            showToast(message);
        }
    };

    /**
     * orderParams is a JSON object of WeChat pay fields, and a missing key becomes null rather
     * than an empty string. Sending the request ends this method: the outcome returns later as the
     * pay-status broadcast that mWeixinPayStatusChangedReceiver handles.
     */
    private void wechatPay(String orderParams) {
        try {
            JSONObject payInfo = new JSONObject(orderParams);
            String appId = payInfo.optString("appid", null);
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
            // If WeChat is not installed or its API is not supported, only a toast is shown and no
            // request is built.
            if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                api.registerApp(appId);
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = payInfo.optString("partnerid", null);
                req.prepayId = payInfo.optString("prepayid", null);
                req.packageValue = payInfo.optString("package", null);
                req.nonceStr = payInfo.optString("noncestr", null);
                req.timeStamp = payInfo.optString("timestamp", null);
                req.sign = payInfo.optString("sign", null);
                api.sendReq(req);
            } else {
                showToast("您没有安装微信");
            }
        } catch (Exception e) {
            // A JSON parse error is printed and no payment starts, with no message to the user.
            e.printStackTrace();
        }
    }

    private void initGridView() {
        mAdapter = new SmartCardRechargeAdapter(this, true);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Marks the tapped denomination; the submit button later reads it back through
            // getCheckedItem.
            mAdapter.setItemChecked(position);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_smart_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_recharge_record) {
            RechargeRecordActivity.startActivity(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the screen with REQUEST_CODE, so the caller learns of a paid recharge through
     * onActivityResult.
     */
    public static void startActivityForResult(Activity context) {
        Intent intent = new Intent(context, SmartCardRechargeActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }
}
