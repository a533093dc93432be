/* Stand-in for the Getui push SDK (a push service, not served): plain; initialize succeeds, but no push server is reached, so there is no client id and no message arrives. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** The id the push server gave this device; none here. */
    public String getClientid(Context context) {
        return null;
    }

    /** Tells the push server a message was handled; there is none to tell. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
