/*
 * Shows the confirm-deal layout and does no data loading or view setup of its own. startActivity
 * launches it with no extras.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseActivity;

public class ConfirmDealActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ConfirmDealActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_deal;
    }

    @Override
    protected void initData() {
        // nothing to do
    }

    @Override
    protected void initView() {
        // nothing to do
    }
}
