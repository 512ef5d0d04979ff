/*
 * Runs the profile tab. On each resume it either shows a logged-out placeholder or requests the
 * user's profile, and the response handler stores the profile and shows the nickname and a
 * circular avatar. Menu clicks arrive through onClick. The about item opens a web page without
 * login; every other item first sends logged-out users to LoginActivity. Returning from login
 * triggers a fresh profile request if a session now exists.
 */
package com.torlalio.android.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlalio.android.R;
import com.torlalio.android.activities.ContractCarRecordActivity;
import com.torlalio.android.activities.LoginActivity;
import com.torlalio.android.activities.MyInformationActivity;
import com.torlalio.android.activities.MyScheduleActivity;
import com.torlalio.android.activities.MySmartCardActivity;
import com.torlalio.android.activities.SettingsActivity;
import com.torlalio.android.activities.TransactionRecordActivity;
import com.torlalio.android.activities.WebViewActivity;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.MyMaterial;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Locale;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.profile)
    AppCompatImageView mIvProfile;
    @BindView(R.id.userNickname)
    AppCompatTextView mTvUserNickname;
    /**
     * Holds the last profile parsed from a successful response; here it is only written and passed
     * on to initMyMaterial.
     */
    private MyMaterial mMyMaterial;

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
    }

    /**
     * A response flagged as unsuccessful is shown to the user in a prompt dialog; a transport
     * failure is ignored and the views stay as they were.
     */
    private final JsonHttpResponseHandler mMyMaterialHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                mMyMaterial = JsonUtil.getObject(response.getData(), MyMaterial.class);
                initMyMaterial(mMyMaterial);
            } else {
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String msg) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get the sign-up/login label and the default avatar, and the early
        // return keeps the profile request from being sent.
        if (!UserManager.getInstance().isLoggedIn(getContext())) {
            mTvUserNickname.setText("注册/登录");
            mIvProfile.setImageResource(R.drawable.ic_avatar02);
            return;
        }
        UserManager.getInstance().apiMyMaterial(getContext(), mMyMaterialHandler);
    }

    private void initMyMaterial(MyMaterial myMaterial) {
        // A null profile, such as when parsing yields nothing, leaves the views untouched.
        if (myMaterial == null) {
            return;
        }
        mTvUserNickname.setText(myMaterial.getNickname());
        // With an empty image path the avatar keeps whatever it showed before. Otherwise Glide
        // loads the full path as a bitmap, showing ic_avatar01 while loading and on error.
        if (!TextUtils.isEmpty(myMaterial.getProfile())) {
            Glide.with(this)
                    .load(ImageUtils.getFullPath(myMaterial.getProfile()))
                    .asBitmap()
                    .error(R.drawable.ic_avatar01)
                    .placeholder(R.drawable.ic_avatar01)
                    .into(new BitmapImageViewTarget(mIvProfile) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mIvProfile.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the login state alone decides whether the profile is
        // fetched again.
        if (requestCode == LoginActivity.REQUEST_CODE) {
            if (UserManager.getInstance().isLoggedIn(getContext())) {
                UserManager.getInstance().apiMyMaterial(getContext(), mMyMaterialHandler);
            }
        }
    }

    @Override
    protected String getTitle() {
        return "我的";
    }

    @OnClick({R.id.menu_settings, R.id.menu_about, R.id.menu_my_information, R.id.menu_my_smart_card,
            R.id.menu_transaction_record, R.id.menu_car_record, R.id.menu_mine_timetable})
    public void onClick(View view) {
        // The about page needs no login, so it is handled before the login check; the format
        // string appends api/article/about to the base address.
        if (view.getId() == R.id.menu_about) {
            String url = String.format(Locale.CHINA, "%sapi/article/about", "http://www.drivingschool.example:666/app/");
            WebViewActivity.startActivity(getContext(), url, "关于我们");
            return;
        }
        // While logged out, any other item opens the login screen for a result instead of the item
        // itself, so the user must tap the item again afterwards.
        if (!UserManager.getInstance().isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivityForResult(intent, LoginActivity.REQUEST_CODE);
            return;
        }
        // The mapping follows the ids: the car-record item opens MyScheduleActivity and the
        // timetable item opens ContractCarRecordActivity; unknown ids fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.menu_settings:
                SettingsActivity.startActivity(getContext());
                break;
            case R.id.menu_my_information:
                MyInformationActivity.startActivity(getContext());
                break;
            case R.id.menu_my_smart_card:
                MySmartCardActivity.startActivity(getContext());
                break;
            case R.id.menu_transaction_record:
                TransactionRecordActivity.startActivity(getContext());
                break;
            case R.id.menu_car_record:
                MyScheduleActivity.startActivity(getContext());
                break;
            case R.id.menu_mine_timetable:
                ContractCarRecordActivity.startActivity(getContext());
                break;
            default:
                break;
        }
    }
}
