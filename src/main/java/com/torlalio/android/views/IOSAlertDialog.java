/*
 * Wraps a plain Dialog around an inflated layout and exposes it through a fluent builder whose
 * setters each return the same instance. builder() creates every view and the Dialog, so every
 * other method depends on it having run. The setters only fill in text, visibility and listeners,
 * and show() displays the result. Both buttons go through one private helper, which makes the
 * dialog close itself after the caller's listener.
 */
package com.torlalio.android.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torlalio.android.R;

/**
 * Centred alert with a title, a message and up to two buttons, set up in a chain:
 * new IOSAlertDialog(ctx).builder().setTitle(..).setMessage(..).setPositiveButton(..).show().
 * A tapped button runs its listener, then closes the dialog.
 */
public class IOSAlertDialog {

    private final Context mContext;
    /**
     * These stay null until builder() runs, so any setter or show() called earlier throws
     * NullPointerException.
     */
    private Dialog mDialog;
    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvMessage;
    private AppCompatTextView mBtnNegative;
    private AppCompatTextView mBtnPositive;

    public IOSAlertDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Must be called first. Title and buttons stay hidden until they are set.
     */
    public IOSAlertDialog builder() {
        View view = View.inflate(mContext, R.layout.view_ios_alert_dialog, null);
        mTvTitle = view.findViewById(R.id.alertTitle);
        mTvMessage = view.findViewById(R.id.alertMessage);
        mBtnNegative = view.findViewById(R.id.btnNegative);
        mBtnPositive = view.findViewById(R.id.btnPositive);
        // The message view is not hidden, so a dialog built without setMessage still shows that
        // view with whatever text the layout gives it.
        mTvTitle.setVisibility(View.GONE);
        mBtnNegative.setVisibility(View.GONE);
        mBtnPositive.setVisibility(View.GONE);

        mDialog = new Dialog(mContext);
        // Must come before setContentView, or Android throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            // The window's own background is made transparent so only the layout's drawing shows;
            // with no window the size is left at the Dialog default.
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of the screen width, content height.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public IOSAlertDialog setTitle(@StringRes int titleId) {
        mTvTitle.setText(titleId);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public IOSAlertDialog setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    public IOSAlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public IOSAlertDialog setPositiveButton(@StringRes int textId, final View.OnClickListener listener) {
        setButton(mBtnPositive, textId, listener);
        return this;
    }

    public IOSAlertDialog setNegativeButton(@StringRes int textId, final View.OnClickListener listener) {
        setButton(mBtnNegative, textId, listener);
        return this;
    }

    /**
     * Each call replaces the button's previous click listener; a null listener yields a button
     * that only closes the dialog.
     */
    private void setButton(AppCompatTextView button, @StringRes int textId, final View.OnClickListener listener) {
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismiss comes after the listener, so the listener still sees the dialog showing,
                // and an exception thrown by it leaves the dialog open.
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }
}
