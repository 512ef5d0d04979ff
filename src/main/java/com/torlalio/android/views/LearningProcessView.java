/*
 * Shows a horizontal row of eight stages, each a title and a status icon, and turns a tap on a
 * stage into a LearningProcess callback. The constructor inflates the row into this layout and
 * labels each title from STEPS. setLearningProcessAndDetail later repaints all eight icons and
 * title colours from the current stage and one ProcessDetail. Titles and icons are reached by
 * position through two arrays built in STEPS order, so position i means the same stage in every
 * loop.
 */
package com.torlalio.android.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.interfaces.LearningProcessViewOnClickListener;
import com.torlalio.android.model.LearningProcess;
import com.torlalio.android.model.ProcessDetail;

/**
 * The eight learning stages in a row, each with a title and a status icon. Tapping a stage hands
 * its LearningProcess to the listener.
 */
public class LearningProcessView extends LinearLayout {

    /**
     * The stages in step order: index 0 is step 1.
     */
    private static final LearningProcess[] STEPS = {
            LearningProcess.BAO_MING, LearningProcess.RU_XUE, LearningProcess.TI_JIAN, LearningProcess.KE_YI,
            LearningProcess.KE_ER, LearningProcess.KE_SAN, LearningProcess.KE_SI, LearningProcess.NA_ZHENG};

    /**
     * Every one of these must be set before the constructor's title loop runs or
     * setLearningProcessAndDetail is called, since both read them without null checks.
     */
    AppCompatTextView mTvStep1Title;
    AppCompatTextView mTvStep2Title;
    AppCompatTextView mTvStep3Title;
    AppCompatTextView mTvStep4Title;
    AppCompatTextView mTvStep5Title;
    AppCompatTextView mTvStep6Title;
    AppCompatTextView mTvStep7Title;
    AppCompatTextView mTvStep8Title;
    AppCompatImageView mIvStep1StatusImage;
    AppCompatImageView mIvStep2StatusImage;
    AppCompatImageView mIvStep3StatusImage;
    AppCompatImageView mIvStep4StatusImage;
    AppCompatImageView mIvStep5StatusImage;
    AppCompatImageView mIvStep6StatusImage;
    AppCompatImageView mIvStep7StatusImage;
    AppCompatImageView mIvStep8StatusImage;

    private LearningProcessViewOnClickListener mLearningProcessViewOnClickListener;

    public LearningProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The layout is attached to this view, so its children belong to this LinearLayout and
        // line up horizontally.
        inflate(context, R.layout.view_learning_process, this);
        ButterKnife.bind(this);
        AppCompatTextView[] titles = getTitles();
        for (int i = 0; i < STEPS.length; i++) {
            titles[i].setText(STEPS[i].getName().trim());
        }
    }

    public void setLearningProcessViewOnClickListener(LearningProcessViewOnClickListener listener) {
        this.mLearningProcessViewOnClickListener = listener;
    }

    /**
     * Stages before the current one show success and later ones the default icon. The current
     * stage shows failure when its detail says "2", otherwise in progress. The stage whose detail
     * is shown gets the primary title colour.
     */
    public void setLearningProcessAndDetail(LearningProcess current, ProcessDetail detail) {
        // The current stage's type string is read as its step number. For type "4", steps 1 to 3
        // get the success icon, step 4 gets the failure or in-progress icon, and steps 5 to 8 get
        // the default icon. A type that is not an integer throws NumberFormatException.
        int currentStep = Integer.parseInt(current.getType());
        AppCompatTextView[] titles = getTitles();
        AppCompatImageView[] images = getStatusImages();
        for (int i = 0; i < STEPS.length; i++) {
            int step = i + 1;
            // This compares type strings, so a null processNo matches no stage and leaves every
            // title in the secondary colour; a null detail throws.
            boolean isShown = STEPS[i].getType().equals(detail.getProcessNo());
            if (step < currentStep) {
                images[i].setImageResource(R.drawable.ic_success);
            } else if (step == currentStep) {
                // A status of "2" marks failure only when the detail is for the current stage
                // itself; a failing detail for another stage changes no icon.
                images[i].setImageResource(isShown && "2".equals(detail.getProcessStatus())
                        ? R.drawable.ic_status_fail : R.drawable.ic_status_continue);
            } else {
                images[i].setImageResource(R.drawable.ic_status_default);
            }
            // Every title's colour is set on each call, so the previous highlight is cleared.
            titles[i].setTextColor(ContextCompat.getColor(getContext(),
                    isShown ? R.color.font_colorPrimary : R.color.font_999999));
        }
    }

    public void onClick(View v) {
        if (mLearningProcessViewOnClickListener == null) {
            return;
        }
        // A view id outside the eight containers leaves process null, and the listener is still
        // called with null.
        LearningProcess process = null;
        switch (v.getId()) {
            case R.id.step1Container:
                process = LearningProcess.BAO_MING;
                break;
            case R.id.step2Container:
                process = LearningProcess.RU_XUE;
                break;
            case R.id.step3Container:
                process = LearningProcess.TI_JIAN;
                break;
            case R.id.step4Container:
                process = LearningProcess.KE_YI;
                break;
            case R.id.step5Container:
                process = LearningProcess.KE_ER;
                break;
            case R.id.step6Container:
                process = LearningProcess.KE_SAN;
                break;
            case R.id.step7Container:
                process = LearningProcess.KE_SI;
                break;
            case R.id.step8Container:
                process = LearningProcess.NA_ZHENG;
                break;
        }
        mLearningProcessViewOnClickListener.onProcessViewClick(process);
    }

    /**
     * Built fresh on each call, in step order to match STEPS.
     */
    private AppCompatTextView[] getTitles() {
        return new AppCompatTextView[]{mTvStep1Title, mTvStep2Title, mTvStep3Title, mTvStep4Title,
                mTvStep5Title, mTvStep6Title, mTvStep7Title, mTvStep8Title};
    }

    private AppCompatImageView[] getStatusImages() {
        return new AppCompatImageView[]{mIvStep1StatusImage, mIvStep2StatusImage, mIvStep3StatusImage,
                mIvStep4StatusImage, mIvStep5StatusImage, mIvStep6StatusImage, mIvStep7StatusImage,
                mIvStep8StatusImage};
    }
}
