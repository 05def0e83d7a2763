package stubserver;

// Part of the stand-in server: GET of everything that is not api/ — data documents, uploaded files,
// news detail documents and pages, and generated pictures, media and pages for other file paths.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Files {
    private final Data data;
    private final Api api;

    Files(Data data, Api api) {
        this.data = data;
        this.api = api;
    }

    /** City stations' addresses end in these names (url + "getCommentList" etc.); they are answered like api/. */
    private static final Set<String> API_TAILS = new HashSet<>(Arrays.asList("getCommentList", "sendComment", "getChatCommentList"));

    Reply get(String path, Map<String, String> query, byte[] body, String contentType) {
        Reply uploaded = api.uploaded(path);
        if (uploaded != null) return uploaded;
        if (data.docs.containsKey(path)) return data.answer(data.docs.get(path), query);
        if (data.pages.containsKey(path)) return Reply.text("text/html; charset=utf-8", data.pages.get(path));
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.matches("sctv/gov/node_\\w+\\.json")) {
            return Reply.json(api.institutionsOf(name.substring(5, name.length() - 5)));
        }
        if (path.matches("sctv/gov/org_\\w+\\.json")) {
            JsonElement news = api.institutionNews(name.substring(4, name.length() - 5));
            if (news != null) return data.answer(news, query);
        }
        if (path.matches("sctv/detail/\\w+\\.html")) {
            JsonObject item = data.news.get(name.substring(0, name.length() - 5));
            if (item != null) return Reply.text("text/html; charset=utf-8", article(item));
        }
        if (API_TAILS.contains(name)) return api.call("getChatCommentList".equals(name) ? "getLiveChatList" : name, query, body, contentType);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "gif": case "webp": case "bmp":
                return new Reply(200, "image/png", png(path));
            case "mp4": case "flv": case "mov":
                return bytes("video/mp4", path);
            case "mp3": case "aac": case "m4a":
                return bytes("audio/mpeg", path);
            case "m3u8":
                return Reply.text("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n"
                        + name.replace(".m3u8", "0.ts") + "\n#EXT-X-ENDLIST\n");
            case "apk":
                return bytes("application/vnd.android.package-archive", path);
            case "pdf":
                return bytes("application/pdf", path);
            case "doc": case "docx":
                return bytes("application/msword", path);
            case "xls": case "xlsx":
                return bytes("application/vnd.ms-excel", path);
            case "txt":
                return bytes("text/plain; charset=utf-8", path);
            case "html": case "htm":
                return Reply.text("text/html; charset=utf-8", page(name, ""));
            default:
                return Reply.error(404, "文件不存在：" + path);
        }
    }

    /** The detail page of a pool item (its newsUrl, sctv/detail/<id>.html). */
    private static String article(JsonObject item) {
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(Api.str(item, "newsSource")).append(" ").append(Api.str(item, "pubTime")).append("</p>");
        if (!Api.str(item, "newsMediaUrl").isEmpty()) {
            String tag = item.get("newsType").getAsInt() == 2 ? "audio" : "video";
            b.append("<").append(tag).append(" controls src=\"/").append(Api.str(item, "newsMediaUrl")).append("\"></").append(tag).append(">");
        } else if (!Api.str(item, "newsImage").isEmpty()) {
            b.append("<img width=\"100%\" src=\"/").append(Api.str(item, "newsImage")).append("\">");
        }
        b.append(Api.str(item, "content"));
        return page(Api.str(item, "newsTitle"), b.toString());
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** A few bytes of plain content standing in for a media or document file. */
    private static Reply bytes(String type, String path) {
        return new Reply(200, type, ("stand-in file " + path + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** A 160x90 PNG whose colours follow from the path, so each picture looks different. */
    static byte[] png(String path) {
        int w = 160, h = 90, seed = path.hashCode();
        int r0 = 60 + (seed & 0x7f), g0 = 60 + ((seed >> 8) & 0x7f), b0 = 60 + ((seed >> 16) & 0x7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                int shade = (x + y) * 60 / (w + h);
                raw[p++] = (byte) Math.min(255, r0 + shade);
                raw[p++] = (byte) Math.min(255, g0 + shade);
                raw[p++] = (byte) Math.min(255, b0 + shade);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t);
        o.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        o.writeInt((int) crc.getValue());
    }
}
