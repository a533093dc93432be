/*
 * Keeps uploads in one lock-guarded in-memory map keyed by full path; reads of unknown paths, and
 * /img/ paths without a classpath picture, get a generated 32×32 grey PNG.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Uploads and the files behind image addresses: the object store (path style, as the OSS SDK
 * addresses an IP endpoint: PUT/GET /bucket/key) and /img/..., a plain placeholder picture (or one of
 * its own from data/img).
 */
final class OssApi {
    private OssApi() {
    }

    static void register(final StubServer s) {
        final Map<String, byte[]> objects = new HashMap<String, byte[]>();
        s.routePrefix("/mendian/", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                synchronized (objects) {
                    if ("PUT".equals(call.method) || "POST".equals(call.method)) {
                        objects.put(call.path, call.body);
                        s.console("stored upload " + call.path + " (" + call.body.length + " bytes)");
                        return new Page(new byte[0], "text/plain");
                    }
                    byte[] b = objects.get(call.path);
                    // Unlike OSS, which answers a missing key with a 404 NoSuchKey error, this
                    // stub returns a placeholder image.
                    return b != null ? new Page(b, "application/octet-stream") : new Page(placeholder(), "image/png");
                }
            }
        });
        s.routePrefix("/img/", new StubServer.Handler() {
            @Override
            public Object handle(Call call) {
                byte[] own = picture(call.path);
                return new Page(own != null ? own : placeholder(), "image/png");
            }
        });
    }

    /** A picture of its own under data/img (the grade pictures name their store type), or null. */
    private static byte[] picture(String path) {
        try (InputStream in = OssApi.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** A small grey square. */
    static byte[] placeholder() {
        int w = 32;
        int h = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(0xBD);
                raw.write(0xBD);
                raw.write(0xBD);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[8192];
        int n = d.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int len = data.length;
        out.write(new byte[] {(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len}, 0, 4);
        byte[] t = type.getBytes();
        out.write(t, 0, 4);
        out.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
