// Stand-in for Hyphenate's EMClient: only the members this app calls.
// It never connects to the chat service and nobody is ever signed in.
package com.hyphenate.chat;

public class EMClient {
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager();
    private final EMCallManager callManager = new EMCallManager();

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void logout(boolean unbindDeviceToken) {
        // Nobody is signed in, so there is nothing to sign out of.
    }
}
