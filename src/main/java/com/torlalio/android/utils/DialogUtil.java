/*
 * Shows modal prompt dialogs built with IOSAlertDialog, titled with the system prompt string. The
 * application-wide kicked-off flag links them. The ApiResponse overload sets it on a TOKEN_INVALID
 * response and shows a not-logged-in dialog. While the flag is set, the plain message overloads
 * show nothing, so ordinary errors do not pile over that prompt. Confirming it clears the flag and
 * the cached session id, sends the need-login local broadcast and opens the login screen.
 */
package com.torlalio.android.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.torlalio.android.R;
import com.torlalio.android.activities.LoginActivity;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.AppConstants;
import com.torlalio.android.app.DJXCApplication;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.views.IOSAlertDialog;

public class DialogUtil {
    //显示提示信息
    public static void showPromptDialog(@NonNull Context context, @NonNull String msg, final View.OnClickListener listener) {
        // A null or empty message shows no dialog. A null listener is accepted and is checked only
        // when OK is clicked.
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        if (DJXCApplication.getInstance().isShowKickedOffDialog()) {
            return;
        }

        new IOSAlertDialog(context).builder()
                .setTitle(R.string.system_prompt)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    }
                })
                .show();
    }

    //显示提示信息
    public static void showPromptDialog(@NonNull Context context, @NonNull String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        if (DJXCApplication.getInstance().isShowKickedOffDialog()) {
            return;
        }

        new IOSAlertDialog(context).builder()
                .setTitle(R.string.system_prompt)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * Unlike the prompt overloads, this one ignores the kicked-off flag and does not call
     * setCancelable(false).
     */
    public static void showUnknownUrl(@NonNull Context context) {
            new IOSAlertDialog(context).builder()
                    .setTitle(R.string.system_prompt)
                    .setMessage("功能异常，请更新到最新版使用")
                    .setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
    }



    public static void showPromptDialog(@NonNull Context context, @NonNull ApiResponse apiResponse) {
        String msg = apiResponse.getMessage();
        // The flag is tested and then set. A second TOKEN_INVALID response arriving while this
        // dialog is up falls through to the else branch. There showPromptDialog(context, msg)
        // returns early because the flag is still set.
        if (apiResponse.getCode().equals(AppConstants.ResponseCode.TOKEN_INVALID) && !DJXCApplication.getInstance().isShowKickedOffDialog()) {
            DJXCApplication.getInstance().setIsShowKickedOffDialog(true);

            new IOSAlertDialog(context).builder()
                    .setCancelable(false)
                    .setTitle(R.string.system_prompt)
                    .setMessage("账号未登录")
                    .setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag is reset first so that prompts can appear again once the
                            // user has been sent to log in.
                            DJXCApplication.getInstance().setIsShowKickedOffDialog(false);

                            // These steps use the application context, not the context the dialog
                            // was shown in.
                            UserManager.getInstance().clearCachedSessionId(DJXCApplication.context());
                            Intent intent = new Intent(LocalBroadcasts.ACTION_NEED_LOGIN.getAction());
                            LocalBroadcastManager.getInstance(DJXCApplication.context()).sendBroadcast(intent);

                            LoginActivity.startActivity(DJXCApplication.context());
                        }
                    })
                    .show();
        } else if (!StringUtil.isEmpty(msg)) {
            // A response that is not a token failure but has a message gets the plain prompt,
            // which still honours the kicked-off flag.
            showPromptDialog(context,msg);
        }
    }

}
