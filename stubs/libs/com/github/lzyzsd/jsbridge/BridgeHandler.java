/* Stand-in for JsBridge (not served): Java code a page's JavaScript can call by name. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
