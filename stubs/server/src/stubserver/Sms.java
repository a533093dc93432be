package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SMS gateway: a fresh code for each request, printed on the server's console
 * (where a user of the start command reads it; tests ask last()).
 */
public final class Sms {
    private final StubServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, String> mCodes = new HashMap<String, String>();

    Sms(StubServer server) {
        mServer = server;
    }

    public synchronized String send(String phone, String purpose) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone, code);
        mServer.console("SMS to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    public synchronized String last(String phone) {
        return mCodes.get(phone);
    }

    /** True when the code is the last one sent to the phone; a code is good once. */
    public synchronized boolean check(String phone, String code) {
        String sent = mCodes.get(phone);
        if (sent != null && sent.equals(code)) {
            mCodes.remove(phone);
            return true;
        }
        return false;
    }

    synchronized void clear() {
        mCodes.clear();
    }
}
