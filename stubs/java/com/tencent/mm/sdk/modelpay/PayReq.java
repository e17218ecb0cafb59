// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk) PayReq: only the fields this app sets.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
