/*
 * Draws one transaction row from a TransactionRecord and reports taps on it. setData stores the
 * bound record in mRecord. The single click listener set up in the constructor passes that record
 * and the adapter position to the OnSomethingClickListener, if one was set. getStatusName turns
 * the status code into the label shown.
 */
package com.torlalio.android.adapter.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torlalio.android.R;
import com.torlalio.android.interfaces.OnSomethingClickListener;
import com.torlalio.android.model.TransactionRecord;

import java.util.Locale;

/**
 * 交易记录: one order with title, amount, status and date. A tap on the row goes to the listener
 * with the record shown.
 */
public class TransactionViewHolder extends BaseViewHolder<TransactionRecord> {

    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvAmount;
    private AppCompatTextView mTvStatus;
    private AppCompatTextView mTvDate;
    /**
     * The last bound record. It is null until setData first runs, and taps before then are
     * ignored.
     */
    private TransactionRecord mRecord;
    /**
     * May be set or replaced at any time. With none set, taps do nothing.
     */
    private OnSomethingClickListener<TransactionRecord> mOnSomethingClickListener;

    public TransactionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_transaction);
        mTvTitle = itemView.findViewById(R.id.title);
        mTvAmount = itemView.findViewById(R.id.amt);
        mTvStatus = itemView.findViewById(R.id.status);
        mTvDate = itemView.findViewById(R.id.date);
        // One listener lasts for the holder's whole life and reads mRecord at the moment of the
        // tap. After rebinding, it reports the new record without being registered again.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSomethingClickListener != null && mRecord != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows moves in the adapter.
                    mOnSomethingClickListener.onClick(mRecord, getAdapterPosition());
                }
            }
        });
    }

    public void setOnSomethingClickListener(OnSomethingClickListener<TransactionRecord> onSomethingClickListener) {
        this.mOnSomethingClickListener = onSomethingClickListener;
    }

    @Override
    public void setData(TransactionRecord data) {
        mRecord = data;
        mTvTitle.setText(data.getTitle());
        // For example, an amount of "120.00" shows as "120.00元". A null amount prints "null元",
        // because %s formats null as "null".
        mTvAmount.setText(String.format(Locale.CHINA, "%s元", data.getAmt()));
        mTvStatus.setText(getStatusName(data.getStatus()));
        mTvDate.setText(data.getDate());
    }

    /**
     * The status codes are those of the TransactionType tabs; an unknown one shows as sent.
     */
    private static String getStatusName(String status) {
        // For example, "2" gives 已付款. "5" is returned as it is. A null status is also returned,
        // which leaves the status text empty.
        if ("1".equals(status)) return "待付款";
        if ("2".equals(status)) return "已付款";
        if ("3".equals(status)) return "待退款";
        if ("4".equals(status)) return "已退款";
        return status;
    }
}
