/*
 * Shows a paged, pull-to-refresh list of discussion entries for the id passed to startActivity.
 * The base class calls requestData for each page. It then turns the response text into
 * SchoolDiscuss items with getListFromResponse and decides whether more pages remain with
 * isLastPage. Both methods read the same "assess" field of the response.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlalio.android.adapter.SchoolDiscussAdapter2;
import com.torlalio.android.app.AppConstants;
import com.torlalio.android.base.BasePullRefreshRecyclerViewActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.model.SchoolDiscuss;
import com.torlalio.android.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

public class MoreCommentsActivity extends BasePullRefreshRecyclerViewActivity<SchoolDiscuss> {

    private static final String BUNDLE_ARG_KEY_ID = "id";

    private String mId;

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, MoreCommentsActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Without a bundle, mId stays null and is passed as is to the list request.
        if (bundle != null) {
            mId = bundle.getString(BUNDLE_ARG_KEY_ID);
        }
    }


    @Override
    protected RecyclerArrayAdapter<SchoolDiscuss> initListViewAdapter() {
        return new SchoolDiscussAdapter2(this);
    }

    @Override
    protected void onListItemClick(int position, SchoolDiscuss bean) {
    }


    @Override
    protected void requestData(int currentPage, JsonHttpResponseHandler handler) {
        SchoolManager.getInstance().apiAssessList(this, mId, currentPage, handler);
    }

    @Override
    protected List<SchoolDiscuss> getListFromResponse(String responseStr) {
        try {
            // Reads the "assess" value as text and parses it as a list. A missing field, an empty
            // value or a parse error all give null.
            String contentsSource = new JSONObject(responseStr).optString("assess");
            if (!TextUtils.isEmpty(contentsSource)) {
                return JsonUtil.getObjectList(contentsSource, SchoolDiscuss.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected boolean isLastPage(String responseStr) {
        try {
            String contentsSource = new JSONObject(responseStr).optString("assess");
            if (!TextUtils.isEmpty(contentsSource)) {
                List<SchoolDiscuss> contents = JsonUtil.getObjectList(contentsSource, SchoolDiscuss.class);
                // Fewer items than one full page means this was the last page. If Page.LENGTH were
                // 10, a response with 7 entries ends paging while one with 10 does not. A missing
                // field or a parse error returns false.
                if (contents.size() < AppConstants.Page.LENGTH) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
