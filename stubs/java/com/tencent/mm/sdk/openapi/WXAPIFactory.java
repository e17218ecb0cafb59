// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk) WXAPIFactory: only the member this app calls.
// There is no WeChat app to talk to here, so every IWXAPI it makes hands nothing on.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // No WeChat app is reachable to register with.
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                // The request reaches no WeChat app: nothing is paid and no result ever comes back.
                return false;
            }
        };
    }
}
