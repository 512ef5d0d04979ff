// Stand-in for the anthonycr Grant permissions library (not served by any registry): checks and requests runtime permissions through the platform.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks the platform for the permissions that are missing and keeps each caller's action until the
 * activity hands the answer on through {@link #notifyPermissionsChange(String[], int[])}.
 * A permission the manifest does not declare can never be granted or asked for, so it does not
 * hold a request back.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    /** Requests still waiting for an answer. */
    private final List<Pending> mPending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        String[] declared = declaredPermissions(activity);
        requestPermissionsIfNecessaryForResult(activity, declared, action);
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        Set<String> declared = new HashSet<>(Arrays.asList(declaredPermissions(activity)));
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (declared.contains(permission) && !hasPermission(activity, permission)
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        mPending.add(new Pending(missing, action));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Called by the activity from onRequestPermissionsResult. */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            boolean granted = results[i] == PackageManager.PERMISSION_GRANTED;
            for (Pending pending : new ArrayList<>(mPending)) {
                if (!pending.waiting.remove(permissions[i])) {
                    continue;
                }
                if (!granted || pending.waiting.isEmpty()) {
                    mPending.remove(pending);
                    if (pending.action == null) {
                        continue;
                    }
                    if (granted) {
                        pending.action.onGranted();
                    } else {
                        pending.action.onDenied(permissions[i]);
                    }
                }
            }
        }
    }

    private static String[] declaredPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    private static class Pending {
        final Set<String> waiting;
        final PermissionsResultAction action;

        Pending(List<String> waiting, PermissionsResultAction action) {
            this.waiting = new HashSet<>(waiting);
            this.action = action;
        }
    }
}
