package com.torlalio.android.adapter.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torlalio.android.R;
import com.torlalio.android.model.RechargeRecord;

import java.util.Locale;

/**
 * 充值记录: one recharge with its way of payment, amount and date.
 */
public class RechargeRecordHolder extends BaseViewHolder<RechargeRecord> {

    private AppCompatTextView mTvType;
    private AppCompatTextView mTvAmount;
    private AppCompatTextView mTvDate;

    public RechargeRecordHolder(ViewGroup parent) {
        super(parent, R.layout.item_recharge_record);
        mTvType = itemView.findViewById(R.id.type);
        mTvAmount = itemView.findViewById(R.id.amt);
        mTvDate = itemView.findViewById(R.id.date);
    }

    @Override
    public void setData(RechargeRecord data) {
        // The pay types are the ones the order replies use; any other shows as plain 充值.
        if ("alipay".equals(data.getType())) {
            mTvType.setText("支付宝充值");
        } else if ("wechat".equals(data.getType())) {
            mTvType.setText("微信充值");
        } else {
            mTvType.setText("充值");
        }
        mTvAmount.setText(String.format(Locale.CHINA, "+%s元", data.getAmt()));
        mTvDate.setText(data.getDate());
    }
}
