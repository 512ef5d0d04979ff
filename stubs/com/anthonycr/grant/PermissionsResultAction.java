// Stand-in for the anthonycr Grant permissions library (not served by any registry): the callback of a permission request.
package com.anthonycr.grant;

/**
 * Told once per request: onGranted when every asked permission is held, otherwise onDenied with
 * the first permission that was refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
