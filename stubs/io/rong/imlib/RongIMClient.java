// Stand-in for the RongCloud IM library (an outside IM service that cannot run here): connection callback and error codes.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        /** connect was given no token. */
        EMPTY_TOKEN
    }

    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        /** Gets the id of the connected user. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
