package stubserver;

import java.nio.charset.StandardCharsets;

/** A body that is not an envelope: a web page, an image, a file. */
public final class Page {
    final byte[] body;
    final String type;

    public Page(byte[] body, String type) {
        this.body = body;
        this.type = type;
    }

    public static Page html(String title, String bodyHtml) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + bodyHtml + "</body></html>";
        return new Page(s.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }

    public static Page text(String text) {
        return new Page(text.getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
    }
}
