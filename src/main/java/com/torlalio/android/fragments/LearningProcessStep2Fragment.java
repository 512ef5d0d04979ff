/*
 * Collects up to three images for an enrollment submission and sends them to the server as Base64
 * strings. Tapping an image container records which preview view is current and shows the
 * UploadAvatarView action sheet. Choosing gallery or camera checks the storage (and camera)
 * permissions, then opens the picture selector with a request code. onActivityResult decodes the
 * first returned image, shows it in the current preview and stores it in the matching bitmap
 * field. Submit encodes the three bitmap fields for SchoolManager.apiSchoolEnroll, and the
 * response handler hides the wait dialog and, on success, notifies a LearningProcessSubmitCallback
 * host.
 */
package com.torlalio.android.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.interfaces.LearningProcessSubmitCallback;
import com.torlalio.android.interfaces.OnSomethingClickListener;
import com.torlalio.android.model.UploadAvatarAction;
import com.torlalio.android.utils.Base64BitmapUtil;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.ImageLoaderUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.UploadAvatarView;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;

import net.arvin.pictureselector.entities.ImageEntity;
import net.arvin.pictureselector.utils.PSConfigUtil;

/**
 * 上传报名信息
 */
public class LearningProcessStep2Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Both request codes are handled alike in onActivityResult. REQUEST_CODE_GALLERY goes to the
     * gallery selector and REQUEST_CODE_CAMERA to the camera.
     */
    private final int REQUEST_CODE_CAMERA = 1002;
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Refilled on each picker result; only its first entry is ever read.
     */
    private ArrayList<ImageEntity> selectedImages; // 选中的图片信息
    @BindView(R.id.imageView1)
    AppCompatImageView imageView1;
    @BindView(R.id.imageView2)
    AppCompatImageView imageView2;
    @BindView(R.id.imageView3)
    AppCompatImageView imageView3;
    @BindView(R.id.imageViewRootContainer3)
    ViewGroup mVgRootContainer3;

    /**
     * Created once in initView and reused for every tap; its listener is replaced on each show.
     */
    private UploadAvatarView mUploadAvatarView;
    /**
     * Set just before the action sheet opens and read when the picker result arrives. It is not
     * cleared, so a result always lands on the slot tapped last.
     */
    private AppCompatImageView mCurrentImageView;
    /**
     * Read from the arguments in onCreate; initView uses it to decide whether the third slot is
     * shown.
     */
    private String mProcessType;

    /**
     * One decoded bitmap per slot, each Base64-encoded at submit; a slot that was never picked
     * keeps null here.
     */
    private Bitmap mBitmap1;
    private Bitmap mBitmap2;
    private Bitmap mBitmap3;

    /**
     * Stores the type under "processType", the same key onCreate reads. Passing it through
     * arguments keeps the value when the fragment is recreated.
     */
    public static LearningProcessStep2Fragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("processType", type);
        LearningProcessStep2Fragment fragment = new LearningProcessStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mProcessType stays null, and initView then shows the third container
        // because null does not equal "22".
        if (bundle != null) {
            mProcessType = bundle.getString("processType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_process_step_2;
    }

    @Override
    protected void initView(View parentView) {
        selectedImages = new ArrayList<>();
        mUploadAvatarView = new UploadAvatarView(getContext());

        // The literal is on the left so a null mProcessType cannot throw. Hiding the root
        // container removes the third tap target, so mBitmap3 stays null for this type.
        if ("22".equals(mProcessType)) {
            mVgRootContainer3.setVisibility(View.GONE);
        } else {
            mVgRootContainer3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves four views; the three containers differ only in which image view they
     * pass on.
     */
    @OnClick({R.id.imageViewContainer1, R.id.imageViewContainer2, R.id.imageViewContainer3, R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewContainer1:
                showUploadFileDialog(imageView1);
                break;
            case R.id.imageViewContainer2:
                showUploadFileDialog(imageView2);
                break;
            case R.id.imageViewContainer3:
                showUploadFileDialog(imageView3);
                break;
            case R.id.submit:
                handleSubmit();
                break;
        }
    }

    /**
     * 显示相机或相册
     */
    private void showUploadFileDialog(AppCompatImageView imageView) {
        // Must be set before the sheet opens, because the picker answers later in
        // onActivityResult, which has no other way to know the target slot.
        mCurrentImageView = imageView;
        // A fresh listener is attached each time and replaces the previous one.
        mUploadAvatarView.setOnActionClickListener(new MyOnSomethingClickListener());
        mUploadAvatarView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 需加上判断是否为PSConfig选中的内容
         */
        if ((requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_CAMERA)) {
            // 清空之前选中目录
            selectedImages.clear();
            // The list has already been cleared, so a result with no intent leaves it empty and
            // changes no slot.
            if (data == null) {
                return;
            }

            // The picker's images come back under "key2"; they are copied into selectedImages.
            ArrayList<ImageEntity> result = data.getParcelableArrayListExtra("key2");
            selectedImages.addAll(result);

            // Only the first image is used; the gallery path also sets the selector's max count to
            // 1.
            if (selectedImages != null && selectedImages.size() > 0) {
                ImageEntity imageEntity = selectedImages.get(0);

                if (imageEntity != null) {
                    String path = imageEntity.getPath();
                    File file = new File(path);
                    Uri uri = Uri.fromFile(file);
                    // The stored path becomes a file URI, which ImageLoaderUtil decodes into a
                    // bitmap.
                    Bitmap bitmap = ImageLoaderUtil.decodeUriAsBitmap(getContext(), uri);

                    if (mCurrentImageView != null) {
                        mCurrentImageView.setImageBitmap(bitmap);

                        // Reference comparison maps the current view to its field. For example, a
                        // tap on imageViewContainer2 set mCurrentImageView to imageView2, so the
                        // bitmap goes into mBitmap2.
                        if (mCurrentImageView == imageView1) {
                            mBitmap1 = bitmap;

                        } else if (mCurrentImageView == imageView2) {
                            mBitmap2 = bitmap;

                        } else if (mCurrentImageView == imageView3) {
                            mBitmap3 = bitmap;
                        }
                    }

                    // The image is already shown and stored at this point; without a network only
                    // a toast appears, and the method returns before the super call.
                    if (!NetworkUtil.isNetworkAvailable(getContext())) {
                        showToast(R.string.no_network);
                        return;
                    }
                }
            }
        }

        // Other request codes go straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns the action picked on the sheet into a permission check plus a picker launch; position
     * is not read.
     */
    class MyOnSomethingClickListener implements OnSomethingClickListener<UploadAvatarAction> {
        @Override
        public void onClick(UploadAvatarAction action, int position) {
            switch (action) {
                case GALLERY:
                    // The gallery needs both read and write storage permissions.
                    boolean hasGalleryPermsGranted = (PermissionsManager.getInstance().hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE"))
                            && (PermissionsManager.getInstance().hasPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE"));

                    if (hasGalleryPermsGranted) {
                        // Set on the shared singleton right before opening the selector, so this
                        // request is limited to one image.
                        PSConfigUtil.getInstance().setMaxCount(1);
                        PSConfigUtil.getInstance().showSelector(
                                LearningProcessStep2Fragment.this, REQUEST_CODE_GALLERY
                        );

                    } else {
                        // This branch only asks for the permissions and does not open the picker;
                        // the picker opens on a later tap once they are granted.
                        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                                getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionsResultAction() {
                                    @Override
                                    public void onGranted() {
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                    }
                                }
                        );
                    }

                    break;

                case CAMERA:
                    // The camera path needs the CAMERA permission as well as both storage
                    // permissions.
                    boolean hasCameraPermsGranted = (PermissionsManager.getInstance().hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE"))
                            && (PermissionsManager.getInstance().hasPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE"))
                            && (PermissionsManager.getInstance().hasPermission(getContext(), "android.permission.CAMERA"));

                    if (hasCameraPermsGranted) {
                        // Passing this fragment routes the result back to onActivityResult with
                        // REQUEST_CODE_CAMERA.
                        PSConfigUtil.getInstance().showTakePhotoAndCrop(LearningProcessStep2Fragment.this, REQUEST_CODE_CAMERA);

                    } else {
                        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                                getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                                new PermissionsResultAction() {
                                    @Override
                                    public void onGranted() {
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                    }
                                }
                        );
                    }
                    break;
            }
        }
    }

    /**
     * 上传到服务器
     */
    private void handleSubmit() {
        // The network check comes first, so an offline tap shows a toast even before the context
        // check.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
            return;
        }

        if (getContext() == null) {
            return;
        }

        // 显示等待框
        showWaitDialog();
        // Each slot's bitmap is encoded separately. The request runs asynchronously, and its
        // answer arrives in mUploadFileHttpHandler.
        SchoolManager.getInstance().apiSchoolEnroll(getContext(),
                Base64BitmapUtil.bitmapToBase64(mBitmap1),
                Base64BitmapUtil.bitmapToBase64(mBitmap2),
                Base64BitmapUtil.bitmapToBase64(mBitmap3),
                mUploadFileHttpHandler);
    }

    /**
     * One handler is shared by every submit. Both callbacks hide the wait dialog, which pairs them
     * with showWaitDialog in handleSubmit.
     */
    private final JsonHttpResponseHandler mUploadFileHttpHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();

            if (response.isSuccess()) {
                showToast(response.getMessage());
                // The instanceof test is false when the host does not implement the callback or
                // there is no activity; in either case only the toast appears.
                if (getActivity() instanceof LearningProcessSubmitCallback) {
                    ((LearningProcessSubmitCallback) getActivity()).onSubmitDone();
                }

            } else {
                // A response that is not a success goes to a prompt dialog, while onFail shows the
                // raw string it receives as a toast.
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String strResponse) {
            hideWaitDialog();
            showToast(strResponse);
        }
    };
}
