/*
 * Shows one step of a multi-step learning process. The step arrives in the launching Intent as a
 * Parceler-wrapped LearningProcess, and initData asks SchoolManager for that step's detail.
 * mProcessDetailHandler stores the returned ProcessDetail, passes it with the current step to
 * LearningProcessView, and swaps a matching fragment into R.id.mainContainer. Tapping the current
 * or an earlier step reloads detail through the same handler. After a step fragment submits,
 * onSubmitDone asks the server for the current step, replaces mLearningProcess and reloads its
 * detail; reSubmit reopens the input fragment for the detail already loaded.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.fragments.LearningProcessStatusInfoFragment;
import com.torlalio.android.fragments.LearningProcessStep1Fragment;
import com.torlalio.android.fragments.LearningProcessStep2Fragment;
import com.torlalio.android.fragments.LearningProcessStep3Fragment;
import com.torlalio.android.fragments.LearningProcessStep4Fragment;
import com.torlalio.android.fragments.LearningProcessStep5Fragment;
import com.torlalio.android.fragments.LearningProcessStep6Fragment;
import com.torlalio.android.fragments.LearningProcessStep7Fragment;
import com.torlalio.android.fragments.LearningProcessStep8Fragment;
import com.torlalio.android.interfaces.LearningProcessReSubmitCallback;
import com.torlalio.android.interfaces.LearningProcessSubmitCallback;
import com.torlalio.android.model.LearningProcess;
import com.torlalio.android.model.ProcessDetail;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.views.LearningProcessView;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;
import org.parceler.Parcels;

public class LearningProcessActivity extends BaseActivity implements LearningProcessReSubmitCallback, LearningProcessSubmitCallback {
    /**
     * Extra key shared by startActivity, which writes the wrapped step, and getBundleData, which
     * reads it back.
     */
    private static final String BUNDLE_ARG_KEY_LEARNING_PROCESS = "learningProcess";
    @BindView(R.id.learningProcessView)
    LearningProcessView mLearningProcessView;
    /**
     * Current step of the process. It is set from the Intent and replaced after a submit. The
     * click listener treats its type as the furthest step the user may open, and initData needs it
     * to be non-null.
     */
    private LearningProcess mLearningProcess;
    /**
     * Detail from the last successful load. reSubmit reads its processNo and processType, so
     * reSubmit needs at least one load to have succeeded.
     */
    private ProcessDetail mProcessDetail;
    private Menu mMenu;

    public static void startActivity(Context context, LearningProcess learningProcess) {
        Intent intent = new Intent(context, LearningProcessActivity.class);
        // Parcels.wrap turns the model into a Parcelable so it can ride in the Intent;
        // getBundleData reverses this with Parcels.unwrap.
        intent.putExtra(BUNDLE_ARG_KEY_LEARNING_PROCESS, Parcels.wrap(learningProcess));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_process;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // If the bundle or the extra is absent, mLearningProcess stays null.
        if (bundle != null) {
            Parcelable wrappedProcess = bundle.getParcelable(BUNDLE_ARG_KEY_LEARNING_PROCESS);
            if (wrappedProcess != null) {
                mLearningProcess = Parcels.unwrap(wrappedProcess);
            }
        }
    }

    @Override
    protected void initView() {
        mLearningProcessView.setLearningProcessViewOnClickListener(process -> {
            if (process == null) {
                return;
            }

            // Step types are compared as integers, so a tap on a later step is ignored. For
            // example, with current type "3", a tap on type "5" returns here while a tap on "2"
            // goes on. Integer.parseInt throws NumberFormatException if either type is not
            // numeric.
            if (Integer.parseInt(process.getType()) > Integer.parseInt(mLearningProcess.getType())) {
                return;
            }

            // Maps the tapped value to the same constant by identity. Any value that is not one of
            // the eight constants leaves this null, and no request is sent.
            LearningProcess learningProcess = null;
            if (process == LearningProcess.BAO_MING) {
                learningProcess = LearningProcess.BAO_MING;
            } else if (process == LearningProcess.RU_XUE) {
                learningProcess = LearningProcess.RU_XUE;
            } else if (process == LearningProcess.TI_JIAN) {
                learningProcess = LearningProcess.TI_JIAN;
            } else if (process == LearningProcess.KE_YI) {
                learningProcess = LearningProcess.KE_YI;
            } else if (process == LearningProcess.KE_ER) {
                learningProcess = LearningProcess.KE_ER;
            } else if (process == LearningProcess.KE_SAN) {
                learningProcess = LearningProcess.KE_SAN;
            } else if (process == LearningProcess.KE_SI) {
                learningProcess = LearningProcess.KE_SI;
            } else if (process == LearningProcess.NA_ZHENG) {
                learningProcess = LearningProcess.NA_ZHENG;
            }

            if (learningProcess != null) {
                // The reply reaches mProcessDetailHandler, which redraws the view with
                // mLearningProcess (the current step, not the tapped one) and shows the fragment
                // for the returned detail.
                SchoolManager.getInstance().apiProcessDetail(this, learningProcess.getType(), mProcessDetailHandler);
            }
        });
    }

    @Override
    protected void initData() {
        // First load. It calls getType() on mLearningProcess, so getBundleData must already have
        // set it.
        SchoolManager.getInstance().apiProcessDetail(this, mLearningProcess.getType(), mProcessDetailHandler);
    }

    /**
     * One handler serves the first load, step taps and the refresh after a submit. A success with
     * parseable data is the only path that changes mProcessDetail's view, fragment and menu
     * together.
     */
    private final JsonHttpResponseHandler mProcessDetailHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                // If the data cannot be turned into a ProcessDetail, the result is null and the
                // screen stays as it was.
                mProcessDetail = JsonUtil.getObject(response.getData(), ProcessDetail.class);
                if (mProcessDetail != null) {
                    mLearningProcessView.setLearningProcessAndDetail(mLearningProcess, mProcessDetail);
                    showFragment(mProcessDetail);
                    updateMenu();
                }
            } else {
                showToast(response.getMessage());
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    @Override
    public void onSubmitDone() {
        // A submit may move the process on, so the current step is asked for again instead of
        // reusing mLearningProcess.
        SchoolManager.getInstance().apiCurrentProcess(this,mCurrentProcessHandler);
    }

    private final JsonHttpResponseHandler mCurrentProcessHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // optString returns an empty string when processNo is missing; then the step
                    // is left unchanged and nothing is reloaded.
                    String processStatus = jsonObject.optString("processNo");
                    if (!TextUtils.isEmpty(processStatus)) {
                        mLearningProcess = LearningProcess.toLearningProcess(processStatus);
                        SchoolManager.getInstance().apiProcessDetail(LearningProcessActivity.this, mLearningProcess.getType(), mProcessDetailHandler);
                    }
                } catch (Exception e) {
                    // A JSONObject parse error, or any exception from the steps inside, is only
                    // printed, and the screen keeps its old state.
                    e.printStackTrace();
                }

            } else {
                // A server-side failure here is shown as a prompt dialog, unlike the toast used by
                // the detail handler.
                DialogUtil.showPromptDialog(LearningProcessActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    @Override
    public void reSubmit() {
        // Picks the input fragment by matching processNo against each step's type. The RU_XUE step
        // gets processType, the KE_ER and KE_SAN steps get the whole detail, and the others take
        // no arguments. Example: a processNo equal to TI_JIAN.getType() yields
        // LearningProcessStep3Fragment. An unmatched processNo yields null, which showFragment
        // ignores.
        Fragment fragment =
                LearningProcess.BAO_MING.getType().equals(mProcessDetail.getProcessNo())
                        ? new LearningProcessStep1Fragment()
                        : LearningProcess.RU_XUE.getType().equals(mProcessDetail.getProcessNo())
                        ? LearningProcessStep2Fragment.newInstance(mProcessDetail.getProcessType())
                        : LearningProcess.TI_JIAN.getType().equals(mProcessDetail.getProcessNo())
                        ? new LearningProcessStep3Fragment()
                        : LearningProcess.KE_YI.getType().equals(mProcessDetail.getProcessNo())
                        ? new LearningProcessStep4Fragment()
                        : LearningProcess.KE_ER.getType().equals(mProcessDetail.getProcessNo())
                        ? LearningProcessStep5Fragment.newInstance(mProcessDetail)
                        : LearningProcess.KE_SAN.getType().equals(mProcessDetail.getProcessNo())
                        ? LearningProcessStep6Fragment.newInstance(mProcessDetail)
                        : LearningProcess.KE_SI.getType().equals(mProcessDetail.getProcessNo())
                        ? new LearningProcessStep7Fragment()
                        : LearningProcess.NA_ZHENG.getType().equals(mProcessDetail.getProcessNo())
                        ? new LearningProcessStep8Fragment() : null;
        showFragment(fragment);
    }

    /**
     * The status-info fragment is the default. An input fragment replaces it only when processType
     * is not "0" and processStatus is "1". Example: processType "2", status "1" and a processNo
     * matching KE_YI gives LearningProcessStep4Fragment; processType "0" always gives status info.
     * An unmatched processNo keeps the status-info fragment.
     */
    private void showFragment(ProcessDetail processDetail) {
        if (processDetail == null) {
            return;
        }
        BaseFragment fragment = LearningProcessStatusInfoFragment.newInstance(processDetail);
        if (!"0".equals(processDetail.getProcessType()) && "1".equals(processDetail.getProcessStatus())) {
            fragment =
                    LearningProcess.BAO_MING.getType().equals(processDetail.getProcessNo())
                            ? new LearningProcessStep1Fragment()
                            : LearningProcess.RU_XUE.getType().equals(processDetail.getProcessNo())
                            ? LearningProcessStep2Fragment.newInstance(processDetail.getProcessType())
                            : LearningProcess.TI_JIAN.getType().equals(processDetail.getProcessNo())
                            ? new LearningProcessStep3Fragment()
                            : LearningProcess.KE_YI.getType().equals(processDetail.getProcessNo())
                            ? new LearningProcessStep4Fragment()
                            : LearningProcess.KE_ER.getType().equals(processDetail.getProcessNo())
                            ? LearningProcessStep5Fragment.newInstance(processDetail)
                            : LearningProcess.KE_SAN.getType().equals(processDetail.getProcessNo())
                            ? LearningProcessStep6Fragment.newInstance(processDetail)
                            : LearningProcess.KE_SI.getType().equals(processDetail.getProcessNo())
                            ? new LearningProcessStep7Fragment()
                            : LearningProcess.NA_ZHENG.getType().equals(processDetail.getProcessNo())
                            ? new LearningProcessStep8Fragment() : fragment;
        }
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            try {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // replace drops whatever fragment the container held. The class simple name is
                // used as the tag, so each step fragment class has its own tag.
                fragmentTransaction.replace(R.id.mainContainer, fragment, fragment.getClass().getSimpleName());
                fragmentTransaction.commit();
            } catch (Exception e) {
                // Exceptions from the transaction, such as committing after the activity's state
                // has been saved, are printed and the old fragment stays.
                e.printStackTrace();
            }
        }
    }

    private void updateMenu() {

        if (mProcessDetail != null) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept for later changes, and returning true makes it show.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_process, menu);
        return true;
    }
}
