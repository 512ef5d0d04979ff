/*
 * Checks the message tab for a registered student. The student's contact list holds customer
 * service only. Picking a contact opens a chat, or a toast refuses it when the contact has no id.
 * Recreating StudentMainActivity must leave exactly one ConversationListFragment in its fragment
 * manager.
 */
package com.torlalio.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.torlalio.android.AppHost;
import com.torlalio.android.R;
import com.torlalio.android.activities.StudentMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.fragment.ConversationListFragment;

/** Job 29: the message tab's conversation list and the contact picker that starts a chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void aStudentWithoutACoachChatsWithCustomerServiceAndAContactWithoutIdIsRefused() {
        AppHost student = new AppHost().registerStudent("13800130021", "abc12345").run("tab:1;menu:action_done");
        String contacts = student.dump();
        // The dump is passed as the failure message, so a failed check shows the whole screen. A
        // fresh registration has no coach, so only the two customer-service names are expected and
        // any coach entry fails the check.
        assertTrue(contacts, contacts.contains("name: 客服小周") && contacts.contains("name: 客服小吴") && !contacts.contains("教练"));

        student.run("item:listView=0");
        assertTrue(student.dump().contains("客服小周"));
        student.run("menu:action_done;item:listView=1");
        // Picking the second contact must only raise this toast, and the next check proves no chat
        // screen was pushed.
        assertEquals("ID 为空", ShadowToast.getTextOfLatestToast());
        assertEquals("StudentMainActivity", student.top().getClass().getSimpleName());
    }

    /** The message tab of the screen that a rotation recreates, shown again. */
    @Test
    public void theMessageTabOfARecreatedScreenHoldsOneConversationList() {
        AppHost host = new AppHost().registerStudent("13800130022", "abc12345");
        // A separate controller builds this StudentMainActivity outside AppHost, so the test can
        // recreate it directly.
        ActivityController<StudentMainActivity> main = Robolectric.buildActivity(StudentMainActivity.class).setup();
        ((TabHost) main.get().findViewById(R.id.tabhost)).setCurrentTab(1);
        // The tab is selected before recreate, so the old instance already holds the conversation
        // list. Selecting the tab again after recreate would give a second list if the restored
        // fragment were not reused.
        main.recreate();
        ((TabHost) main.get().findViewById(R.id.tabhost)).setCurrentTab(1);
        // Settling lets pending work from the tab switch finish before the fragments are counted.
        host.settle();
        int lists = 0;
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof ConversationListFragment ? 1 : 0;
        }
        // Exactly one list may remain; a duplicate from the restored state and the new tab would
        // give two.
        assertEquals(1, lists);
    }
}
