/*
 * Lists CoachDetailsModel2 entries, each as an item_school_discuss row holding a tag flow layout.
 * getRealView reuses or builds the row holder, then gives the flow layout a fresh TagAdapter over
 * a two-entry list. That adapter inflates one item_tags_flow_1 view per entry, with the flow
 * layout as parent.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.CoachDetailsModel2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CoachDetailsAdapter2 extends BaseListAdapter<CoachDetailsModel2> {

    public CoachDetailsAdapter2(Context context) {
        super(context);
    }

    static class ViewHolder {
        @BindView(R.id.itemsTagFlowLayout)
        TagFlowLayout itemsTagFlowLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Same reuse rule as the other list adapters: inflate and tag a row only when no tagged
        // view is offered.
        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_school_discuss, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        CoachDetailsModel2 item = getItem(position);

        List<String> tags = new ArrayList<>();
        tags.add("");
        tags.add("");

        // A new TagAdapter is set on every bind, so a recycled row's flow layout is rebuilt rather
        // than kept.
        holder.itemsTagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                return getLayoutInflater(getContext()).inflate(R.layout.item_tags_flow_1, parent, false);
            }
        });

        return view;
    }
}
