/*
 * Fills in for the web engine that Robolectric lacks. load finds every visible WebView under the
 * given roots and fetches the page each was last told to load, sending the cookies held for that
 * address. It keeps a Page per view and tells the view's clients the load finished. dump prints a
 * fetched page's text and links. tap follows a link: the view's WebViewClient may handle it, else
 * the view records the new address, and the next load call fetches that address.
 */
package com.ralsatix.mendian.host;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part of a web view: Robolectric's WebView loads nothing, so the host fetches the page
 * a web view was told to load (sending the cookies the app gave the web view), tells the view's
 * clients it has loaded, shows its text and links, and follows a tapped link as the engine does:
 * the view's client may take the address over, else the view loads it.
 */
final class WebPages {

    /**
     * One fetched page: the address it came from, its title, the text of its blocks, and its links
     * as {href, text} pairs.
     */
    private static final class Page {
        final String url;
        String title;
        final List<String> lines = new ArrayList<>();
        final List<String[]> links = new ArrayList<>();

        Page(String url) {
            this.url = url;
        }
    }

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);
    /**
     * Only h1-h6 and p blocks are read; the backreference requires the matching closing tag. LINK
     * matches only tags whose sole attribute is a double-quoted href.
     */
    private static final Pattern BLOCK = Pattern.compile("<(h\\d|p)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]*)\">(.*?)</a>", Pattern.DOTALL);

    /**
     * Weak keys let a page go once its WebView is collected.
     */
    private final Map<WebView, Page> mPages = new WeakHashMap<>();

    /** Loads the page each shown web view was last told to load; true if one was loaded. */
    boolean load(List<View> roots) {
        boolean loaded = false;
        for (WebView w : webViews(roots)) {
            String url = shadowOf(w).getLastLoadedUrl();
            Page p = mPages.get(w);
            // A view that was never told to load is skipped, and so is one already fetched for the
            // same address. Repeated calls therefore fetch, and notify the clients, once per new
            // address.
            if (url == null || p != null && p.url.equals(url)) {
                continue;
            }
            p = fetch(url);
            mPages.put(w, p);
            WebViewClient client = shadowOf(w).getWebViewClient();
            WebChromeClient chrome = shadowOf(w).getWebChromeClient();
            // The clients are told in this order: progress 100, then onPageFinished, then the
            // title when the page has one.
            if (chrome != null) {
                chrome.onProgressChanged(w, 100);
            }
            if (client != null) {
                client.onPageFinished(w, url);
            }
            if (chrome != null && p.title != null) {
                chrome.onReceivedTitle(w, p.title);
            }
            loaded = true;
        }
        return loaded;
    }

    void dump(WebView w, String indent, StringBuilder sb) {
        Page p = mPages.get(w);
        // A view with no fetched page prints nothing.
        if (p == null) {
            return;
        }
        sb.append(indent).append("page ").append(p.url).append('\n');
        for (String line : p.lines) {
            sb.append(indent).append("  \"").append(line).append("\"\n");
        }
        for (String[] link : p.links) {
            sb.append(indent).append("  link \"").append(link[1]).append("\" -> ").append(link[0]).append('\n');
        }
    }

    /** Follows the link with that text (else one containing it) on a shown page; false if none. */
    boolean tap(List<View> roots, String text) {
        // Two passes over all views: exact text first, then containment. A link "Home" therefore
        // wins over an earlier "Home page" when tapping "Home".
        for (int exact = 1; exact >= 0; exact--) {
            for (WebView w : webViews(roots)) {
                Page p = mPages.get(w);
                for (String[] link : p == null ? new ArrayList<String[]>() : p.links) {
                    if (exact == 1 ? link[1].equals(text) : link[1].contains(text)) {
                        WebViewClient client = shadowOf(w).getWebViewClient();
                        // When the client returns true the app has taken the address and the view
                        // loads nothing. Otherwise loadUrl records it for the next load call.
                        if (client == null || !client.shouldOverrideUrlLoading(w, link[0])) {
                            w.loadUrl(link[0]);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static List<WebView> webViews(List<View> roots) {
        List<WebView> list = new ArrayList<>();
        for (View r : roots) {
            collect(r, list);
        }
        return list;
    }

    private static void collect(View v, List<WebView> list) {
        // Invisible and gone views are skipped along with everything under them.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is itself a ViewGroup, so it is tested first and its children are not searched.
        if (v instanceof WebView) {
            list.add((WebView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), list);
            }
        }
    }

    private static Page fetch(String url) {
        Page p = new Page(url);
        String html;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Cookies are looked up for this exact address in the CookieManager the app wrote to.
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                // The body is decoded as UTF-8 whatever the response headers say.
                html = out.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any failure becomes a one-line page holding the exception. Its title stays null, so
            // no onReceivedTitle follows.
            p.lines.add("无法打开网页: " + e);
            return p;
        }
        Matcher m = TITLE.matcher(html);
        // Only the first title is used, raw, with no tag stripping.
        p.title = m.find() ? m.group(1) : null;
        m = BLOCK.matcher(html);
        while (m.find()) {
            Matcher a = LINK.matcher(m.group(2));
            // A block holding a link yields only its first link and drops its other text. A block
            // without one becomes a line with its tags stripped. Blocks that are only whitespace
            // are dropped.
            if (a.find()) {
                p.links.add(new String[] {a.group(1), a.group(2)});
            } else if (!m.group(2).trim().isEmpty()) {
                p.lines.add(m.group(2).replaceAll("<[^>]*>", "").trim());
            }
        }
        return p;
    }
}
