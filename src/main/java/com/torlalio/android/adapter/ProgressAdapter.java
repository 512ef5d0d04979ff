/*
 * Binds learning-progress entries to RecyclerView rows, showing the index, the name, and the
 * entry's nodes as one multi-line text. The details view is shown only when there is at least one
 * node.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.torlalio.android.R;
import com.torlalio.android.model.Progress;
import com.torlalio.android.model.ProgressNode;

import java.util.List;

/**
 * 学习进度
 */

public class ProgressAdapter extends BaseRecyclerViewAdapter<Progress> {
    public ProgressAdapter(Context context) {
        super(context, false);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Progress data, int position) {
        holder.setText(R.id.index, String.valueOf(data.getIndex()));
        holder.setText(R.id.name, data.getName());
        AppCompatTextView details = holder.getView(R.id.details);
        List<ProgressNode> node = data.getNode();
        // A null or empty node list clears and hides the details view; the text is cleared as well
        // because a reused row may still hold another entry's nodes.
        if (node==null || node.size() <= 0) {
            details.setText(null);
            details.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < node.size(); i++) {
                ProgressNode progressNode = node.get(i);
                builder.append(progressNode.getName());
                builder.append("(");
                builder.append(progressNode.getDate());
                builder.append(")");
                // The line break goes only between nodes, so nodes A dated d1 and B dated d2 give
                // A(d1), a line break, then B(d2), with no trailing break.
                if (i!=node.size() - 1){
                    builder.append("\n");
                }
            }
            details.setText(builder.toString());
            details.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_progress;
    }
}
