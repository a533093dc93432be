/* Stand-in for the old WeChat SDK (not served): a response from the WeChat app, which is not installed here, so none arrives. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
