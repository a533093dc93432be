package com.ralsatix.mendian.product;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.host.AppTestCase;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The store owner's tests: the store's records at hand. */
public abstract class StoreTestCase extends AppTestCase {

    protected JSONObject product(String id) {
        return server.db().find("shopProducts", "id", id);
    }

    protected boolean toast(String text) {
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for what the user should see (or the stand-in hold); fails with the screen. */
    protected void await(BooleanSupplier condition) {
        if (!d.waitFor(condition, 5000)) {
            throw new AssertionError("not reached; on screen:\n" + d.screen());
        }
    }
}
