/*
 * Fetches the user's pending sign-up order, shows its school, class and fee, and pays it with the
 * method picked in the radio group. initData sends order/apply, and its handler stores the order
 * id that every later payment uses. The submit button sends the order with the chosen pay type.
 * The reply's type decides how to finish: balance is already paid, Alipay runs its SDK on a worker
 * thread and reports back through mHandler, and WeChat hands off to the WeChat app and reports
 * back through a local broadcast. Every success path sets RESULT_OK and finishes; failures leave
 * the screen open for another try.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.OrderPay;
import com.torlalio.android.model.PayResult;
import com.torlalio.android.model.PayType;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.InputPayPasswordDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONObject;

/**
 * 报名订单：shows the user's sign-up order (order/apply) and pays it by balance, Alipay or WeChat.
 * Returns RESULT_OK once the order is paid.
 */
public class NewOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The caller matches this request code in onActivityResult, whichever of the two starters was
     * used.
     */
    public static final int REQUEST_CODE = 102;
    /**
     * Message.what for the Alipay result handed from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * This is set only from the order/apply reply. While it is null or empty, handleSubmit returns
     * at once, so a tap before the reply, or after a failed reply, does nothing.
     */
    private String mOrderId;

    private TextView mTvSchoolName;
    private TextView mTvClassName;
    private TextView mTvFee;
    /**
     * getCheckedPayType reads the checked id from this group. When no button is checked, the id is
     * -1 and the payment falls through to balance.
     */
    private RadioGroup mRadioGroup;

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, NewOrderActivity.class), REQUEST_CODE);
    }

    /**
     * Started from the fragment so that the fragment's own onActivityResult gets the result.
     */
    public static void startActivityForResult(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), NewOrderActivity.class), REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order;
    }

    @Override
    protected void initView() {
        mTvSchoolName = (TextView) findViewById(R.id.dsName);
        mTvClassName = (TextView) findViewById(R.id.dscname);
        mTvFee = (TextView) findViewById(R.id.sfee);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        // Registered for the whole life of the screen: the WeChat result arrives while WeChat is in
        // front of it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mWeixinPayStatusChangedReceiver, new IntentFilter(LocalBroadcasts
                .ACTION_WEIXIN_PAY_STATUS_CHANGED.getAction()));
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration made in initView. The receiver is a final field, so the
        // same instance that was registered is the one removed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeixinPayStatusChangedReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // With no network there is no order to show or pay, so the screen closes after a toast and
        // the result stays RESULT_CANCELED.
        if (NetworkUtil.isNetworkAvailable(this)) {
            SchoolManager.getInstance().apiOrderApply(this, mOrderApplyHandler);
        } else {
            showToast(R.string.no_network);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            handleSubmit();
        }
    }

    /**
     * Only the two named radio ids map to WeChat and Alipay. Any other checked id, or none at all,
     * returns BALANCE.
     */
    private PayType getCheckedPayType() {
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rbWePay) {
            return PayType.WECHAT;
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.rbAliPay) {
            return PayType.ALIPAY;
        }
        return PayType.BALANCE;
    }

    /**
     * Alipay and WeChat go straight to the server. Balance first asks for the pay password and
     * has it checked by confirmpwd.
     */
    private void handleSubmit() {
        if (TextUtils.isEmpty(mOrderId)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        PayType type = getCheckedPayType();
        // Alipay and WeChat are submitted with both optional arguments null. The balance path
        // passes the password in the fifth place instead.
        if (type != PayType.BALANCE) {
            UserManager.getInstance().apiSubmitOrder(this, type, mOrderId, null, null, mSubmitOrderHandler);
            return;
        }
        // Balance needs two requests in order. confirmpwd checks the password first, and only its
        // handler then submits the order.
        InputPayPasswordDialog dialog = new InputPayPasswordDialog(this);
        dialog.setOnInputPayPasswordInputListener(new InputPayPasswordDialog.OnInputPayPasswordInputListener() {
            @Override
            public void onInputDone(String inputText) {
                // An empty entry only shows a toast and sends nothing.
                if (TextUtils.isEmpty(inputText)) {
                    showToast("请输入支付密码");
                } else {
                    // A new handler is built for each attempt and carries the password typed this
                    // time. A retry with a different password therefore never submits an older
                    // one.
                    UserManager.getInstance().apiConfirmPayPassword(NewOrderActivity.this, inputText, new ConfirmPayPasswordHandler(inputText));
                }
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    /**
     * Pays the order by balance once the server has accepted the pay password.
     */
    private class ConfirmPayPasswordHandler extends ApiHttpResponseHandler {
        /**
         * This keeps the exact password the server is checking, so the order is submitted with the
         * same one once the check passes.
         */
        private final String mPayPassword;

        ConfirmPayPasswordHandler(String payPassword) {
            mPayPassword = payPassword;
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                // This is the same submit as the other pay types, but with BALANCE and the
                // password. Its reply goes to mSubmitOrderHandler, which finishes the screen when
                // the type is "balance".
                UserManager.getInstance().apiSubmitOrder(NewOrderActivity.this, PayType.BALANCE, mOrderId, null, mPayPassword,
                        mSubmitOrderHandler);
            } else {
                DialogUtil.showPromptDialog(NewOrderActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            showToast(errorMsg);
        }
    }

    /**
     * Receives the result of the WeChat path while this screen is behind the WeChat app. Only a
     * payStatus extra of true closes the screen with RESULT_OK. A false or missing payStatus
     * (getBooleanExtra defaults to false) leaves it open for another try.
     */
    private final BroadcastReceiver mWeixinPayStatusChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalBroadcasts.ACTION_WEIXIN_PAY_STATUS_CHANGED.getAction().equals(intent.getAction())) {
                if (intent.getBooleanExtra("payStatus", false)) {
                    NewOrderActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map that payV2 returned. The cast is unchecked because
                // Message.obj is typed as Object.
                @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(NewOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(NewOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * payV2 blocks, so it runs on a new thread. Its result map comes back through mHandler.
     */
    private void aliPay(final String orderParams) {
        new Thread(() -> {
            // The lambda does not rebind this, so PayTask receives the activity itself.
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderParams, true);

            // The result goes to mHandler instead of being handled here, because setResult, the
            // toasts and finish must run on the main thread, not on this worker thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }).start();
    }

    /**
     * orderParams is a JSON object whose appid, partnerid, prepayid, package, noncestr, timestamp
     * and sign fill the PayReq. The result arrives as the ACTION_WEIXIN_PAY_STATUS_CHANGED
     * broadcast.
     */
    private void wechatPay(String orderParams) {
        try {
            // Each optString uses a null fallback, so a missing key stays null in the PayReq
            // instead of becoming an empty string. JSON that cannot be parsed is only logged, and
            // nothing is sent.
            JSONObject params = new JSONObject(orderParams);
            String appId = params.optString("appid", null);
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appId, false);
            // The request is only sent when WeChat is installed and supports the API. Otherwise a
            // toast is shown, and the screen waits with no result.
            if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {
                msgApi.registerApp(appId);
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = params.optString("partnerid", null);
                request.prepayId = params.optString("prepayid", null);
                request.packageValue = params.optString("package", null);
                request.nonceStr = params.optString("noncestr", null);
                request.timeStamp = params.optString("timestamp", null);
                request.sign = params.optString("sign", null);
                msgApi.sendReq(request);
            } else {
                showToast("您没有安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply of order/apply: the order id that order pays, and the school, class and fee shown.
     */
    private final JsonHttpResponseHandler mOrderApplyHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            // For example, {"oid":"A1","dsName":…} gives mOrderId "A1". A missing oid gives "",
            // and a parse error leaves the id unset. Either way, submit stays a no-op until a good
            // reply arrives.
            if (apiResponse.isSuccess()) {
                try {
                    JSONObject order = new JSONObject(apiResponse.getData());
                    mOrderId = order.optString("oid");
                    mTvSchoolName.setText(order.optString("dsName"));
                    mTvClassName.setText(order.optString("dscname"));
                    mTvFee.setText(order.optString("sfee"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(NewOrderActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            // A request that failed outright only shows the message. The order id stays unset, so
            // the submit button does nothing.
            showToast(errorMsg);
        }
    };

    private final JsonHttpResponseHandler mSubmitOrderHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                // A null OrderPay, or a type other than the three named ones, is ignored silently
                // and the screen stays open.
                OrderPay orderPay = JsonUtil.getObject(apiResponse.getData(), OrderPay.class);
                if (orderPay != null) {
                    if ("alipay".equals(orderPay.getType())) { //支付宝支付
                        aliPay(orderPay.getOrderParams());
                    } else if ("wechat".equals(orderPay.getType())) { //微信支付
                        wechatPay(orderPay.getOrderParams());
                    } else if ("balance".equals(orderPay.getType())) { //余额支付
                        // For balance the payment already happened on the server within the
                        // submit, so success is reported here without any SDK step.
                        showToast("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } else {
                DialogUtil.showPromptDialog(NewOrderActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            // A failed submit only shows a toast, and the user can tap submit again.
            showToast(errorMsg);
        }
    };

}
