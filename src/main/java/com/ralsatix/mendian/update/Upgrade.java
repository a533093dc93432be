/*
 * String key constants for the new package URL, the new version and the downloaded version.
 */
package com.ralsatix.mendian.update;

public class Upgrade {
    public static final String UPGRADE_APK_URL = "new_apk_url";

    public static final String UPGRADE_NEW_VERSION = "upgrade_new_version";

    public static final String DOWN_LOADED_VERSION = "down_loaded_version";
}
