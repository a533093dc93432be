/* Stand-in for JsBridge (not served): receives the answer to a call across the bridge. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
