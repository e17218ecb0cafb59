// Stand-in for Hyphenate's EMCallStateChangeListener: the callback and the states and errors this
// app names.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

    enum CallState {
        CONNECTING,
        CONNECTED,
        ACCEPTED,
        NETWORK_UNSTABLE,
        NETWORK_NORMAL,
        DISCONNECTED,
        VIDEO_PAUSE
    }

    enum CallError {
        ERROR_TRANSPORT,
        ERROR_NORESPONSE,
        ERROR_BUSY,
        ERROR_NO_DATA,
        ERROR_LOCAL_SDK_VERSION_OUTDATED,
        ERROR_REMOTE_SDK_VERSION_OUTDATED,
        ERROR_UNAVAILABLE,
        REJECTED
    }

    void onCallStateChanged(CallState callState, CallError error);
}
