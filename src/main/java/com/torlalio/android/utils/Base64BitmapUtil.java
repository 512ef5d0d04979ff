/*
 * Encodes a Bitmap as a JPEG data URI string. The bitmap is compressed at quality 80 into an
 * in-memory stream, the bytes are Base64-encoded, and the data:image/jpeg;base64, header is put in
 * front.
 */
package com.torlalio.android.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64BitmapUtil {
    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap returns null rather than a data URI.
        if (bitmap == null) {
            return null;
        }

        String result = null;
        ByteArrayOutputStream baos = null;
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so any transparency in the bitmap is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT does not set NO_WRAP, so the encoded text contains line breaks.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "data:image/jpeg;base64,"+result;
    }
}
