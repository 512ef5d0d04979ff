/*
 * Shows the activity_sparring_partner layout and nothing more. No views are initialised and no
 * data is loaded.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseActivity;

public class SparringPartnerActivity extends BaseActivity {

    /**
     * Plain launch with no extras and no result.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SparringPartnerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sparring_partner;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
