/*
 * A bottom-sheet style dialog that offers camera, gallery and cancel actions for an avatar upload.
 * The constructor inflates the content and routes all three buttons to this class's onClick.
 * onCreate stretches the window across the bottom of the screen, with a dim behind it and a slide
 * animation. onClick reports the chosen action to the listener, if one is set, and then always
 * dismisses the dialog.
 */
package com.torlalio.android.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torlalio.android.R;
import com.torlalio.android.interfaces.OnSomethingClickListener;
import com.torlalio.android.model.UploadAvatarAction;

public class UploadAvatarView extends Dialog implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView mActionCamera;
    private AppCompatTextView mActionGallery;
    private AppCompatTextView mActionCancel;
    /**
     * May stay null, in which case a tap only dismisses the dialog.
     */
    private OnSomethingClickListener<UploadAvatarAction> mOnActionClickListener;

    public void setOnActionClickListener(OnSomethingClickListener<UploadAvatarAction> onActionClickListener) {
        this.mOnActionClickListener = onActionClickListener;
    }

    public UploadAvatarView(Context context) {
        super(context);
        this.mContext = context;
        View contentView = getLayoutInflater().inflate(R.layout.dialog_upload_avatar, null);

        mActionCamera = contentView.findViewById(R.id.actionCamera);
        mActionGallery = contentView.findViewById(R.id.actionGallery);
        mActionCancel = contentView.findViewById(R.id.actionCancel);

        mActionCamera.setOnClickListener(this);
        mActionGallery.setOnClickListener(this);
        mActionCancel.setOnClickListener(this);

        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // Changes made to these attributes take effect only once setAttributes writes them back at
        // the end of the method.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Darkens whatever lies behind the dialog to half.
        lp.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.DialogAnimFromBottomToTop);
        // A transparent background lets the layout's own background show, with no default dialog
        // frame.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (mOnActionClickListener == null) {
            dismiss();
            return;
        }
        // The second argument pairs each action with a fixed index: camera 0, gallery 1, cancel 2.
        // An id outside these cases reports nothing, but the dialog is still dismissed.
        switch (v.getId()) {
            case R.id.actionCamera:
                mOnActionClickListener.onClick(UploadAvatarAction.CAMERA, 0);
                break;
            case R.id.actionGallery:
                mOnActionClickListener.onClick(UploadAvatarAction.GALLERY, 1);
                break;
            case R.id.actionCancel:
                mOnActionClickListener.onClick(UploadAvatarAction.CANCEL, 2);
                break;
        }
        dismiss();
    }
}
