/*
 * Shows the status of one learning-process step: a label, a remark, a status icon and, when the
 * step can be resubmitted, a button that asks the host activity to resubmit. The ProcessDetail
 * comes in through newInstance, which wraps it with Parceler into the arguments. getBundleData
 * unwraps it, and initView draws from it; without a detail the views are left untouched.
 */
package com.torlalio.android.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.interfaces.LearningProcessReSubmitCallback;
import com.torlalio.android.model.ProcessDetail;

import org.parceler.Parcels;

public class LearningProcessStatusInfoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.reSubmit)
    AppCompatTextView mBtnReSubmit;

    @BindView(R.id.processIcon)
    AppCompatImageView mIvProcessIcon;

    @BindView(R.id.processLabel)
    AppCompatTextView mTvProcessLabel;

    @BindView(R.id.processRemark)
    AppCompatTextView mTvProcessRemark;

    private ProcessDetail mProcessDetail;

    public static LearningProcessStatusInfoFragment newInstance(ProcessDetail processDetail) {
        Bundle args = new Bundle();
        // Parceler wraps the detail so it can travel in the arguments and be restored with the
        // fragment; the key must match the one read in getBundleData.
        args.putParcelable("processDetail", Parcels.wrap(processDetail));
        LearningProcessStatusInfoFragment fragment = new LearningProcessStatusInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundleData(Bundle args) {
        super.getBundleData(args);
        if (args != null) {
            mProcessDetail = Parcels.unwrap(args.getParcelable("processDetail"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_process_status_info;
    }

    @Override
    protected void initView(View rootView) {
        if (mProcessDetail != null) {
            mTvProcessLabel.setText(mProcessDetail.getProcessLabel());
            // The text is set first, then an empty label hides the view so it takes no space; the
            // remark follows the same rule.
            if (TextUtils.isEmpty(mProcessDetail.getProcessLabel())) {
                mTvProcessLabel.setVisibility(View.GONE);
            } else {
                mTvProcessLabel.setVisibility(View.VISIBLE);
            }
            mTvProcessRemark.setText(mProcessDetail.getProcessRemark());
            if (TextUtils.isEmpty(mProcessDetail.getProcessRemark())) {
                mTvProcessRemark.setVisibility(View.GONE);
            } else {
                mTvProcessRemark.setVisibility(View.VISIBLE);
            }
            // Status "1" shows the success icon, "2" shows the failure icon, and any other value
            // shows the continue icon.
            if (mProcessDetail.getProcessStatus().equals("1")) {
                mIvProcessIcon.setImageResource(R.drawable.ic_success);
            } else if (mProcessDetail.getProcessStatus().equals("2")) {
                mIvProcessIcon.setImageResource(R.drawable.ic_status_fail);
            } else {
                mIvProcessIcon.setImageResource(R.drawable.ic_status_continue);
            }

            // Resubmit is offered only when the type is not "0" and the status is "0". Type "2"
            // with status "0" shows the button, while type "0", or status "1", hides it.
            if (!"0".equals(mProcessDetail.getProcessType()) && "0".equals(mProcessDetail.getProcessStatus())) {
                mBtnReSubmit.setVisibility(View.VISIBLE);
            } else {
                mBtnReSubmit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.reSubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reSubmit:
                // Resubmission is left to the host activity; if the activity does not implement
                // the callback, the tap does nothing.
                if (getActivity() instanceof LearningProcessReSubmitCallback) {
                    ((LearningProcessReSubmitCallback)getActivity()).reSubmit();
                }
                break;
        }
    }

}
