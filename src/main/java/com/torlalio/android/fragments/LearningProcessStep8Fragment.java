/*
 * Shows the fragment_learning_process_step_8 layout with no data, bound views or actions, since
 * both init hooks are empty.
 */
package com.torlalio.android.fragments;

import android.view.View;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseFragment;

public class LearningProcessStep8Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_process_step_8;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {

    }

}
