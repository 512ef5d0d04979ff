/*
 * Runs the message tab: it shows the chat conversation list and opens new chats picked from a
 * contact list. initView reads the cached contacts, puts a conversation list fragment into the
 * rong_content container, and registers group and user info providers that look up ids in those
 * contacts. Each resume reconnects to the chat service with the cached token. The options menu
 * opens IMContactsListActivity for a result, and onActivityResult turns the returned id, name and
 * type into a private or group chat.
 */
package com.torlalio.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.torlalio.android.R;
import com.torlalio.android.activities.IMContactsListActivity;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.IMContact;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class MessageFragment extends BaseFragment {
    /**
     * Contacts read once in initView and searched by both info providers, so contacts cached later
     * are not seen until the view is built again; a null cache makes every lookup return null.
     */
    private List<IMContact> mIMContact;

    @Override
    protected void initView(View view) {
        mIMContact = UserManager.getInstance().getCachedIMContact(getContext());
        setHasOptionsMenu(true);
        ConversationListFragment listFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .build();
        listFragment.setUri(uri);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The list goes into the host activity's fragment manager rather than this fragment's
        // child manager, so its lifetime follows the activity; it replaces the list of an earlier
        // view.
        transaction.replace(R.id.rong_content, listFragment);
        transaction.commit();
        // These providers are registered through static RongIM calls, so the anonymous classes
        // keep a reference to this fragment and answer every id from mIMContact.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                return getIMContactGroup(groupId);
            }
        }, false);
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                return getIMContactUser(userId);
            }
        }, false);
    }

    /**
     * Scans the cached contacts in order and turns the first one whose id matches into a Group;
     * for ids ["a","b"], a lookup of "b" uses the second entry, and "c" returns null.
     */
    private Group getIMContactGroup(String id) {
        if (mIMContact != null) {
            for (IMContact imContact : mIMContact) {
                if (imContact.getId().equals(id)) {
                    return new Group(imContact.getId(), imContact.getName(), Uri.parse(imContact.getPortrait()));
                }
            }
        }
        return null;
    }

    /**
     * Uses the same scan as getIMContactGroup but builds a UserInfo, so any id in the list
     * resolves as both a user and a group.
     */
    private UserInfo getIMContactUser(String id) {
        if (mIMContact != null) {
            for (IMContact imContact : mIMContact) {
                if (imContact.getId().equals(id)) {
                    return new UserInfo(imContact.getId(), imContact.getName(), Uri.parse(imContact.getPortrait()));
                }
            }
        }
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_im, menu);
    }

    /**
     * Runs on every resume, so a connection is tried each time the tab comes back. A null or empty
     * token skips the attempt, and the callbacks ignore every outcome.
     */
    @Override
    public void onResume() {
        super.onResume();
        String token = UserManager.getInstance().getCachedToken(getContext());
        if (!TextUtils.isEmpty(token)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userId) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }


    }

    /**
     * Acts only on a RESULT_OK reply to the contact-list request. An empty id shows a toast.
     * Otherwise type "1" opens a private chat, "2" opens a group chat, and any other type does
     * nothing. The context check skips the chat once the fragment is detached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMContactsListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String chatId = data.getStringExtra("id");
            String chatName = data.getStringExtra("name");
            String chatType = data.getStringExtra("type");
            if (TextUtils.isEmpty(chatId)) {
                showToast("ID 为空");
            } else {
                if (getContext() != null) {
                    if ("1".equals(chatType)) {
                        RongIM.getInstance().startPrivateChat(getContext(), chatId, chatName);
                    } else if ("2".equals(chatType)) {
                        RongIM.getInstance().startGroupChat(getContext(), chatId, chatName);
                    }
                }
            }

        }
    }

    /**
     * action_done opens the contact picker, whose reply arrives in onActivityResult; every item
     * still goes to the superclass, and its return value is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            Intent intent = new Intent(getActivity(), IMContactsListActivity.class);
            startActivityForResult(intent, IMContactsListActivity.REQUEST_CODE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected String getTitle() {
        return "消息";
    }
}
