// Stand-in for the RongCloud chat SDK (not served by any registry): a chat message with text content.
package io.rong.imlib.model;

/**
 * targetId and content have no getters here, unlike the SDK's Message, which has getTargetId and
 * getContent.
 */
public class Message {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final String content;

    /** targetId is the conversation (the sender in a private chat, the group in a group chat). */
    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId, String content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getSenderUserId() {
        return senderUserId;
    }
}
