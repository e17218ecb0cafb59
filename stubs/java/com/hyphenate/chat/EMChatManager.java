// Stand-in for Hyphenate's EMChatManager: only the members this app calls.
// Not connected: no message ever arrives, every send fails through the message's callback, and
// there are no conversations.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private static final int ERROR_NOT_LOGGED_IN = 201;
    private final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        // Not connected: no message will ever be received for the listener.
    }

    public void removeMessageListener(EMMessageListener listener) {
    }

    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onError(ERROR_NOT_LOGGED_IN, "not connected to the chat service");
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations.remove(username) != null;
    }
}
