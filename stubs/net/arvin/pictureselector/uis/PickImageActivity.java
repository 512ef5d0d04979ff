// Stand-in for the arvin picture selector library (not served by any registry): hands the pick to the system gallery or camera and returns local copies.
package net.arvin.pictureselector.uis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import net.arvin.pictureselector.entities.ImageEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Has no screen of its own. The gallery's picks are copied into the cache folder; a camera photo is
 * written there through the app's FileProvider ("<package>.fileprovider", cache-path) and cropped
 * to a centred square. Every image is returned as a file path under "key2".
 */
public class PickImageActivity extends Activity {

    public static final String EXTRA_CAMERA = "camera";
    public static final String EXTRA_MAX_COUNT = "maxCount";
    private static final String KEY_PHOTO = "photo";
    private static final int REQUEST_PICK = 1;

    private File mPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String photo = savedInstanceState.getString(KEY_PHOTO);
            mPhoto = photo == null ? null : new File(photo);
            return;
        }
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            mPhoto = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mPhoto);
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhoto != null) {
            outState.putString(KEY_PHOTO, mPhoto.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<ImageEntity> images = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (mPhoto != null) {
                // The crop is a fixed centred square with no step for the user, unlike the
                // library, which lets the user set the crop area on a screen of its own.
                if (cropToSquare(mPhoto)) {
                    images.add(new ImageEntity(mPhoto.getPath()));
                }
            } else if (data != null) {
                int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
                ClipData clip = data.getClipData();
                // The system gallery does not enforce the count, so any picks beyond maxCount are
                // dropped here, whereas the library's own picking screen stops the user at
                // maxCount.
                for (int i = 0; clip != null && i < clip.getItemCount() && images.size() < max; i++) {
                    copy(clip.getItemAt(i).getUri(), images);
                }
                if (images.isEmpty() && data.getData() != null) {
                    copy(data.getData(), images);
                }
            }
        }
        if (!images.isEmpty()) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("key2", images));
        }
        finish();
    }

    private void copy(Uri uri, ArrayList<ImageEntity> images) {
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            images.add(new ImageEntity(file.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps the centred square of the photo, written back to the same file. */
    private static boolean cropToSquare(File file) {
        Bitmap photo = BitmapFactory.decodeFile(file.getPath());
        if (photo == null) {
            return false;
        }
        int side = Math.min(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
        try (OutputStream out = new FileOutputStream(file)) {
            return square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
