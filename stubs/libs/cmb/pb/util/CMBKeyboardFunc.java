/* Stand-in for the China Merchants Bank pay keyboard (a payment service, not served): plain; the bank's secure keyboard is not here, so it takes no URL and nothing is paid through it. */
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    /** True when the bank keyboard took the page's call; it never does here, so the page loads as usual. */
    public boolean HandleUrlCall(WebView webView, String url) {
        return false;
    }
}
