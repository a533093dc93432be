package com.ralsatix.mendian.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.ralsatix.mendian.MainActivity;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.manager.ConfigManager;
import com.ralsatix.mendian.ui.member.login.MemberLoginActivity;
import com.ralsatix.mendian.ui.member.myself.SettingActivity;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings: the about page, the update the config offers (optional or forced), logging out. */
public class SettingTest extends AppTestCase {

    /**
     * The config stored as the app's start stores it, from the stand-in as the test left it: the
     * start's own fetch may have been answered before the stand-in was reset, so once it has been
     * stored the config is fetched again.
     */
    private void configFetched(String version, boolean force) {
        assertTrue(d.waitFor(() -> !PreferencesUtils.getString("last_version", "").isEmpty(), 5000));
        ConfigManager.getConfig(null);
        assertTrue(d.waitFor(() -> version.equals(PreferencesUtils.getString("last_version", ""))
                && force == PreferencesUtils.getBoolean("force_update", !force), 5000));
    }

    @Test
    public void theAboutPageAndLoggingOut() {
        login();
        d.start(SettingActivity.class);
        d.tap("关于我们");
        d.top(BrowseActivity.class);
        assertTrue(d.waitFor(() -> "关于门店宝".equals(d.text("title_bar_title")), 5000));
        d.back();
        d.tap("退出登录");
        d.top(MemberLoginActivity.class);
        assertFalse(YApplication.getInstance().isLoin());
    }

    @Test
    public void anOfferedUpdateIsDownloaded() {
        configFetched("1.1.0", false);
        login();
        d.start(SettingActivity.class);
        assertNotNull(d.find("member_setting_update_tip_img"));
        d.tap("检查更新");
        assertEquals("发现新版本 1.1.0", d.text("update_title_tv"));
        d.tap("立即更新");
        assertTrue(d.waitFor(() -> server.calls().contains("GET /download/mendian-1.1.0.apk"), 5000));
        // the stand-in's package is not this app signed by its maker: it is refused once downloaded
        assertTrue(d.waitFor(() -> "安装失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        d.top(SettingActivity.class);
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndClosesTheScreen() {
        server.db().obj("config").getJSONObject("versionUpdate").put("forceUpdate", "true");
        configFetched("1.1.0", true);
        login();
        d.start(SettingActivity.class);
        d.tap("检查更新");
        assertNotNull(d.find("update_ok_btn"));
        assertNull(d.find("update_cancel_btn"));
        // the back key, which the dialog above the screen receives
        View dialog = d.find("update_ok_btn").getRootView();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        d.idle();
        assertNull(d.find("update_ok_btn"));
        assertTrue(d.activities().isEmpty());
    }

    @Test
    public void theLatestVersionIsSaidSo() {
        server.db().obj("config").getJSONObject("androidUpdate").put("latestVersion", "1.0.0");
        configFetched("1.0.0", false);
        login();
        d.start(SettingActivity.class);
        d.tap("检查更新");
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(d.find("update_ok_btn"));
    }

    @Test
    public void theOldMainScreenOffersTheUpdateASecondAfterItsStart() {
        configFetched("1.1.0", false);
        login();
        d.start(MainActivity.class);
        assertNull(d.find("update_title_tv"));
        assertTrue(d.waitFor(() -> d.find("update_title_tv") != null, 3000));
        d.tap("以后再说");
        assertNull(d.find("update_title_tv"));
        d.top(MainActivity.class);
    }
}
