// Stand-in for the RongCloud chat SDK (not served by any registry): conversation types and
// notification statuses.
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only three types here; the SDK's enum has more, such as chat rooms.
     */
    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** 0 → DO_NOT_DISTURB, anything else → NOTIFY. */
        public static ConversationNotificationStatus setValue(int code) {
            return code == 0 ? DO_NOT_DISTURB : NOTIFY;
        }
    }
}
