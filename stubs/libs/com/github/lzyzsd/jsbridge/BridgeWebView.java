/* Stand-in for JsBridge (not served): a small working replacement over android.webkit.WebView; Java and the page's JavaScript call each other's handlers by name and get answers back. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    /** Set into each loaded page: window.WebViewJavascriptBridge with callHandler and registerHandler. */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},n=0;function s(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_cb_'+(++n);cbs[id]=cb;}AndroidBridge.send(name,s(data),id);},"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "_reply:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}},"
            + "_handle:function(name,data,id){var h=hs[name];if(h){h(data,function(r){AndroidBridge.reply(id,s(r));});}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private final List<String> mPending = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mPageReady;
    private int mCallbackCount;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsReceiver(), "AndroidBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Lets the page call handler under name. */
    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    /** Calls the page's handler under name; its answer reaches callback. Sent once the page has loaded. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "java_cb_" + (++mCallbackCount);
            mCallbacks.put(id, callback);
        }
        run("WebViewJavascriptBridge._handle(" + JSONObject.quote(name) + "," + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")");
    }

    @Override
    public void loadUrl(String url) {
        mPageReady = false;
        super.loadUrl(url);
    }

    void onPageReady() {
        mPageReady = true;
        // The injected object has only callHandler and registerHandler. JsBridge's own script also
        // defines init and send, so a page that calls WebViewJavascriptBridge.init fails here with
        // a script error.
        evaluate(BRIDGE_JS);
        List<String> pending = new ArrayList<>(mPending);
        mPending.clear();
        for (String script : pending) {
            evaluate(script);
        }
    }

    private void run(String script) {
        if (mPageReady) {
            evaluate(script);
        } else {
            mPending.add(script);
        }
    }

    private void evaluate(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            super.loadUrl("javascript:" + script);
        }
    }

    /** What the page's JavaScript calls; it runs on another thread, so the work goes to the main one. */
    private class JsReceiver {
        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = mHandlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null && callbackId.length() > 0) {
                                BridgeWebView.this.run("WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")");
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = mCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
