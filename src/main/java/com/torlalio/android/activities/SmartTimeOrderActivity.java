/*
 * Loads one lesson order by the id passed in the intent, shows its fee, coach and detail rows, and
 * lets the user pay for it with WeChat, Alipay or account balance. initData requests the order and
 * mSchoolPickOrderHandler fills the views through initOrderUI. A submit click picks the payment
 * method from the radio group; balance asks for a pay password first. handleSubmitOrder sends the
 * order, and mSubmitOrderHandler branches on the payment type the server returns. Alipay reports
 * back through mHandler, WeChat through the local broadcast receiver, and balance finishes at
 * once; every success path sets RESULT_OK before finishing.
 */
package com.torlalio.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlalio.android.R;
import com.torlalio.android.adapter.SmartTimeOrderDetailAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.Coach;
import com.torlalio.android.model.OrderPay;
import com.torlalio.android.model.PayResult;
import com.torlalio.android.model.PayType;
import com.torlalio.android.model.SmartTimeOrder;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.FixedHeightListView;
import com.torlalio.android.views.InputPayPasswordDialog;
import com.torlalio.android.views.MyRadioGroup;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 智能约课订单
 */
public class SmartTimeOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used by startActivityForResult, so a caller can recognise this screen's
     * RESULT_OK in its own onActivityResult.
     */
    public static final int REQUEST_CODE = 113;
    /**
     * Message tag that the Alipay worker thread posts and mHandler matches.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Read from the "orderId" extra; when it is null, handleSubmitOrder returns without sending
     * anything.
     */
    private String mOrderId;
    /**
     * Notes returned by OrderNotesActivity; they are handed back to that screen when it is
     * reopened and sent with the order. This stays null until the user edits notes.
     */
    private String mCurrentNotes;

    @BindView(R.id.sfee)
    AppCompatTextView mTvFee;
    @BindView(R.id.dscname)
    AppCompatTextView mTvName;
    @BindView(R.id.dscage)
    AppCompatTextView mTvAge;
    @BindView(R.id.dsitem)
    AppCompatTextView mTvItem;
    @BindView(R.id.dscimg)
    AppCompatImageView mIvImg;
    @BindView(R.id.dltype)
    AppCompatTextView mTvType;
    @BindView(R.id.orderDetail)
    FixedHeightListView mOrderDetailListView;
    @BindView(R.id.radioGroup)
    MyRadioGroup mMyRadioGroup;
    @BindView(R.id.noteTips)
    AppCompatTextView mTvNoteTips;

    /**
     * Plain launch; the caller gets no result back.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, SmartTimeOrderActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * The caller receives RESULT_OK only after a payment succeeds, on any of the three payment
     * paths.
     */
    public static void startActivityForResult(Activity activity, String orderId) {
        Intent intent = new Intent(activity, SmartTimeOrderActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_time_order;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        if (bundle != null) {
            mOrderId = bundle.getString("orderId");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat payment outcome reaches this screen as a local broadcast, handled by
        // mWeixinPayStatusChangedReceiver, registered once: an earlier resume's registration is
        // dropped first.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeixinPayStatusChangedReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mWeixinPayStatusChangedReceiver, new IntentFilter(LocalBroadcasts
                .ACTION_WEIXIN_PAY_STATUS_CHANGED.getAction()));
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onResume. Because nothing unregisters in onPause,
        // the receiver keeps listening while the WeChat app is in front, which is when the payment
        // result is broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeixinPayStatusChangedReceiver);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The payment method is read from the group only at submit time, so this listener keeps no
        // state.
        mMyRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105: result of OrderNotesActivity
        if (requestCode == OrderNotesActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // An empty result still overwrites mCurrentNotes, but the label keeps its previous
            // text.
            if (data != null) {
                mCurrentNotes = data.getStringExtra("notes");
                if (!TextUtils.isEmpty(mCurrentNotes)) {
                    mTvNoteTips.setText(mCurrentNotes);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.myCourseList, R.id.btnSubmit, R.id.orderNotesContainer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                handleSubmit();
                break;
            case R.id.myCourseList:
                MyScheduleActivity.startActivity(this);
                break;
            case R.id.orderNotesContainer:
                OrderNotesActivity.startActivityForResult(this, mCurrentNotes);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Without a network the screen closes immediately. Otherwise the order loads
        // asynchronously and arrives in mSchoolPickOrderHandler.
        if (NetworkUtil.isNetworkAvailable(this)) {
            SchoolManager.getInstance().apiSchoolPickOrder(this, mOrderId, mSchoolPickOrderHandler);
        } else {
            showToast(R.string.no_network);
            finish();
        }
    }

    /**
     * Alipay and WeChat submit straight away with no password. Any other state, meaning the
     * balance button or no button checked, opens the pay-password dialog. The password dialog path
     * also runs when nothing is checked, and submission then carries a null type.
     */
    private void handleSubmit() {
        PayType type = null;
        if (mMyRadioGroup.getCheckedRadioButtonId() == R.id.rbWePay) {
            type = PayType.WECHAT;
        } else if (mMyRadioGroup.getCheckedRadioButtonId() == R.id.rbAliPay) {
            type = PayType.ALIPAY;
        } else if (mMyRadioGroup.getCheckedRadioButtonId() == R.id.rbCardPay) {
            type = PayType.BALANCE;
        }
        if (type == PayType.ALIPAY || type == PayType.WECHAT) {
            handleSubmitOrder(null);
        } else {
            InputPayPasswordDialog dialog = new InputPayPasswordDialog(this);
            dialog.setOnInputPayPasswordInputListener(new InputPayPasswordDialog.OnInputPayPasswordInputListener() {
                @Override
                public void onInputDone(String inputText) {
                    // An empty password is rejected with a toast and no request is sent.
                    if (TextUtils.isEmpty(inputText)) {
                        showToast("请输入支付密码");
                    } else {
                        handleSubmitOrder(inputText);
                    }
                }

                @Override
                public void onClose() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Re-reads the radio group instead of taking the type from handleSubmit. payPassword is null
     * on the WeChat and Alipay paths and is set only after the balance dialog.
     */
    private void handleSubmitOrder(String payPassword) {
        if (mOrderId == null) {
            return;
        }
        // The type stays null when no button is checked.
        PayType type = null;
        if (mMyRadioGroup.getCheckedRadioButtonId() == R.id.rbWePay) {
            type = PayType.WECHAT;
        } else if (mMyRadioGroup.getCheckedRadioButtonId() == R.id.rbAliPay) {
            type = PayType.ALIPAY;
        } else if (mMyRadioGroup.getCheckedRadioButtonId() == R.id.rbCardPay) {
            type = PayType.BALANCE;
        }
        UserManager.getInstance().apiSubmitOrder(this, type, mOrderId, mCurrentNotes, payPassword, mSubmitOrderHandler);
    }

    /**
     * Only a true "payStatus" extra finishes the screen with RESULT_OK. A false or missing extra
     * leaves it open and shows nothing.
     */
    private final BroadcastReceiver mWeixinPayStatusChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalBroadcasts.ACTION_WEIXIN_PAY_STATUS_CHANGED.getAction().equals(intent.getAction())) {
                boolean payStatus = intent.getBooleanExtra("payStatus", false);
                if (payStatus) {
                    SmartTimeOrderActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in aliPay.
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SmartTimeOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Any status other than success keeps the screen open so the user can pay
                        // again; 8000 gets its own message, and every other status gets the
                        // failure toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(SmartTimeOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SmartTimeOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * handed back to the main thread through mHandler.
     */
    private void aliPay(final String orderParams) {
        Runnable payRunnable = () -> {
            // Inside the lambda, this is the activity, which PayTask needs as its context.
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderParams, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * orderParams is a JSON string from the server whose keys fill a WeChat PayReq. sendReq only
     * starts the payment; the outcome arrives later as the broadcast handled by
     * mWeixinPayStatusChangedReceiver. Malformed JSON is caught and only printed, so the user sees
     * nothing.
     */
    private void wechatPay(String orderParams) {
        try {
            JSONObject params = new JSONObject(orderParams);
            //先获取应用ID。
            String appId = params.optString("appid", null);
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appId, false);
            // A request is sent only when WeChat is installed and supports the API; otherwise the
            // user gets a toast and nothing is sent.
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
     * A null order changes nothing. The fee is always set, but the coach fields, the note label
     * and the detail list are filled only when a coach is present. With no coach, those keep their
     * layout defaults.
     */
    private void initOrderUI(SmartTimeOrder order) {
        if (order == null) {
            return;
        }
        mTvFee.setText(order.getSfee());
        Coach coach = order.getDsCoach();
        if (coach != null) {
            mTvName.setText(coach.getDscname());
            mTvAge.setText(String.format(Locale.CHINA, "（%s）年驾龄", coach.getDscage()));
            mTvItem.setText(String.format(Locale.CHINA, "科目%s", coach.getDsitem()));
            mTvType.setText(coach.getDltype());
            // The server note is shown, but mCurrentNotes is not set from it. Submission therefore
            // sends only notes returned by OrderNotesActivity.
            mTvNoteTips.setText(order.getNote());
            if (!TextUtils.isEmpty(coach.getDscimg())) {
                // A load failure shows the default avatar. The setResource override wraps the
                // loaded bitmap in a circular drawable, so the coach photo appears round.
                Glide.with(this).load(ImageUtils.getFullPath(coach.getDscimg())).asBitmap().error(R.drawable.ic_avatar01).into(new
                        BitmapImageViewTarget
                        (mIvImg) {
                    @Override protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mIvImg.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }
            // A new adapter is created for each load, so the rows always show the latest order's
            // details.
            SmartTimeOrderDetailAdapter adapter = new SmartTimeOrderDetailAdapter(this);
            mOrderDetailListView.setAdapter(adapter);
            adapter.setData(order.getDetail());
        }
    }

    /**
     * A business failure shows the server's prompt dialog and a transport failure shows a toast.
     * In both cases the screen stays open with empty views.
     */
    private final JsonHttpResponseHandler mSchoolPickOrderHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                SmartTimeOrder smartTimeOrder = JsonUtil.getObject(apiResponse.getData(), SmartTimeOrder.class);
                initOrderUI(smartTimeOrder);
            } else {
                DialogUtil.showPromptDialog(SmartTimeOrderActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            showToast(errorMsg);
        }
    };

    /**
     * The branch follows the type string returned by the server, not the radio choice. Balance
     * counts as paid as soon as the request succeeds. A null payload or an unknown type does
     * nothing.
     */
    private final JsonHttpResponseHandler mSubmitOrderHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                OrderPay orderPay = JsonUtil.getObject(apiResponse.getData(), OrderPay.class);
                if (orderPay != null) {
                    if ("alipay".equals(orderPay.getType())) { //支付宝支付
                        aliPay(orderPay.getOrderParams());
                    } else if ("wechat".equals(orderPay.getType())) { //微信支付
                        wechatPay(orderPay.getOrderParams());
                    } else if ("balance".equals(orderPay.getType())) { //余额支付
                        showToast("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } else {
                DialogUtil.showPromptDialog(SmartTimeOrderActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            showToast(errorMsg);
        }
    };

}
