/* Stand-in for the old WeChat SDK (not served): the link to the WeChat app, which is not installed here. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands a sign-in, share or pay request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Passes an answer that WeChat sent back in an Intent to the handler; false when the Intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
