package com.torlalio.android.api;

import com.torlalio.android.app.AppConstants;

/**
 * One API reply: code, message and the raw "data" text, filled by ApiHttpResponseHandler.
 */
public class ApiResponse {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Only the code "0000" counts as success.
     */
    public boolean isSuccess() {
        return AppConstants.ResponseCode.SUCCESS.equals(code);
    }
}
