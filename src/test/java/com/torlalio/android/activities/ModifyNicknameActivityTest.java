/*
 * Checks nickname editing from My Information. An empty nickname is refused with a toast and keeps
 * the editor open. A new nickname returns to My Information and appears both there and on the 我的
 * tab.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyNicknameActivityTest {

    @Test
    public void newNicknameShowsOnMyInformationAndMine() {
        AppHost host = new AppHost().registerStudent("13800080071", "nick8071")
                .run("tab:3;click:menu_my_information;click:nicknameContainer;text:nickname=;menu:action_confirm");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof ModifyNicknameActivity);

        host.run("text:nickname=新名字;menu:action_confirm");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MyInformationActivity);
        assertTrue(host.dump().contains("nickName: 新名字"));
        // Going back and selecting tab 3 again checks that the 我的 page shows the new nickname as
        // well.
        host.run("back;tab:3");
        assertTrue(host.dump().contains("userNickname: 新名字"));
    }
}
