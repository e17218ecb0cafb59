// Stand-in for Hyphenate's EMCallManager: only the members this app calls.
// Not connected: no call is ever placed, answered or active, and no call state ever changes.
package com.hyphenate.chat;

import android.hardware.Camera;

import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

public class EMCallManager {
    private static final int ERROR_NOT_LOGGED_IN = 201;
    private final EMCallOptions callOptions = new EMCallOptions();

    EMCallManager() {
    }

    public interface EMCameraDataProcessor {
        void onProcessData(byte[] data, Camera camera, int width, int height, int rotateAngle);
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        // No call ever changes state, so the listener is never called.
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
    }

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    public void setSurfaceView(EMLocalSurfaceView localSurface, EMOppositeSurfaceView oppositeSurface) {
        // No video is ever sent or received to draw on them.
    }

    public void setCameraDataProcessor(EMCameraDataProcessor processor) {
        // The camera is never opened for a call, so no frame reaches the processor.
    }

    public void clearRtcConnection() {
    }

    public void makeVideoCall(String username, String ext) throws EMServiceNotReadyException {
        throw new EMServiceNotReadyException(ERROR_NOT_LOGGED_IN, "not connected to the chat service");
    }

    public void answerCall() throws EMNoActiveCallException {
        throw new EMNoActiveCallException("no active call");
    }

    public void endCall() throws EMNoActiveCallException {
        throw new EMNoActiveCallException("no active call");
    }

    public void pauseVideoTransfer() {
    }

    public void pauseVoiceTransfer() {
    }

    public void switchCamera() {
    }
}
