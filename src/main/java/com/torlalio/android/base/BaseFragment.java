/*
 * Base for fragments whose view is inflated from a layout the subclass supplies. onCreate hands
 * the arguments to getBundleData. onCreateView then inflates the layout, binds views, wires an
 * optional toolbar into the host activity's action bar, and calls initView and initData in that
 * order. Because of this, those two hooks run again whenever the view is recreated. Helpers for
 * titles, a wait dialog and a single replaceable toast mirror the activity base.
 */
package com.torlalio.android.base;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.utils.StringUtil;
import com.kongzue.dialog.v2.WaitDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Last toast, cancelled before each new one so toasts don't queue.
     */
    private Toast mToast;

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    private AppCompatTextView mToolbarTitle;
    private AppCompatTextView mToolbarBackTitle;
    private ViewGroup mToolbarBack;
    private Toolbar mToolbar;
    protected LayoutInflater mInflater;

    /**
     * Receives getArguments(), which is null when the fragment was created without arguments. The
     * default does nothing.
     */
    protected void getBundleData(Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleData(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = mInflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initToolbar(rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * The default null title leaves the toolbar title text empty.
     */
    protected String getTitle() {
        return null;
    }

    /**
     * Defaults to false, unlike the activity base, which shows its back control by default.
     */
    protected boolean hasBackButton() {
        return false;
    }

    protected void initToolbar(View view) {
        mToolbarTitle = (AppCompatTextView) view.findViewById(R.id.toolbar_title);
        mToolbarBack = (ViewGroup) view.findViewById(R.id.toolbar_back);
        mToolbarBackTitle = (AppCompatTextView) view.findViewById(R.id.toolbar_back_title);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // The host must be an AppCompatActivity for this cast. Its action bar title is blanked
            // so only the custom title view shows text.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                activity.setSupportActionBar(mToolbar);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setTitle("");
                }
            }
            // As in the activity base, a toolbar requires toolbar_back in the layout. A click goes
            // to the host's onBackPressed and is skipped when the fragment is detached.
            if (hasBackButton()) {
                mToolbarBack.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
            mToolbarBack.setVisibility(View.VISIBLE);
            } else {
                mToolbarBack.setVisibility(View.GONE);
            }
        }
        setToolbarTitle(getTitle());
    }

    protected void setToolbarBackTitle(String title) {
        if (mToolbarBackTitle != null) {
            mToolbarBackTitle.setText(title);
        }
    }

    protected void setToolbarBackTitle(@StringRes int titleId) {
        if (titleId != 0) {
            setToolbarBackTitle(getString(titleId));
        }
    }

    protected void setToolbarTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    protected void setToolbarTitle(@StringRes int titleId) {
        if (titleId != 0) {
            setToolbarTitle(getString(titleId));
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public AppCompatTextView getToolbarTitle() {
        return mToolbarTitle;
    }

    protected void showWaitDialog() {
        showWaitDialog(R.string.pls_wait);
    }

    protected void showWaitDialog(@StringRes int resId) {
        showWaitDialog(getString(resId));
    }

    /**
     * Unlike the activity version there is no visibility check. An empty message shows nothing.
     */
    protected void showWaitDialog(String msg) {
        if (!StringUtil.isEmpty(msg)) {
            WaitDialog.show(getContext(), msg);
        }
    }

    protected void hideWaitDialog() {
        WaitDialog.dismiss();
    }

    protected void showToast(@StringRes int resID) {
        showToast(getString(resID), Toast.LENGTH_SHORT);
    }

    protected void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    protected void showToast(String text, int duration) {

        if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
            duration = Toast.LENGTH_SHORT;
        }

        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // Errors from creating or showing the toast are printed and swallowed, so a toast request
        // never crashes the fragment.
        try {
            mToast = Toast.makeText(getContext(), text, duration);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
