/*
 * Two-part timing sparring screen that swaps fragments in one frame according to the checked
 * segment. initView registers this activity as the segment listener and then calls the handler
 * directly for the left button, so the left fragment is shown first.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.fragments.TimingSparringPartnerLeftFragment;
import com.torlalio.android.fragments.TimingSparringPartnerRightFragment;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * 计时陪练。
 */

public class TimingSparringPartnerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    /**
     * These three fields are filled by TimingSparringPartnerActivity_ViewBinding.
     */
    @BindView(R.id.segmentedGroup)
    SegmentedGroup mSegmentedGroup;
    @BindView(R.id.radioButtonLeft)
    RadioButton mRadioButtonLeft;
    @BindView(R.id.radioButtonRight)
    RadioButton mRadioButtonRight;

    public static void startActivity(Context c) {
        c.startActivity(new Intent(c, TimingSparringPartnerActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_sparring_partner;
    }

    @Override
    protected void initView() {

        mSegmentedGroup.setOnCheckedChangeListener(this);
        // This call only loads the left fragment; it does not mark any button as checked.
        onCheckedChanged(mSegmentedGroup, R.id.radioButtonLeft);

    }

    @Override
    protected void initData() {

    }

    /**
     * Each switch creates a new fragment and replaces whatever the frame holds, so the previous
     * fragment's state is not kept. An id other than the two buttons does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.radioButtonLeft:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.foundFrameLayout, new TimingSparringPartnerLeftFragment());
                transaction.commit();
                break;
            case R.id.radioButtonRight:
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.replace(R.id.foundFrameLayout, new TimingSparringPartnerRightFragment());
                transaction1.commit();
                break;
        }
    }
}
