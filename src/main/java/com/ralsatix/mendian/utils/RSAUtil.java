/*
 * Turns hex text back into the UTF-8 text it was RSA-encrypted from. decryptHex checks the length,
 * hexToBytes converts the digits, and each 256-byte block is decrypted with PKCS#1 padding using
 * the embedded private key. The key is decoded from Base64 once and kept in a static field behind
 * a synchronized getter, so all calls and threads share it. Every failure ends in a null result
 * rather than an exception.
 */
package com.ralsatix.mendian.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA解密：服务器用本应用的公钥加密下发的配置（如OSS密钥），以十六进制字符串传来，这里用私钥还原
 */
public class RSAUtil {

    /**
     * ECB means each block is decrypted on its own. The PKCS1 padding must match the encrypting
     * side, or doFinal fails.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * The app's RSA private key (2048 bits, PKCS#8, Base64). The server encrypts with its public half.
     */
    private static final String PRIVATE_KEY =
            "MIIEvwIBADANBgkqhkiG9w0BAQEFAASCBKkwggSlAgEAAoIBAQDK+6mTmwHaSGL/bS01+i0WTMLQ" +
            "trBspuRBDxqTnr4xGpRLaVHcfplzYnaRON2T9CE9TlqfgIT5pPv8TLSLPGMPvkOEc0lNEcJdABrF" +
            "ldwRymeysXKxpCUW8l1YfBLG2tXsHscLF91jZ1YaUghR6aL2uvl4nHHRRbmw2ZP6Qmae6klGupha" +
            "P0pyMoVSDErF4o56QD57H1ZoUWAa8in1+BpYuEkEY+sU47WX9AqD/pyd2MsOTixLM5ZZ+3tXe6VL" +
            "lchQHRmtqH+RzWidnsdNW/KlJ0Osxla35D8bWjjPjp47qaM1Ta7d4qIHRJtutBJC64u38QbsFxUr" +
            "v7Q/QFDh60vGVxGCDLABpuLKFpRRRR0Czus/wC/4KrJMVxkW+0ltaISFpUhAz1H+ijV84Q+rkG+i" +
            "UUEQY0wm/e9pfVre8OcsCXKa+rTydD4YO+jmwUlXzpW5V/Xhrc5u9S45YzMWMEpKkVc0asjJRsWU" +
            "3iJOjqtJFMOYo3T14UssZiv6f0jdD1IWy7qX0Yh+jYbKfp27hgY9ns7MryUGMzbjYCnToiRnaueF" +
            "Dr1jofxch+NDE5qIbMLF8Ov5iz5TgQWx36V/d1KwY5kx2UOULcj78c7NUK/lpkf/SvfUbhIUJqKI" +
            "Z997ufdV+Rx2Btjj/xC6aDp0Cnh8OEZ2jP0SFlBE4BIU60gq3qAKNXSB5txpsTTHoDT9qlNDlmcS" +
            "KoT7PbTrDfSiqeEkv/p5ekPEZxbnaGgrKNGQyTdZFPeygpP893I7ioqbh5YEIOJACTvGGDhXETSc" +
            "Gdl/9PtlAPUiexUYNtLgy5JI3LgnYQSeWby5+oi7IrC3rtEYRslZnSG+ti19OltHBz19Omp11FOu" +
            "IR8Rp3qmRSMQjBYK8ClAyVA7mopPfT099/cjGlKlKhRrECVYsPHUwMktNMrn1lCqvbou5gbFpySG" +
            "48+SDKQfopXQvSDKrv5o+zGBzz5PG1iHSkN4tQC4Az0yc5dAbeWIBIg8S2QRP/MlFK69soa938fd" +
            "oHkQnqSwK8G6vj1CZZ9lj/6QjqQFS8kwPnPRdPF8D21Ezp4gKw0GJtQHzpg6ZpqZlE9GPbHiWO+b" +
            "/KC1eR5SepKH8yfLqG+aB7aVeVrPANx7xCB5M3nlJI3Z3ajKEQozltV7fqjOzFtFcI9LhfggwJMo" +
            "RCSCFd+fyJrEXkaLGHp+EHoytD1+M8H4gwnY+13l4rycdJ9FBkURl4453JVWqZWDWoW7rGvrp4rN" +
            "8I28Feqq7Rhi+hx71PvrSPvpFy8QY+aGffOZwLuTkDVZMqMv9IBLYKHguqQYNfuRYg/8rMpDYVNY" +
            "+WwYjUxz4HNTeZyFFSW96GByewwOpWywX0+F2Ek8L0hqjGVOg7fVueoqXLdzVO41LEDria4HHsfn" +
            "tbN0UtRFdCQGrU0I/pE2tb5lXQj822gvFcdHWsNzqSG6MgJJtTftlc/PtSoqM/3CwGE2sH7yIjJh" +
            "JeNY2PJkrxdS5DqvWWG0g7CodRyzHfXbhPeGDzmv7dxKXzzaaehDARMU1IK+YcZ63NYdP+HfmtK7" +
            "y7LnoZJ89jvAUsW0KPKls9B0rEZcxJ==";

    /**
     * Built lazily by privateKey() and never reset.
     */
    private static PrivateKey sPrivateKey;

    /**
     * Synchronized so that two threads cannot both build the key at once. A key string that does
     * not decode throws, and decryptHex turns that into null.
     */
    private static synchronized PrivateKey privateKey() throws Exception {
        if (sPrivateKey == null) {
            byte[] der = Base64.decode(PRIVATE_KEY, Base64.DEFAULT);
            sPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        return sPrivateKey;
    }

    /**
     * Decrypts hex ciphertext (one or more 256-byte RSA blocks) to UTF-8 text. Null when the text
     * is blank, no hex, or not encrypted with this app's key.
     */
    public static String decryptHex(String hex) {
        // An odd count of hex digits cannot form whole bytes, so it is rejected before any
        // conversion.
        if (StringUtils.isBlank(hex) || hex.trim().length() % 2 != 0) {
            return null;
        }
        try {
            byte[] data = hexToBytes(hex.trim());
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey());
            // A 2048-bit key gives 2048 / 8 = 256-byte ciphertext blocks. For example, 1024 hex
            // digits make 512 bytes, which are decrypted as two blocks.
            int block = 256;
            // An empty input or a trailing partial block cannot be decrypted, so it yields null.
            if (data.length == 0 || data.length % block != 0) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                // Each block needs its own doFinal, since one PKCS#1 RSA operation handles exactly
                // one key-sized block; the plaintexts are appended in order.
                out.write(cipher.doFinal(data, i, block));
            }
            // The plaintexts of all blocks are joined before decoding, so a multi-byte character
            // split across two blocks still decodes correctly.
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (Exception e) {
            // Bad hex, a wrong key and bad padding all land here, are logged, and become null.
            LogUtils.e("RSAUtil", "decrypt failed: " + e);
            return null;
        }
    }

    private static byte[] hexToBytes(String hex) {
        // Two hex digits make one byte: "0aFF" gives {0x0a, (byte) 0xff}. The caller has already
        // ensured the length is even.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for a non-hex character; decryptHex catches the exception
            // and returns null.
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            // Example: 'a' and 'f' give 10 << 4 | 15 = 175, stored as the byte -81.
            bytes[i] = (byte) (hi << 4 | lo);
        }
        return bytes;
    }
}
