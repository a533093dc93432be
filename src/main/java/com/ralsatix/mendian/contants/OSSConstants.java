package com.ralsatix.mendian.contants;

import com.ralsatix.mendian.net.HttpConstants;

/**
 * 阿里云OSS上传配置。ConfigManager用服务器下发的ossInfo覆盖这些值（两个密钥是RSA加密后下发的）；
 * 下发之前，地址跟随HttpConstants的服务器设置，密钥为空
 */
public class OSSConstants {

    /** Bucket the uploads go to. */
    public static String DEFAULT_BASE_PATH_NAME = "mendian";

    public static String END_POINT = HttpConstants.PREFIX;

    public static String ACCESS_KEY_ID = "";

    public static String ACCESS_KEY_SECRET = "";

    /** Public address of uploaded files: IMG_SERVICE + "/" + object key. */
    public static String IMG_SERVICE = HttpConstants.PREFIX + "/" + DEFAULT_BASE_PATH_NAME;
}
