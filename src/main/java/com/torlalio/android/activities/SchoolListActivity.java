/*
 * Shows school lists in three tabs, each a SchoolListFragment given a different SchoolListSort,
 * with a search box above them. Pressing the keyboard's Go action sends the box text as a local
 * broadcast and empties the box, so a search reaches whatever receivers are registered for the
 * search action rather than a tab directly.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.TabLayoutFragmentAdapter;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.base.BaseTabViewPagerActivity;
import com.torlalio.android.fragments.SchoolListFragment;
import com.torlalio.android.model.SchoolListSort;

import org.parceler.Parcels;

public class SchoolListActivity extends BaseTabViewPagerActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.searchContent)
    AppCompatEditText mEtSearchContent;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SchoolListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_list;
    }

    @Override
    protected void initView() {
        // The base initView runs first, before the editor listener is attached.
        super.initView();
        mEtSearchContent.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Only the Go action is consumed; returning false for others keeps default keyboard
        // handling. An empty box still broadcasts an empty searchKey.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            Intent intent = new Intent(LocalBroadcasts.ACTION_SEARCH.getAction());
            intent.putExtra("searchKey", mEtSearchContent.getText().toString());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            mEtSearchContent.setText(null);
            return true;
        }
        return false;
    }

    @Override
    protected void onSetupTabAdapter(final TabLayoutFragmentAdapter adapter) {
        adapter.addTab("综合", "LearningProcessFragment1", SchoolListFragment.class, getBundle(SchoolListSort.DEFAULT));
        adapter.addTab("距离", "LearningProcessFragment2", SchoolListFragment.class, getBundle(SchoolListSort.DISTANCE));
        adapter.addTab("价格", "LearningProcessFragment2", SchoolListFragment.class, getBundle(SchoolListSort.PRICE));
    }

    /**
     * The sort is wrapped with Parcels.wrap so the model can travel in a Bundle as a Parcelable;
     * readers must unwrap it from the "sort" key.
     */
    private Bundle getBundle(SchoolListSort schoolListSort) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("sort", Parcels.wrap(schoolListSort));
        return bundle;
    }

}
