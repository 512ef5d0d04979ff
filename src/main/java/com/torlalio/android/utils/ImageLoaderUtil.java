/*
 * Loads remote images into ImageViews through Glide and decodes content URIs into bitmaps. The
 * three displayImage overloads take a Context, an Activity or a support Fragment, which Glide.with
 * uses to scope the request. Each one centre-crops the image and shows the default resource while
 * loading and on error. All three fade the image in with one shared animator. A null target or an
 * empty URL skips the request, leaving the view's current image as it was.
 */
package com.torlalio.android.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtil {
    /**
     * All displayImage calls use this animator, and getAnimator returns it. It keeps no per-view
     * state, since each animate call receives its view.
     */
    private static ViewPropertyAnimation.Animator fadeInAnimator = new ViewPropertyAnimation.Animator() {
        @Override
        public void animate(View view) {
            // Alpha is set to 0 before the animation starts, so the view does not show fully
            // opaque before the 1000 ms ramp to 1.
            view.setAlpha(0f);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(1000);
            fadeAnim.start();
        }
    };

    /**
     * Returns the shared fade-in animator.
     *
     * @return the animator
     */
    public static ViewPropertyAnimation.Animator getAnimator() {
        return fadeInAnimator;
    }

    /**
     * 从Content provider中获取图片
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri){
        Bitmap bitmap = null;
        if (context == null || uri == null) {
            return  bitmap;
        }
        // try-with-resources closes the stream. A missing URI makes openInputStream throw
        // FileNotFoundException, an IOException caught below. decodeStream also returns null for
        // undecodable data, so callers must handle a null bitmap.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }

        return  bitmap;

    }

    /**
     * 显示网络图片
     */
    public static void displayImage(Context context,
                                    ImageView view,
                                    String url, int defaultResId) {
        if (context == null) {
            return;
        }
        if (view == null) {
            return;
        }

        // Returning here also skips the placeholder, so the view keeps whatever it showed before.
        if (StringUtil.isEmpty(url)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .centerCrop()
                .animate(fadeInAnimator)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(view);
    }

    /**
     * 显示网络图片
     */
    public static void displayImage(Activity activity,
                                    ImageView view,
                                    String url, int defaultResId) {
        // Works like the Context overload, but Glide ties the request to this activity.
        if (activity == null) {
            return;
        }
        if (view == null) {
            return;
        }

        if (StringUtil.isEmpty(url)) {
            return;
        }

        Glide.with(activity)
                .load(url)
                .centerCrop()
                .animate(fadeInAnimator)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(view);
    }

    /**
     * 显示网络图片
     */
    public static void displayImage(Fragment fragment,
                                    ImageView view,
                                    String url, int defaultResId) {
        // Works like the Context overload, but Glide ties the request to this support Fragment.
        if (fragment == null) {
            return;
        }
        if (view == null) {
            return;
        }

        if (StringUtil.isEmpty(url)) {
            return;
        }

        Glide.with(fragment)
                .load(url)
                .centerCrop()
                .animate(fadeInAnimator)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(view);
    }
}
