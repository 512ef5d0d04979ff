/*
 * Builds a bottom-anchored dialog around one password field that reports itself finished on its
 * sixth character. The constructor inflates the layout and wires three hooks: a length filter, a
 * text watcher that dismisses and reports the password, and a close button that cancels.
 * Cancelling, by that button or otherwise, reaches onClose through the cancel listener. onCreate
 * runs when the dialog is first shown and sizes and places the window.
 */
package com.torlalio.android.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torlalio.android.R;
import com.torlalio.android.app.SimpleTextWatcher;

/**
 * Asks for the 6-digit pay password. The sixth digit hands the password to the listener and
 * closes the dialog; the close button or back reports onClose instead.
 */
public class InputPayPasswordDialog extends Dialog {

    private static final int PASSWORD_LENGTH = 6;

    public interface OnInputPayPasswordInputListener {
        void onInputDone(String inputText);

        void onClose();
    }

    private AppCompatEditText mEtPassword;
    private OnInputPayPasswordInputListener mOnInputPayPasswordInputListener;

    public void setOnInputPayPasswordInputListener(OnInputPayPasswordInputListener listener) {
        this.mOnInputPayPasswordInputListener = listener;
    }

    public InputPayPasswordDialog(Context context) {
        super(context);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_input_pay_password, null);
        mEtPassword = contentView.findViewById(R.id.payPassword);
        // setFilters replaces any filters the layout set, so this cap of six is the only length
        // limit; the watcher below therefore never sees more than six characters.
        mEtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH) {
                    // dismiss() does not fire the cancel listener, so a completed entry reports
                    // only onInputDone, never onClose.
                    String password = s.toString();
                    dismiss();
                    if (mOnInputPayPasswordInputListener != null) {
                        mOnInputPayPasswordInputListener.onInputDone(password);
                    }
                }
            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used rather than dismiss() so that the cancel listener below runs
                // and the caller hears onClose.
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnInputPayPasswordInputListener != null) {
                    mOnInputPayPasswordInputListener.onClose();
                }
            }
        });

        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width at the bottom, like the avatar picker, with the keyboard open at once.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's padding lets the content reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialogWindow.setAttributes(lp);
        // Focusing the field sends typed digits and the forced keyboard to it from the start.
        mEtPassword.requestFocus();
    }
}
