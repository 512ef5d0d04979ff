// Stand-in for the Yuntongxun (Cloopen) communication SDK (an outside service that cannot run here): never initialized.
package com.yuntongxun.ecsdk;

public class ECDevice {

    /** Nothing here can start the service, so it is never initialized. */
    public static boolean isInitialized() {
        return false;
    }
}
