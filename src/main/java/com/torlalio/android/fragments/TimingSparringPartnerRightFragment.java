/*
 * Builds three grids, dates, morning slots and afternoon slots, and fills each with six
 * default-constructed items in initView. A tap on a date passes that position to
 * DateAdapter.setChecked. The match coach button opens MatchCoachActivity. initData loads nothing,
 * so the grids only ever hold these placeholder items.
 */
package com.torlalio.android.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.activities.MatchCoachActivity;
import com.torlalio.android.adapter.DateAdapter;
import com.torlalio.android.adapter.DateMorningAdapter;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.model.DateMorning;
import com.torlalio.android.model.MyDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：计时-陪练
 */

public class TimingSparringPartnerRightFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.gridView)
    GridView mGridView;

    @BindView(R.id.morningGridView)
    GridView mMorningGridView;

    @BindView(R.id.afternoonGridView)
    GridView mAfternoonGridView;

    @Override
    protected void initView(View view) {
        // The order does not matter, because each grid gets its own adapter and list.
        initDateGridView();
        initMorningGridView();
        initAfternoonGridView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timing_sparring_partner_right;
    }

    private void initMorningGridView() {
        // A new adapter for each call, so the morning and afternoon grids never share items even
        // though both use DateMorningAdapter.
        DateMorningAdapter adapter = new DateMorningAdapter(getContext());
        mMorningGridView.setAdapter(adapter);
        List<DateMorning> data = new ArrayList<>();
        data.add(new DateMorning());
        data.add(new DateMorning());
        data.add(new DateMorning());
        data.add(new DateMorning());
        data.add(new DateMorning());
        data.add(new DateMorning());
        adapter.addData(data);
    }

    private void initAfternoonGridView() {
        // A separate adapter instance from the morning grid, so changes to one grid's list leave
        // the other unchanged.
        DateMorningAdapter adapter = new DateMorningAdapter(getContext());
        mAfternoonGridView.setAdapter(adapter);
        List<DateMorning> data = new ArrayList<>();
        data.add(new DateMorning());
        data.add(new DateMorning());
        data.add(new DateMorning());
        data.add(new DateMorning());
        data.add(new DateMorning());
        data.add(new DateMorning());
        adapter.addData(data);
    }

    private void initDateGridView() {
        // Final because the click lambda below captures it.
        final DateAdapter adapter = new DateAdapter(getContext());
        mGridView.setAdapter(adapter);
        List<MyDate> data = new ArrayList<>();
        data.add(new MyDate());
        data.add(new MyDate());
        data.add(new MyDate());
        data.add(new MyDate());
        data.add(new MyDate());
        data.add(new MyDate());
        adapter.addData(data);

        // The grid position goes straight to setChecked; tapping the third cell passes 2.
        mGridView.setOnItemClickListener((parent, view, position, id) -> adapter.setChecked(position));
    }

    @OnClick({R.id.matchCoach})
    @Override
    public void onClick(View v) {
        // Only matchCoach is bound to this method, and the id check keeps other callers from
        // starting the activity.
        if(v.getId() == R.id.matchCoach) {
            MatchCoachActivity.startActivity(getContext());
        }
    }
}
