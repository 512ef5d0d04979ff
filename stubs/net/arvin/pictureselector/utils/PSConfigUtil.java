// Stand-in for the arvin picture selector library (not served by any registry): opens the picker screen for the gallery or the camera.
package net.arvin.pictureselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import net.arvin.pictureselector.uis.PickImageActivity;

/**
 * Shared settings for the picker. The result comes back to the caller's onActivityResult with the
 * request code it gave: the images as an ArrayList of ImageEntity under "key2", or no data when
 * nothing was picked.
 */
public class PSConfigUtil {

    private static final PSConfigUtil INSTANCE = new PSConfigUtil();

    private int maxCount = 9;

    public static PSConfigUtil getInstance() {
        return INSTANCE;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void showSelector(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity, false), requestCode);
    }

    public void showSelector(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), false), requestCode);
    }

    public void showTakePhotoAndCrop(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity, true), requestCode);
    }

    public void showTakePhotoAndCrop(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), true), requestCode);
    }

    private Intent intent(Context context, boolean camera) {
        return new Intent(context, PickImageActivity.class)
                .putExtra(PickImageActivity.EXTRA_CAMERA, camera)
                .putExtra(PickImageActivity.EXTRA_MAX_COUNT, maxCount);
    }
}
