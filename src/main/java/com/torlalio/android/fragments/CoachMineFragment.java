/*
 * Shows the user's nickname and avatar, with entry points to personal information and settings.
 * Each onResume either shows a logged-out placeholder or requests the user's material through
 * UserManager. The reply flows through mMyMaterialHandler into initMyMaterial. Every click first
 * checks login: a logged-out user is sent to LoginActivity for a result, and onActivityResult
 * fetches the material again once login succeeds.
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
import com.torlalio.android.activities.LoginActivity;
import com.torlalio.android.activities.MyInformationActivity;
import com.torlalio.android.activities.SettingsActivity;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.MyMaterial;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

public class CoachMineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.userNickname)
    AppCompatTextView mTvUserNickname;
    @BindView(R.id.profile)
    AppCompatImageView mIvProfile;

    /**
     * Written from each successful material reply before the header is filled.
     */
    private MyMaterial mMyMaterial;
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

        // Failures are ignored, so the header keeps whatever it showed before.
        @Override
        public void onFail(String msg) {
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        if (!UserManager.getInstance().isLoggedIn(getContext())) {
            // The logged-out state resets both header views, so a previous user's name and avatar
            // do not linger.
            mTvUserNickname.setText("注册/登录");
            mIvProfile.setImageResource(R.drawable.ic_avatar01);
        } else {
            UserManager.getInstance().apiMyMaterial(getContext(), mMyMaterialHandler);
        }
    }

    private void initMyMaterial(MyMaterial myMaterial) {
        // A null parse result leaves the header as it was.
        if (null == myMaterial) {
            return;
        }

        mTvUserNickname.setText(myMaterial.getNickname());
        // With no profile path the avatar request is skipped, and the image view keeps its current
        // drawable.
        if (!TextUtils.isEmpty(myMaterial.getProfile())) {

            Glide.with(this).load(ImageUtils.getFullPath(myMaterial.getProfile()))
                    .asBitmap()
                    .error(R.drawable.ic_avatar01)
                    .placeholder(R.drawable.ic_avatar01)
                    .into(new BitmapImageViewTarget(mIvProfile) {
                        // Overriding setResource swaps the loaded bitmap for a circular drawable;
                        // the placeholder and error images are set through other paths and stay
                        // unrounded.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            circle.setCircular(true);
                            mIvProfile.setImageDrawable(circle);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code triggers a new fetch, and only if the user is now logged in.
        if (requestCode == LoginActivity.REQUEST_CODE) {
            if (UserManager.getInstance().isLoggedIn(getContext())) {
                UserManager.getInstance().apiMyMaterial(getContext(), mMyMaterialHandler);
            }
        }
    }

    @OnClick({R.id.menu_settings, R.id.menu_my_information, R.id.userInfoContainer})
    @Override
    public void onClick(View v) {
        // The login check comes first, so any of the three bound views opens login when the user
        // is logged out.
        if (!UserManager.getInstance().isLoggedIn(getContext())) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), LoginActivity.REQUEST_CODE);
            return;
        }

        switch (v.getId()) {
            // The user info container and the information menu item lead to the same screen.
            case R.id.userInfoContainer:
            case R.id.menu_my_information:
                MyInformationActivity.startActivity(getContext());
                break;
            case R.id.menu_settings:
                SettingsActivity.startActivity(getContext());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coach_mine;
    }

    @Override
    protected String getTitle() {
        return "我的";
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
    }

}
