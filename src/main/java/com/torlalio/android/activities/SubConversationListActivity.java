/*
 * Screen that shows the conversation list layout; before its views are set up, it looks at the
 * launch intent's data when an intent is present.
 */
package com.torlalio.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseActivity;

/**
 * 会话列表。
 */

public class SubConversationListActivity extends BaseActivity {


    @Override
    protected void beforeInitViewAndData(Bundle savedInstanceState) {

        Intent intent = getIntent();

        if (intent != null) {
            intent.getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.conversationlist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
