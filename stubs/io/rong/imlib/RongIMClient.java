// Stand-in for the RongCloud chat SDK (not served by any registry): the in-memory chat client.
// onPushReceived(Message) is the stand-in's entry for the server's push: it counts the message as
// unread for (conversation type, sender) and hands it to every receive listener.
// Tokens come from the app's backend as "rongtoken:<userId>"; connect accepts only those.
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    private static final String TOKEN_PREFIX = "rongtoken:";
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final List<OnReceiveMessageWrapperListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts live only in this process's memory; the SDK keeps messages in its local database.
     */
    private final Map<String, Integer> unreadCounts = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Connects with a backend-issued token; the callback gets onDatabaseOpened then onSuccess, or onError. */
    public static void connect(String token, final ConnectCallback callback) {
        final String userId = token != null && token.startsWith(TOKEN_PREFIX) ? token.substring(TOKEN_PREFIX.length()) : "";
        RongCoreClient.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userId)) {
                    INSTANCE.currentUserId = null;
                    if (callback != null) {
                        callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    }
                    return;
                }
                INSTANCE.currentUserId = userId;
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(userId);
                }
            }
        });
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null) {
            INSTANCE.listeners.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.listeners.remove(listener);
    }

    /** The stand-in's entry for the server's push. */
    public void onPushReceived(Message message) {
        String key = key(message.getConversationType(), message.getSenderUserId());
        synchronized (this) {
            Integer count = unreadCounts.get(key);
            unreadCounts.put(key, count == null ? 1 : count + 1);
        }
        for (OnReceiveMessageWrapperListener listener : listeners) {
            // Every push reaches the listeners as one online message (left 0, no package, not
            // offline), and their return values are ignored.
            listener.onReceived(message, 0, false, false);
        }
    }

    /** The connected user's id, or null when not connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        Integer count;
        synchronized (this) {
            count = unreadCounts.get(key(type, targetId));
        }
        deliver(callback, count == null ? 0 : count);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            notificationStatus.put(key(type, targetId), status);
        }
        deliver(callback, status);
    }

    /** The status kept for the conversation; NOTIFY when none was set. */
    public synchronized Conversation.ConversationNotificationStatus getConversationNotificationStatus(Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(key(type, targetId));
        return status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static <T> void deliver(final ResultCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        RongCoreClient.mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: messages still queued; hasPackage: more on the server; offline: an offline message. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    /**
     * Only the codes this stub uses; the SDK's enums hold many more.
     */
    public enum ErrorCode {
        UNKNOWN
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }
}
