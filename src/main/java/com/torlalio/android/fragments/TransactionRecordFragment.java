/*
 * Shows a pull-to-refresh, paged list of TransactionRecord rows for one TransactionType by filling
 * the base fragment's hooks. The type comes from the arguments and goes into every page request
 * made through SchoolManager. Each JSON reply is parsed once for its "record" rows and again to
 * judge whether more pages follow. Tapping a row may open an order screen for a result, and a
 * RESULT_OK reply from that screen reloads the list.
 */
package com.torlalio.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torlalio.android.activities.NewOrderActivity;
import com.torlalio.android.activities.SmartTimeOrderActivity;
import com.torlalio.android.adapter.TransactionAdapter;
import com.torlalio.android.app.AppConstants;
import com.torlalio.android.base.BasePullRefreshRecyclerViewFragment;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.interfaces.OnSomethingClickListener;
import com.torlalio.android.model.TransactionRecord;
import com.torlalio.android.model.TransactionType;
import com.torlalio.android.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * 交易明细 列表
 */
public class TransactionRecordFragment extends BasePullRefreshRecyclerViewFragment<TransactionRecord> {

    /**
     * Filter sent with every page request; set by getBundleData.
     */
    private TransactionType mTransactionType;

    @Override
    protected void getBundleData(Bundle args) {
        // The value is stored as a Parceler-wrapped Parcelable under "type", so it is unwrapped
        // rather than cast.
        mTransactionType = Parcels.unwrap(getArguments().getParcelable("type"));
    }


    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        SchoolManager.getInstance().apiTransactionList(getContext(), mTransactionType, page, handler);
    }

    @Override
    protected List<TransactionRecord> getListFromResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String recordStr = jsonObject.optString("record");
            // If the "record" key is missing, optString returns an empty string, and that is what
            // JsonUtil then receives.
            return JsonUtil.getObjectList(recordStr, TransactionRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing throws, so the caller gets null rather than an empty list.
        return null;
    }

    @Override
    protected boolean isLastPage(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String recordStr = jsonObject.optString("record");
            // Parses the reply a second time, because only the raw string is passed in.
            List<TransactionRecord> objectList = JsonUtil.getObjectList(recordStr, TransactionRecord.class);
            // a page holds 10 records; any other count means no further page
            if (objectList.size() != AppConstants.Page.LENGTH) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A full page, or any exception while parsing, ends up here and reports that more pages
        // may exist.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes match the launches in the click listener below; a cancelled screen leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK && (
                requestCode == NewOrderActivity.REQUEST_CODE
                        ||
                        requestCode == SmartTimeOrderActivity.REQUEST_CODE
        )) {
            onRefresh();
        }
    }

    @Override
    protected RecyclerArrayAdapter<TransactionRecord> initListViewAdapter() {

        TransactionAdapter adapter = new TransactionAdapter(getContext());
        adapter.setOnSomethingClickListener(new OnSomethingClickListener<TransactionRecord>() {
            @Override
            public void onClick(TransactionRecord tr, int position) {
                // Rows are routed by their order type string. "2" opens NewOrderActivity with no
                // extras, and "3" opens SmartTimeOrderActivity with the row's oid as "orderId".
                // Any other value, including null, does nothing.
                if ("2".equals(tr.getOrderType())) {
                    Intent intent = new Intent(getActivity(), NewOrderActivity.class);
                    startActivityForResult(intent, NewOrderActivity.REQUEST_CODE);
                } else if ("3".equals(tr.getOrderType())) {
                    Intent intent = new Intent(getActivity(), SmartTimeOrderActivity.class);
                    intent.putExtra("orderId", tr.getOid());
                    startActivityForResult(intent, SmartTimeOrderActivity.REQUEST_CODE);
                }

            }
        });
        return adapter;

    }

    @Override
    protected void onListItemClick(int position, TransactionRecord data) {

    }

}
