/*
 * Checks avatar changes on My Information through both the gallery and the camera, using a real
 * PNG written to a temporary folder. An avatar counts as set when the profile ImageView holds a
 * RoundedBitmapDrawable, which the starting picture does not. Because the 我的 tab loads its copy
 * through Glide threads, that check polls rather than reading once.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;

import com.torlalio.android.AppHost;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes an 80×60 blank image with ImageIO; TemporaryFolder deletes it after each test.
     */
    private String photo() throws Exception {
        File file = folder.newFile("photo.png");
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private static boolean roundAvatar(AppHost host) {
        return ((ImageView) host.view("profile")).getDrawable() instanceof RoundedBitmapDrawable;
    }

    /** Glide fetches the uploaded picture on its own threads, which the host does not wait for. */
    private static boolean roundAvatarLoaded(AppHost host) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 seconds in all), settling the host each
        // round so that work posted back to the main thread can run. The final call gives the
        // result whether or not the loop ran out.
        for (int i = 0; i < 100 && !roundAvatar(host); i++) {
            Thread.sleep(50);
            host.settle();
        }
        return roundAvatar(host);
    }

    @Test
    public void pickedPictureBecomesTheAvatarOnMyInformationAndMine() throws Exception {
        AppHost host = new AppHost().registerStudent("13800080061", "info8061").run("tab:3;click:menu_my_information");
        assertTrue(host.dump().contains("nickName: 学员0061") && host.dump().contains("telephone: 138*****0061"));
        // Before any pick, the profile view does not hold the rounded drawable.
        assertFalse(roundAvatar(host));

        host.run("click:avatarContainer;click:actionGallery;grant;pick:" + photo());
        assertEquals("头像设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MyInformationActivity && roundAvatar(host));
        host.run("back;tab:3");
        assertTrue(roundAvatarLoaded(host));
    }

    @Test
    public void cameraOpensOnlyOnceThePermissionsAreGranted() throws Exception {
        // Denying the permission must leave My Information on top.
        AppHost host = new AppHost().registerStudent("13800080062", "info8062")
                .run("tab:3;click:menu_my_information;click:avatarContainer;click:actionCamera;deny");
        assertTrue(host.top() instanceof MyInformationActivity);

        // Once permission is granted, the pick step supplies the photo as the camera's result.
        host.run("click:avatarContainer;click:actionCamera;grant;pick:" + photo());
        assertEquals("头像设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(roundAvatar(host));
    }
}
