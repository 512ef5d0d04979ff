package com.torlalio.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 29: the message tab's conversation list and the contact picker that starts a chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void aStudentWithoutACoachChatsWithCustomerServiceAndAContactWithoutIdIsRefused() {
        AppHost student = new AppHost().registerStudent("13800130021", "abc12345").run("tab:1;menu:action_done");
        String contacts = student.dump();
        assertTrue(contacts, contacts.contains("name: 客服小周") && contacts.contains("name: 客服小吴") && !contacts.contains("教练"));

        student.run("item:listView=0");
        assertTrue(student.dump().contains("客服小周"));
        student.run("menu:action_done;item:listView=1");
        assertEquals("ID 为空", ShadowToast.getTextOfLatestToast());
        assertEquals("StudentMainActivity", student.top().getClass().getSimpleName());
    }
}
