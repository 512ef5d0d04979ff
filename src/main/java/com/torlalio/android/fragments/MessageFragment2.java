/*
 * Works like the message tab in MessageFragment: it shows the conversation list, resolves chat ids
 * against cached contacts, reconnects on resume and starts chats chosen in IMContactsListActivity.
 * It adds a toolbar exit button, bound by MessageFragment2_ViewBinding. That button opens a
 * confirmation dialog whose OK path logs out from the server when a network is available, then
 * from the chat service and the local session. It then opens the coach or student main screen
 * based on the cached user type and finishes the host activity.
 */
package com.torlalio.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.activities.IMContactsListActivity;
import com.torlalio.android.activities.StudentMainActivity;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.coach.CoachMainActivity;
import com.torlalio.android.model.IMContact;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.IOSAlertDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class MessageFragment2 extends BaseFragment {
    /**
     * Read once in initView and searched by both info providers; a null cache makes every lookup
     * return null.
     */
    private List<IMContact> mIMContact;
    @BindView(R.id.toolbar_exit)
    AppCompatTextView mToolbarExit;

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
        transaction.replace(R.id.rong_content, listFragment);
        transaction.commit();
        // Clicking exit only shows the dialog; nothing is cleared until its OK button is pressed.
        mToolbarExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });
        // Registered with true as the second argument, where MessageFragment passes false; each
        // callback answers from mIMContact.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                return getIMContactGroup(groupId);
            }
        }, true);
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                return getIMContactUser(userId);
            }
        }, true);
    }

    /**
     * Returns the first cached contact whose id matches, as a Group; returns null when the cache
     * is null or no id matches.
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
     * Scans the same list as the group lookup, so any id in it resolves as both a user and a
     * group.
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

    /**
     * Reconnects on each resume when a non-empty token is cached; with no token there is no
     * attempt, and the callbacks ignore every outcome.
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
     * Cancel closes the dialog and does nothing else.
     */
    private void showLogoutDialog() {
        new IOSAlertDialog(getContext()).builder().setTitle(R.string.system_prompt)
                .setMessage("确定退出登录？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user type is read before the session is cleared, and it alone picks
                        // the next screen: "9" opens CoachMainActivity, and any other value,
                        // including null, opens StudentMainActivity.
                        String userType = UserManager.getInstance().getUserTypeFromCache(getContext());
                        // The server logout is sent only when online, but the local logout below
                        // runs either way and does not wait for the server's response.
                        if (NetworkUtil.isNetworkAvailable(getContext())) {
                            UserManager.getInstance().apiLogout(getContext(), mLogoutHandler);
                        }
                        RongIM.getInstance().logout();
                        UserManager.getInstance().clearCachedSessionId(getContext());
                        if ("9".equals(userType)) {
                            CoachMainActivity.startActivity(getContext());
                        } else {
                            StudentMainActivity.startActivity(getContext());
                        }
                        // Finishing the host activity removes this screen after the main screen
                        // has been started.
                        getActivity().finish();
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Callback for the server logout; both outcomes are ignored, so the dialog flow never depends
     * on them.
     */
    private final JsonHttpResponseHandler mLogoutHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {

        }

        @Override
        public void onFail(String msg) {

        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_im, menu);
    }

    /**
     * Only a RESULT_OK reply to the contact picker counts. An empty id gives a toast, type "1"
     * starts a private chat, "2" starts a group chat, and other types are dropped. Nothing starts
     * once the fragment has lost its context.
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
     * action_done opens the contact picker for a result; all items are then passed to the
     * superclass.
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
        return R.layout.fragment_message2;
    }

    @Override
    protected String getTitle() {
        return "消息";
    }
}
