/* Stand-in for the old WeChat SDK (not served): a request to the WeChat app, which is not installed here. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
