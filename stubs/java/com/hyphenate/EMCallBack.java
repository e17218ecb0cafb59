// Stand-in for Hyphenate's EMCallBack: only the callbacks this app implements.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
