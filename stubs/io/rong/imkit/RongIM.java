// Stand-in for the RongCloud IM kit (an outside IM service that cannot run here): keeps the session, the info providers and the conversations started in this run, in memory.
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * No message travels anywhere. A non-empty token connects, and the token stands for the user id,
 * as no server is there to map it. Starting a chat puts it at the top of the conversation list.
 */
public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM INSTANCE = new RongIM();

    private Context context;
    private String connectedUserId;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    private UserInfoProvider userInfoProvider;
    private GroupInfoProvider groupInfoProvider;
    /** Answers kept for providers registered with caching on; null when it is off. */
    private Map<String, UserInfo> userCache;
    private Map<String, Group> groupCache;
    private final List<Conversation> conversations = new ArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            INSTANCE.connectedUserId = null;
            callback.onError(RongIMClient.ErrorCode.EMPTY_TOKEN);
            return;
        }
        INSTANCE.connectedUserId = token;
        callback.onSuccess(token);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
        INSTANCE.userCache = isCacheUserInfo ? new HashMap<String, UserInfo>() : null;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        INSTANCE.groupInfoProvider = provider;
        INSTANCE.groupCache = isCacheGroupInfo ? new HashMap<String, Group>() : null;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /** Ends the session; the conversations belonged to the user who left. */
    public void logout() {
        connectedUserId = null;
        currentUserInfo = null;
        conversations.clear();
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        start(Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        start(Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    private void start(Conversation.ConversationType type, String targetId, String title) {
        for (int i = conversations.size() - 1; i >= 0; i--) {
            Conversation old = conversations.get(i);
            if (old.getConversationType() == type && old.getTargetId().equals(targetId)) {
                conversations.remove(i);
            }
        }
        conversations.add(0, new Conversation(type, targetId, title));
    }

    /** The conversations started since the last logout, newest first. */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    /** The title given when the chat was started, else the name the providers give, else the id. */
    public String getConversationTitle(Conversation conversation) {
        if (!TextUtils.isEmpty(conversation.getConversationTitle())) {
            return conversation.getConversationTitle();
        }
        String id = conversation.getTargetId();
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = groupCache != null ? groupCache.get(id) : null;
            if (group == null && groupInfoProvider != null) {
                group = groupInfoProvider.getGroupInfo(id);
                if (group != null && groupCache != null) {
                    groupCache.put(id, group);
                }
            }
            name = group == null ? null : group.getName();
        } else {
            UserInfo user = userCache != null ? userCache.get(id) : null;
            if (user == null && userInfoProvider != null) {
                user = userInfoProvider.getUserInfo(id);
                if (user != null && userCache != null) {
                    userCache.put(id, user);
                }
            }
            name = user == null ? null : user.getName();
        }
        return TextUtils.isEmpty(name) ? id : name;
    }
}
