/*
 * Shows the signed-in user's profile (avatar, nickname and a masked phone number) and lets the
 * user replace the avatar or open nickname editing. initData fetches the profile through
 * UserManager, and mMyMaterialHandler stores the parsed MyMaterial in mMyMaterial and renders it
 * with initMyMaterial. Tapping the avatar opens UploadAvatarView, whose listener checks
 * permissions before starting the picture selector with the camera or gallery request code.
 * onActivityResult decodes the picked file, shows it as a circle and uploads it Base64-encoded,
 * while a successful nickname edit triggers a fresh profile fetch. mCtype is read once in initView
 * and gates nickname editing there and in onClick.
 */
package com.torlalio.android.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.interfaces.OnSomethingClickListener;
import com.torlalio.android.model.MyMaterial;
import com.torlalio.android.model.UploadAvatarAction;
import com.torlalio.android.utils.Base64BitmapUtil;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.ImageLoaderUtil;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.UploadAvatarView;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import net.arvin.pictureselector.entities.ImageEntity;
import net.arvin.pictureselector.utils.PSConfigUtil;

public class MyInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes handed to the picture selector. onActivityResult sends both to the same avatar
     * handling, but it tests ModifyNicknameActivity.REQUEST_CODE first, so a code equal to that
     * one would be taken as a nickname result.
     */
    private final int REQUEST_CODE_CAMERA = 1002;
    private final int REQUEST_CODE_GALLERY = 1001;
    @BindView(R.id.profile)
    AppCompatImageView mIvProfile;
    @BindView(R.id.nickName)
    AppCompatTextView mTvNickName;
    @BindView(R.id.telephone)
    AppCompatTextView mTvTelephone;
    /**
     * Cached user type, compared with "9" in both initView and onClick; it is read only once, in
     * initView.
     */
    private String mCtype;
    private UploadAvatarView mUploadAvatarView;
    /**
     * Receives the selector's result entries. It is cleared on every camera or gallery result, so
     * only the latest pick is ever read.
     */
    private ArrayList<ImageEntity> selectedImages;
    /**
     * Last profile parsed from the server. It stays null until the first successful fetch, and
     * until then a tap on the nickname row does nothing.
     */
    private MyMaterial mMyMaterial;

    /**
     * Plain launch with no extras and no result expected.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        selectedImages = new ArrayList<>();
        // The listener is set through a field initializer, so it already exists when it is
        // attached here.
        mUploadAvatarView = new UploadAvatarView(this);
        mUploadAvatarView.setOnActionClickListener(mOnUploadAvatarActionClickListener);

        mCtype = UserManager.getInstance().getUserTypeFromCache(this);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_right_arrow);
        // user type "9" cannot edit the nickname, so no arrow is shown
        boolean isTrial = "9".equals(mCtype);
        // Only the end drawable is set; the start, top and bottom drawables are cleared to null.
        mTvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, isTrial ? null : drawable, null);
    }

    /**
     * Receives the choice made in UploadAvatarView and ignores the int argument. The camera path
     * needs three permissions and the gallery path two. When any of them is missing, the
     * permissions are requested, and only onGranted starts the same selector flow; a denial starts
     * nothing.
     */
    private final OnSomethingClickListener<UploadAvatarAction> mOnUploadAvatarActionClickListener =
            new OnSomethingClickListener<UploadAvatarAction>() {
                @Override
                public void onClick(UploadAvatarAction uploadAvatarAction, int type) {
                    switch (uploadAvatarAction) {
                        case CAMERA:
                            // The && chain short-circuits, so the later checks are skipped once
                            // one permission is missing.
                            boolean granted = PermissionsManager.getInstance()
                                    .hasPermission(MyInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    && PermissionsManager.getInstance()
                                    .hasPermission(MyInformationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    && PermissionsManager.getInstance()
                                    .hasPermission(MyInformationActivity.this, Manifest.permission.CAMERA);
                            if (granted) {
                                // Take-and-crop flow; the cropped image comes back in
                                // onActivityResult under REQUEST_CODE_CAMERA.
                                PSConfigUtil.getInstance().showTakePhotoAndCrop(MyInformationActivity.this, REQUEST_CODE_CAMERA);
                            } else {
                                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(MyInformationActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA}, new PermissionsResultAction() {
                                            @Override
                                            public void onGranted() {
                                                PSConfigUtil.getInstance().showTakePhotoAndCrop(MyInformationActivity.this, REQUEST_CODE_CAMERA);
                                            }

                                            @Override
                                            public void onDenied(String permission) {

                                            }
                                        });
                            }
                            break;
                        case GALLERY:
                            granted = PermissionsManager.getInstance()
                                    .hasPermission(MyInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    && PermissionsManager.getInstance()
                                    .hasPermission(MyInformationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (granted) {
                                // The count is set to 1 right before every showSelector call,
                                // because onActivityResult only ever reads the first returned
                                // image.
                                PSConfigUtil.getInstance().setMaxCount(1);
                                PSConfigUtil.getInstance().showSelector(MyInformationActivity.this, REQUEST_CODE_GALLERY);
                            } else {
                                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(MyInformationActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                                            @Override
                                            public void onGranted() {
                                                PSConfigUtil.getInstance().setMaxCount(1);
                                                PSConfigUtil.getInstance().showSelector(MyInformationActivity.this, REQUEST_CODE_GALLERY);
                                            }

                                            @Override
                                            public void onDenied(String permission) {

                                            }
                                        });
                            }
                            break;
                    }
                }
            };

    /**
     * Returns early on null. The phone number is shown unchanged unless it is exactly 11
     * characters long.
     */
    private void initMyMaterial(MyMaterial myMaterial) {
        if (myMaterial == null) {
            return;
        }
        String phone = myMaterial.getPhone();
        mTvNickName.setText(myMaterial.getNickname());
        mTvTelephone.setText(phone);
        // mask the middle digits of an 11-digit phone number
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // Example: "13812345678" gives substring(0,3) = "138" and substring(7,11) = "5678", so
            // it is shown as "138*****5678".
            mTvTelephone.setText(String.format(Locale.CHINA, "%s*****%s", phone.substring(0, 3), phone.substring(7, 11)));
        }

        // The avatar is loaded only when a profile path is present; otherwise the view keeps its
        // current image. The placeholder is shown while loading and the error drawable if loading
        // fails.
        if (!TextUtils.isEmpty(myMaterial.getProfile())) {
            Glide.with(this).load(ImageUtils.getFullPath(myMaterial.getProfile()))
                    .asBitmap()
                    .error(R.drawable.ic_avatar01).placeholder(R.drawable.ic_avatar01)
                    .into(new BitmapImageViewTarget(mIvProfile) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mIvProfile.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Used by both initData and the nickname-edit result. A successful response is parsed into
     * mMyMaterial and rendered; a server error message or a transport failure message is shown as
     * a toast. This handler opens no wait dialog, unlike the upload handler.
     */
    private final JsonHttpResponseHandler mMyMaterialHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                mMyMaterial = JsonUtil.getObject(response.getData(), MyMaterial.class);
                initMyMaterial(mMyMaterial);
            } else {
                showToast(response.getMessage());
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ModifyNicknameActivity.REQUEST_CODE) {
            // Only RESULT_OK refetches the profile, so a cancelled edit leaves the screen
            // unchanged.
            if (resultCode == RESULT_OK) {
                UserManager.getInstance().apiMyMaterial(this, mMyMaterialHandler);
            }
        } else if (requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_CAMERA) {
            // The list is cleared before the null check so a cancelled pick leaves no old entries.
            // This branch relies on data being null to detect that nothing was picked, not on
            // resultCode.
            selectedImages.clear();
            if (data == null) {
                return;
            }
            selectedImages.addAll(data.<ImageEntity>getParcelableArrayListExtra("key2"));
            if (selectedImages != null && selectedImages.size() > 0) {
                // Only the first entry is used, which matches the maximum count of 1 set before
                // the gallery opens.
                ImageEntity imageEntity = selectedImages.get(0);
                if (imageEntity != null) {
                    String imgPath = imageEntity.getPath();
                    // The file path is turned into a file Uri and decoded. The preview is set
                    // before the network check, so the new avatar shows even when no upload
                    // happens.
                    Bitmap bitmap = ImageLoaderUtil.decodeUriAsBitmap(this, Uri.fromFile(new File(imgPath)));
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    mIvProfile.setImageDrawable(circularBitmapDrawable);
                    // Offline, the picked image stays as a local preview only and nothing is sent.
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        showToast(R.string.no_network);
                        return;
                    }
                    // The wait dialog is closed by mUploadFileHttpHandler on both success and
                    // failure.
                    showWaitDialog();
                    UserManager.getInstance().apiUploadFile(this, Base64BitmapUtil.bitmapToBase64(bitmap), mUploadFileHttpHandler);
                }
            }

        }
        // The superclass still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the wait dialog first on every outcome. Success shows a toast, a server rejection is
     * shown as a prompt dialog built from the response, and a transport failure is shown as a
     * toast. The local preview is left in place in all cases.
     */
    private final JsonHttpResponseHandler mUploadFileHttpHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                showToast("头像设置成功");
            } else {
                DialogUtil.showPromptDialog(MyInformationActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            hideWaitDialog();
            showToast(message);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_information;
    }

    @Override
    protected void initData() {
        // Fetches the profile whenever initData runs; the result is handled by mMyMaterialHandler.
        UserManager.getInstance().apiMyMaterial(this, mMyMaterialHandler);
    }

    @Override
    @OnClick({R.id.avatarContainer, R.id.nicknameContainer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarContainer:
                mUploadAvatarView.show();
                break;
            case R.id.nicknameContainer:
                // Same type check as in initView: for type "9", a tap on the nickname row is
                // ignored.
                boolean isTrial = "9".equals(mCtype);
                if (isTrial) {
                    return;
                }
                // Passes the current nickname so the editor starts with it. The result comes back
                // under ModifyNicknameActivity.REQUEST_CODE.
                if (mMyMaterial != null) {
                    ModifyNicknameActivity.startActivityForResult(this, mMyMaterial.getNickname());
                }
                break;
            default:
                break;
        }
    }
}
