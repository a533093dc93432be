package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Product videos: the platform hands out upload signatures (GET_VIDEO_SIGN); the video service
 * beside it (/vod/..., what videoupload/TXUGCPublish talks to) takes a video and its cover with a
 * signature it gave and answers with the file id and addresses; DELETE_PRODUCT_VIDEO drops a
 * product's video.
 */
final class VodApi {
    private VodApi() {
    }

    static void register(final StubServer s) {
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        // ProductManager.getVideoSign
        s.route(Paths.HOSTS + "/product/getsign.json", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                String sign = UUID.randomUUID().toString().replace("-", "");
                c.db().list("videoSigns").add(sign);
                JSONObject data = new JSONObject();
                data.put("sign", sign);
                return Envelope.ok(data);
            }
        });
        // TXUGCPublish: kind=video (a new file id) or kind=cover (of that file id); the body is the file
        s.route("/vod/upload", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject reply = new JSONObject(true);
                if (!c.db().list("videoSigns").contains(c.p("signature", ""))) {
                    reply.put("code", 1003);
                    reply.put("message", "签名无效");
                    return reply;
                }
                if (c.body.length == 0) {
                    reply.put("code", 1001);
                    reply.put("message", "文件为空");
                    return reply;
                }
                String name = c.p("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
                String fileId;
                if ("cover".equals(c.p("kind"))) {
                    fileId = c.p("fileId", "");
                    if (!files.containsKey("/vod/file/" + fileId + "/video")) {
                        reply.put("code", 1004);
                        reply.put("message", "视频不存在");
                        return reply;
                    }
                    name = "cover-" + name;
                } else {
                    fileId = String.valueOf(c.db().nextId());
                    files.put("/vod/file/" + fileId + "/video", c.body);
                }
                String path = "/vod/file/" + fileId + "/" + name;
                files.put(path, c.body);
                s.console("video service stored " + path + " (" + c.body.length + " bytes)");
                reply.put("code", 0);
                reply.put("fileId", fileId);
                reply.put("url", s.base() + path);
                return reply;
            }
        });
        s.routePrefix("/vod/file/", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                byte[] b = files.get(c.path);
                return b != null ? new Page(b, c.path.endsWith(".jpg") ? "image/jpeg" : "video/mp4")
                        : Page.text("not found");
            }
        });
        // ProductManager.deleteProductVideo
        s.route(Paths.HOSTS + "/product/deletevideo.json", new StubServer.Handler() {
            @Override
            public Object handle(Call c) {
                JSONObject p = StoreProductApi.product(c, c.p("shopProductId"));
                if (p == null) {
                    return Envelope.fail(404, "商品不存在");
                }
                String fileId = c.p("fileId", "");
                if (!fileId.equals(p.getString("videoFileId"))) {
                    return Envelope.fail(400, "视频不存在");
                }
                files.keySet().removeIf(k -> k.startsWith("/vod/file/" + fileId + "/"));
                p.put("videoUrl", "");
                p.put("videoImage", "");
                p.put("videoFileId", "");
                return Envelope.ok(null);
            }
        });
    }
}
