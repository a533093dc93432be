package com.ralsatix.mendian.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;

/** The start asks the stand-in for the app's configuration and keeps what it served. */
public class StartConfigTest extends AppTestCase {

    @Test
    public void startStoresTheServedConfig() {
        JSONObject config = server.db().obj("config");
        String latest = config.getJSONObject("androidUpdate").getString("latestVersion");
        d.launch();
        assertTrue("config stored", d.waitFor(() -> latest.equals(PreferencesUtils.getString("last_version", "")), 10000));
        assertEquals(config.getString("exchangeDescription"), PreferencesUtils.getString("exchangeDescription", ""));
        // the OSS keys travel encrypted and are decrypted with the app's key
        assertEquals(config.getJSONObject("ossInfo").getString("accessKeyId"), OSSConstants.ACCESS_KEY_ID);
        // the home menu is kept as it came
        assertTrue(d.waitFor(() -> YApplication.getInstance().homeTopMenu != null, 5000));
    }
}
