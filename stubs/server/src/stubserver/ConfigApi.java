package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** App configuration (CONFIG) and the home menu (GET_HOME_MENU). */
final class ConfigApi {
    private ConfigApi() {
    }

    static void register(final StubServer s) {
        // ConfigManager.getConfig / getVersionInfo
        s.route(Paths.MOBILE + "config/client15.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                JSONObject config = (JSONObject) JSON.parse(
                        call.db().obj("config").toJSONString().replace("{base}", s.base()));
                JSONObject oss = config.getJSONObject("ossInfo");
                if (oss != null) {
                    // the keys travel encrypted with the app's public key (utils/RSAUtil decrypts)
                    oss.put("accessKeyId", encryptHex(oss.getString("accessKeyId")));
                    oss.put("accessKeySecret", encryptHex(oss.getString("accessKeySecret")));
                }
                return Envelope.ok(config);
            }
        });
        // ConfigManager.getHomeMenu: the raw list is kept in YApplication.homeTopMenu
        s.route(Paths.HOSTS + "/home/getHomeMenuList.json", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                return Envelope.ok(call.db().list("homeMenu"));
            }
        });
    }

    /** The public half of the app's key pair; utils/RSAUtil holds the private half. */
    private static final String APP_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyvupk5sB2khi/20tNfotFkzC0LawXpHRkjGq0Y79LDKmAsl0bKKZMDmrDkUdyPEktzK55c0EvbGM+AjjmUTgz8cmWIOXQx8AaigcAZXcFGm4rox2MITglfatjJlkT+YmHiqLkkNPMwukY1rHgNIEu644+LUCzF4HHdgwelL7n9cb0bGm8D9KbC3CzBiJmeLe+jxdugtBnCixs+acvfjmh313hi/nztOGTNR5Tf35L9zYVF6YEUeDj/t8AnOVwZXIU1AoKoT/l2lo8paZT1Pz6UejG7729u2fLzaX2W4vPZoUOi5+KOI2BDS86KzClO9I+dUn4hYhL7+0PwmS7u/ZVwIDAQAB";

    static String encryptHex(String plain) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(APP_PUBLIC_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] out = cipher.doFinal(plain.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
