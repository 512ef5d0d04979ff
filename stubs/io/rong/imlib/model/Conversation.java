// Stand-in for the RongCloud IM library (an outside IM service that cannot run here): a chat with one user or one group.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name used in conversation-list URIs. */
        public String getName() {
            return name;
        }
    }

    private final ConversationType type;
    private final String targetId;
    private final String title;

    public Conversation(ConversationType type, String targetId, String title) {
        this.type = type;
        this.targetId = targetId;
        this.title = title;
    }

    public ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return title;
    }
}
