/*
 * Applies the recharge-info reply to SmartCardRechargeActivity, writing straight into its
 * package-visible views and adapter. A successful reply's JSON sets the balance text, the refund
 * entry's visibility and click action, and the denomination list. Errors show a prompt dialog or a
 * toast. The activity uses this handler for the first load and again after a refund request.
 */
package com.torlalio.android.activities;

import android.text.TextUtils;
import android.view.View;

import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.model.SmartCardRecharge;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.JsonUtil;

import java.util.List;

import org.json.JSONObject;

class RechargeResponseHandler extends ApiHttpResponseHandler {

    final SmartCardRechargeActivity activity;

    RechargeResponseHandler(SmartCardRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.isSuccess()) {
            try {
                final JSONObject jsonObject = new JSONObject(response.getData());
                activity.mTvBalance.setText(jsonObject.optString("balance"));
                // A missing status reads as 0, so the refund entry shows only for status 1.
                activity.mTvRefundDetails.setVisibility(jsonObject.optInt("status") == 1 ? View.VISIBLE : View.GONE);
                activity.mTvRefundDetails.setOnClickListener(view -> {
                    activity.showRefundConfirmDialog(jsonObject.optString("balance"));
                });
                String card = jsonObject.optString("card");
                // An empty card field leaves the current denomination list as it was.
                if (!TextUtils.isEmpty(card)) {
                    List<SmartCardRecharge> chargeList = JsonUtil.getObjectList(card, SmartCardRecharge.class);
                    if (chargeList != null && chargeList.size() > 0) {
                        // Preselects the first denomination, so the user can submit without
                        // tapping one.
                        chargeList.get(0).setChecked(true);
                    }
                    activity.mAdapter.setData(chargeList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DialogUtil.showPromptDialog(activity, response);
        }
    }

    @Override
    public void onFail(String message) {
        activity.showToast(message);
    }
}
