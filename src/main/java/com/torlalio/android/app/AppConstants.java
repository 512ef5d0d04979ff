/*
 * Holds app-wide constants: a sandbox switch, the API response code strings for success and an
 * expired login token, and paging defaults where pages start at 1 and hold 10 items.
 */
package com.torlalio.android.app;

public class AppConstants {

    /**
     * 沙盒开关
     */
    public static final boolean SANDBOX_DISABLE = true;

    /**
     * API响应码
     */
    public final class ResponseCode {

        /**
         * 请求成功
         */
        public static final String SUCCESS = "0000";

        /**
         * 登陆TOKEN失效
         */
        public static final String TOKEN_INVALID = "401";
    }

    /**
     * 页码
     */
    public final class Page {

        /**
         * 起始页码
         */
        public static final int START_INDEX = 1;

        /**
         * 每页条数
         */
        public static final int LENGTH = 10;
    }
}
