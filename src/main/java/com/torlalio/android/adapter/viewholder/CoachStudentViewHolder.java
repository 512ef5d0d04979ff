/*
 * Draws one student row of a RecyclerView list. The constructor inflates item_coach_student and
 * caches its five views once. setData fills them from a Student each time the row is bound. The
 * avatar is loaded by Glide from the full path of the profile value, and the default avatar is
 * shown when there is none.
 */
package com.torlalio.android.adapter.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torlalio.android.R;
import com.torlalio.android.model.Student;
import com.torlalio.android.utils.ImageUtils;

/**
 * 学员: one student of the coach with avatar, name, phone, class type and current stage.
 */
public class CoachStudentViewHolder extends BaseViewHolder<Student> {

    private AppCompatImageView mIvProfile;
    private AppCompatTextView mTvName;
    private AppCompatTextView mTvPhone;
    private AppCompatTextView mTvClassType;
    private AppCompatTextView mTvProcess;

    public CoachStudentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_coach_student);
        mIvProfile = itemView.findViewById(R.id.profile);
        mTvName = itemView.findViewById(R.id.name);
        mTvPhone = itemView.findViewById(R.id.phone);
        mTvClassType = itemView.findViewById(R.id.dsctype);
        mTvProcess = itemView.findViewById(R.id.processName);
    }

    @Override
    public void setData(Student data) {
        if (TextUtils.isEmpty(data.getProfile())) {
            // Rows are reused, so this cancels any load started for an earlier student in this
            // view. Without it, a late image could replace the default avatar.
            Glide.clear(mIvProfile);
            mIvProfile.setImageResource(R.drawable.ic_avatar01);
        } else {
            // The same default avatar is shown while the image loads and if loading fails, so the
            // row never keeps a previous student's picture.
            Glide.with(getContext()).load(ImageUtils.getFullPath(data.getProfile()))
                    .placeholder(R.drawable.ic_avatar01).error(R.drawable.ic_avatar01).into(mIvProfile);
        }
        // Every text is set on each bind, so nothing from an earlier student stays in a reused
        // row.
        mTvName.setText(data.getName());
        mTvPhone.setText(data.getPhone());
        mTvClassType.setText(data.getDsctype());
        mTvProcess.setText(data.getProcessName());
    }
}
