/*
 * Shows the user's recharges as a paged, pull-to-refresh list on top of
 * BasePullRefreshRecyclerViewActivity. requestData sends recharge/list for the given page with the
 * handler it is handed. getListFromResponse and isLastPage both read the same reply string.
 * RechargeRecordAdapter draws the rows, and a tap on a row does nothing.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlalio.android.adapter.RechargeRecordAdapter;
import com.torlalio.android.app.AppConstants;
import com.torlalio.android.base.BasePullRefreshRecyclerViewActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.RechargeRecord;
import com.torlalio.android.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

/**
 * 充值记录：paged list of the user's recharges (recharge/list, under "record").
 */
public class RechargeRecordActivity extends BasePullRefreshRecyclerViewActivity<RechargeRecord> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RechargeRecordActivity.class));
    }

    @Override
    protected RecyclerArrayAdapter<RechargeRecord> initListViewAdapter() {
        return new RechargeRecordAdapter(this);
    }

    @Override
    protected void onListItemClick(int position, RechargeRecord record) {
    }

    @Override
    protected void requestData(int currentPage, JsonHttpResponseHandler handler) {
        UserManager.getInstance().apiRechargeList(this, currentPage, handler);
    }

    @Override
    protected List<RechargeRecord> getListFromResponse(String responseStr) {
        try {
            String records = new JSONObject(responseStr).optString("record");
            if (!TextUtils.isEmpty(records)) {
                return JsonUtil.getObjectList(records, RechargeRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A page with fewer than 10 records is the last one.
     */
    @Override
    protected boolean isLastPage(String responseStr) {
        // The reply is parsed a second time here. If Page.LENGTH is 10, a page of 10 records is
        // not the last page, while 7 records or a null list ends the paging.
        List<RechargeRecord> records = getListFromResponse(responseStr);
        return records == null || records.size() < AppConstants.Page.LENGTH;
    }

}
