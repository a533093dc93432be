package stubserver;

/** The roots that net/HttpConstants builds its addresses on (PREFIX, HOST/HOSTS, BASE_URL). */
public final class Paths {
    private Paths() {
    }

    /** HOST and HOSTS: PREFIX + "/jstore". */
    public static final String HOSTS = "/jstore";
    /** BASE_URL: HOSTS + "/mobile/". */
    public static final String MOBILE = HOSTS + "/mobile/";
}
