/*
 * Answers the app's POST api calls from memory. call turns the query and the JSON body (or a
 * multipart upload) into one parameter object, answer dispatches on the method name to one
 * handler, and each handler returns a JSON object or throws Fail, which call turns into an error
 * reply. The handlers share the maps and lists below as the server's whole state: seeded once from
 * Data in the constructor and gone with the instance. A login issues a token that auth maps back
 * to a user. call, lastCodeFor and uploaded hold the instance lock, so these calls run one at a
 * time.
 */
package stubserver;

// Part of the stand-in server: POST api/<method> (PROTOCOL.md), one handler per NetUtils method,
// with the state the app writes (users, posts, comments, likes, addresses, subscriptions, messages,
// uploads, sign-ins) kept in memory for this server instance.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

final class Api {

    /** Thrown by a handler to answer with the protocol's error form. */
    static final class Fail extends RuntimeException {
        /**
         * A status such as 400 for bad input, 401 for a missing or unknown token, 403 for a banned
         * word, and 404 for an unknown method or item; call passes it to Reply.error with the
         * message.
         */
        final int status;

        /**
         * msg is the text the app shows the user; it travels as the exception message, so call
         * reads it back with getMessage.
         */
        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /**
     * The one message every 401 carries, whether the token was missing or unknown.
     */
    static final String EXPIRED = "登录已过期，请重新登录";

    private final Data data;
    /**
     * Draws both the six-digit login codes and the session tokens.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * Insertion ordered, so userByPhone scans users in registration order. The stored objects
     * never hold a token: session adds it to a copy.
     */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();      // userId -> FUsers without token
    /**
     * Each session adds an entry and nothing here removes one, so a user's earlier tokens keep
     * working after a new login.
     */
    private final Map<String, String> tokens = new HashMap<>();               // token -> userId
    /**
     * A new sendCode overwrites the phone's earlier code, and a successful code login removes it,
     * so each code logs in once.
     */
    private final Map<String, String> codes = new HashMap<>();                // phone -> code issued
    /**
     * Filled only by a code login that also carries a password.
     */
    private final Map<String, String> passwords = new HashMap<>();            // userId -> password
    private int nextUserId = 10001;

    private final List<JsonObject> topics = new ArrayList<>();
    /**
     * The seed is sorted in the constructor and publish inserts at index 0 with the current time,
     * which keeps the list newest first.
     */
    private final List<JsonObject> posts = new ArrayList<>();                 // FRebellion, newest first
    private int nextInfoId = 5001;
    /**
     * Keys are the commented item's id as a string, or "live:" plus a live id for chat lines. Each
     * array is newest first, and sendComment replaces an array rather than editing it.
     */
    private final Map<String, JsonArray> comments = new HashMap<>();          // target id -> FComment
    private int nextCommentId = 9001;
    /**
     * Holds only likes made through like; showPost and timeline add its size to the seeded
     * countDigg.
     */
    private final Map<String, Set<String>> likes = new HashMap<>();           // target id -> userIds
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();  // userId -> AddrInfo
    /**
     * Address ids count up across all users, not per user.
     */
    private int nextAddrId = 1;
    private final Map<String, Set<String>> subscriptions = new HashMap<>();   // userId -> institutionIds
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, Set<String>> readMessages = new HashMap<>();    // userId -> msgIds
    private final JsonObject invites;
    private final Map<String, String> usedInvites = new HashMap<>();          // userId -> code
    private final JsonObject site;
    private final List<JsonObject> institutions = new ArrayList<>();
    /**
     * Each date is the first ten characters of Data.timeFromNow, as day builds it.
     */
    private final Map<String, Set<String>> signIns = new HashMap<>();         // userId -> dates signed
    private final Map<String, JsonArray> convertRecords = new HashMap<>();    // userId -> records, newest first
    /**
     * Holds only goods exchanged at least once; for the others exchange starts from the goods'
     * seeded stock.
     */
    private final Map<String, Integer> stock = new HashMap<>();               // goodsId -> left
    private int nextRecordId = 1;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    /**
     * Prefixes each upload path, so two files with the same name get different paths.
     */
    private int nextUpload = 1;

    /**
     * Seed order matters: comments embedded in posts are taken out first, comments.json is read
     * after them and overwrites a key both give, and only then is every comment array sorted
     * newest first.
     */
    Api(Data data) {
        this.data = data;
        site = data.seed("site.json").getAsJsonObject();
        invites = data.seed("invites.json").getAsJsonObject();
        for (JsonElement e : data.seed("topics.json").getAsJsonArray()) topics.add(e.getAsJsonObject());
        for (JsonElement e : data.seed("posts.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            // The seeded commentList is removed from the stored post; showPost rebuilds
            // commentList for each reply from the comments map.
            if (p.has("commentList")) comments.put(key(p.get("infoId")), p.remove("commentList").getAsJsonArray());
            posts.add(p);
        }
        sortNewestFirst(posts);
        for (JsonElement e : data.seed("messages.json").getAsJsonArray()) messages.add(e.getAsJsonObject());
        for (JsonElement e : data.seed("institutions.json").getAsJsonArray()) institutions.add(e.getAsJsonObject());
        for (Entry<String, JsonElement> en : data.seed("comments.json").getAsJsonObject().entrySet()) {
            comments.put(en.getKey(), en.getValue().getAsJsonArray());
        }
        // setValue on the entry set's entries swaps each array for a sorted one without changing
        // the map's keys.
        for (Entry<String, JsonArray> en : comments.entrySet()) en.setValue(newestFirst(en.getValue()));
    }

    /**
     * A multipart body goes to upload whatever the method name; any other body is parsed and
     * dispatched. Only Fail is caught here, so any other runtime exception passes out to the
     * caller.
     */
    synchronized Reply call(String method, Map<String, String> query, byte[] body, String contentType) {
        try {
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                return Reply.json(upload(method, contentType, body));
            }
            JsonObject p = params(query, body);
            return answer(method, p);
        } catch (Fail f) {
            return Reply.error(f.status, f.getMessage());
        }
    }

    private Reply answer(String method, JsonObject p) {
        // One case per method name. getPrizeImg, getServiceData and getLicensekey hand back the
        // site seed's value as it stands, and addUserOperate and addOnline only acknowledge.
        switch (method) {
            case "sendCode": return Reply.json(sendCode(p));
            case "login": return Reply.json(login(p));
            case "postGetUserData": return Reply.json(userData(p));
            case "getTopicList": return Reply.json(topicList(p));
            case "getPrizeImg": return Reply.json(site.get("prizeImage"));
            // These two share postList and differ only in the names of their paging parameters:
            // page and size here, currPage and offset below.
            case "getTopiciscloseList": return Reply.json(postList(p, intOf(p, "page", 0), intOf(p, "size", 10)));
            case "getWenzheng": return Reply.json(postList(p, intOf(p, "currPage", 0), intOf(p, "offset", 10)));
            // The two ways to publish name their text, images and video fields differently;
            // publish takes the names to read.
            case "postRebellion": return Reply.json(publish(p, "contentText", "contentImages", "contentVideo"));
            case "postWenzheng": return Reply.json(publish(p, "content", "image", "video"));
            case "doUpForDynamics": return Reply.json(like(p));
            case "getShortVideos": return Reply.json(listOf(site.getAsJsonArray("shortVideos"), p));
            case "getTimelineList": return Reply.json(timeline(p));
            case "addNewOrLivingClick": return Reply.json(click(p));
            case "getViewsList": return Reply.json(viewsList(p));
            case "getServiceData": return Reply.json(site.get("services"));
            case "getServiceCityList": return Reply.json(serviceCities(p));
            case "getLicensekey": return Reply.json(site.get("license"));
            case "getLiveConfig": return Reply.json(liveConfig(p));
            case "getLiveChatList": return Reply.json(chatList(p));
            case "postGetMessageList": return Reply.json(messageList(p));
            case "postSetReadMessage": return Reply.json(readMessage(p));
            case "addAddrInfo": return Reply.json(addAddress(p));
            case "getAddrList": return Reply.json(addressList(p));
            case "setDefaultAddr": return Reply.json(setDefaultAddress(p));
            case "getGovList": return Reply.json(govList(p));
            case "getOrgInfos": return Reply.json(orgInfos(p));
            case "getSubscribeState": return Reply.json(subscribe(p));
            case "checkInvitationCode": return Reply.json(invite(p, true));
            case "sendAccountInvite": return Reply.json(invite(p, false));
            case "getCommentList": return Reply.json(commentList(p));
            case "sendComment": return Reply.json(sendComment(p));
            case "addInvitation": return Reply.json(addIntegral(p));
            case "signIn": return Reply.json(signIn(p));
            case "exchangeGoods": return Reply.json(exchange(p));
            case "getConvertRecords": return Reply.json(records(p));
            case "updateUserInfo": return Reply.json(updateUser(p));
            case "search": return Reply.json(search(p));
            case "getBranchList": return Reply.json(branches());
            case "addUserOperate": case "addOnline": return Reply.json(ok(""));
            // The name sent is repeated in the 404 message.
            default: throw new Fail(404, "接口不存在：" + method);
        }
    }

    // ---- users ----

    String lastCodeFor(String phone) {
        synchronized (this) {
            return codes.get(phone);
        }
    }

    private JsonObject sendCode(JsonObject p) {
        String phone = phone(p);
        // 100000 plus a value from 0 to 899999 gives 100000 to 999999, so a code always has six
        // digits.
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        return ok("验证码已发送");
    }

    /**
     * A code takes priority over a password. With a code, the password only sets or replaces the
     * stored one: a code login for a new phone with password "abc" registers the user, and a later
     * call with just "abc" then logs in. A wrong code leaves the issued code in place, so the user
     * can retry.
     */
    private JsonObject login(JsonObject p) {
        String phone = phone(p);
        String code = str(p, "code");
        String password = str(p, "password");
        JsonObject user = userByPhone(phone);
        if (!code.isEmpty()) {
            String issued = codes.get(phone);
            if (issued == null) throw new Fail(400, "请先获取验证码");
            if (!issued.equals(code)) throw new Fail(400, "验证码错误");
            // Removed before the session is made, so the same code can't log in twice.
            codes.remove(phone);
            boolean isNew = user == null;
            if (isNew) user = register(phone);
            if (!password.isEmpty()) passwords.put(str(user, "userId"), password);
            return session(user, isNew);
        }
        if (!password.isEmpty()) {
            if (user == null) throw new Fail(400, "该手机号未注册，请使用验证码登录");
            String pw = passwords.get(str(user, "userId"));
            if (pw == null) throw new Fail(400, "未设置密码，请使用验证码登录");
            if (!pw.equals(password)) throw new Fail(400, "密码错误");
            return session(user, false);
        }
        throw new Fail(400, "请输入验证码或密码");
    }

    /**
     * phone has already checked eleven digits, so length - 4 is never negative: 13800001234 gives
     * a nickname ending in 1234. The starting integral is the site's newUserIntegral, or 0 when
     * the seed lacks it.
     */
    private JsonObject register(String phone) {
        JsonObject u = new JsonObject();
        String id = String.valueOf(nextUserId++);
        u.addProperty("userId", id);
        u.addProperty("phoneNumber", phone);
        u.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("avatar", "");
        u.addProperty("integral", intOf(site, "newUserIntegral", 0));
        users.put(id, u);
        return u;
    }

    private JsonObject session(JsonObject user, boolean isNew) {
        // Two random longs in hex. toHexString drops leading zeros, so a token is up to 32
        // characters long and may be shorter.
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, str(user, "userId"));
        // The reply is a deep copy, so token, isNewUser and success never reach the stored user.
        JsonObject o = user.deepCopy();
        o.addProperty("token", token);
        o.addProperty("isNewUser", isNew);
        o.addProperty("success", true);
        return o;
    }

    /**
     * Read from "phone", else "phoneNumber"; it must be eleven digits starting with 1, or the call
     * fails with 400.
     */
    private static String phone(JsonObject p) {
        String phone = str(p, "phone");
        if (phone.isEmpty()) phone = str(p, "phoneNumber");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return phone;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(str(u, "phoneNumber"))) return u;
        return null;
    }

    /** The user of the call's token; a wrong token, or none where one is needed, answers 401. */
    private JsonObject auth(JsonObject p, boolean required) {
        String token = str(p, "token");
        if (token.isEmpty()) {
            if (required) throw new Fail(401, EXPIRED);
            return null;
        }
        String id = tokens.get(token);
        if (id == null) throw new Fail(401, EXPIRED);
        return users.get(id);
    }

    /** The caller as far as known: by token, else by the userId sent (a user id or a phone number). */
    private JsonObject viewer(JsonObject p) {
        JsonObject u = auth(p, false);
        if (u != null) return u;
        String id = str(p, "userId");
        if (id.isEmpty()) return null;
        if (users.containsKey(id)) return users.get(id);
        return userByPhone(id);
    }

    /**
     * Adds signedToday and signDays to a copy; the stored user keeps neither.
     */
    private JsonObject userData(JsonObject p) {
        JsonObject u = auth(p, true);
        JsonObject o = u.deepCopy();
        Set<String> days = signIns.get(str(u, "userId"));
        o.addProperty("signedToday", days != null && days.contains(day(0)));
        o.addProperty("signDays", signDays(days));
        o.addProperty("success", true);
        return o;
    }

    private JsonObject updateUser(JsonObject p) {
        JsonObject u = auth(p, true);
        String nick = str(p, "nickName").trim();
        // A nickName that is sent but blank after trimming, or longer than 16 characters, fails.
        // When it is absent, str gives "", so this check and the update below both skip.
        if (p.has("nickName") && (nick.isEmpty() || nick.length() > 16)) throw new Fail(400, "昵称为1到16个字");
        if (!nick.isEmpty()) {
            examine(nick);
            u.addProperty("nickName", nick);
        }
        // Any avatar string is taken, the empty one too. Posts published earlier keep the name and
        // avatar they copied.
        if (p.has("avatar")) u.addProperty("avatar", str(p, "avatar"));
        JsonObject o = u.deepCopy();
        o.addProperty("success", true);
        return o;
    }

    // ---- topics and posts ----

    private JsonObject topicList(JsonObject p) {
        JsonArray all = new JsonArray();
        for (JsonObject t : topics) {
            if (!p.has("topicType") || str(p, "topicType").equals(str(t, "topicType"))) all.add(t);
        }
        int page = intOf(p, "page", 0), size = intOf(p, "size", 10);
        JsonObject o = new JsonObject();
        o.add("topicList", Data.slice(all, page, size));
        o.addProperty("pageIndex", page);
        o.addProperty("pageAll", Data.pageAll(all.size(), size));
        return o;
    }

    /**
     * isAll false keeps only the viewer's own posts, so without a known viewer the list is empty.
     * Query values arrive as string primitives, and Gson's getAsBoolean parses "false" as false.
     */
    private JsonObject postList(JsonObject p, int page, int size) {
        JsonObject me = viewer(p);
        boolean all = !p.has("isAll") || p.get("isAll").getAsBoolean();
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            if (p.has("topicType") && !str(p, "topicType").equals(str(post, "topicType"))) continue;
            if (!str(p, "topicId").isEmpty() && !str(p, "topicId").equals(str(post, "topicId"))) continue;
            if (!str(p, "townNodeId").isEmpty() && !str(p, "townNodeId").equals(str(post, "townNodeId"))) continue;
            // Anonymous posts still store the author's userId, so they show up in the author's own
            // list.
            if (!all && (me == null || !str(me, "userId").equals(str(post, "userId")))) continue;
            list.add(showPost(post, me));
        }
        return Data.envelope(list, page, size, null);
    }

    /** A post as the lists show it: likes, the viewer's like and the newest comments filled in. */
    private JsonObject showPost(JsonObject post, JsonObject me) {
        JsonObject o = post.deepCopy();
        String id = key(post.get("infoId"));
        Set<String> by = likes.get(id);
        o.addProperty("countDigg", intOf(post, "countDigg", 0) + (by == null ? 0 : by.size()));
        o.addProperty("isDigg", me != null && by != null && by.contains(str(me, "userId")));
        JsonArray cs = comments.get(id);
        o.addProperty("countComment", cs == null ? 0 : cs.size());
        JsonArray newest = new JsonArray();
        if (cs != null) for (int i = 0; i < cs.size() && i < 3; i++) newest.add(cs.get(i));
        o.add("commentList", newest);
        return o;
    }

    /**
     * Text, images or video must be present, at least one. The text and the title are checked
     * together for banned words. Anonymous posts hide the name and avatar. The reply gives infoId
     * as a number, though the stored post holds it as a string.
     */
    private JsonObject publish(JsonObject p, String textKey, String imagesKey, String videoKey) {
        JsonObject user = auth(p, true);
        String text = str(p, textKey);
        // A field that is not a JSON array text, or fails to parse, gives no images rather than an
        // error; a real array sent in the body reaches parseArray as its JSON text through str.
        JsonArray images = parseArray(str(p, imagesKey));
        String video = str(p, videoKey);
        if (text.trim().isEmpty() && images.size() == 0 && video.isEmpty()) throw new Fail(400, "请输入内容");
        examine(text + " " + str(p, "title"));
        JsonObject post = new JsonObject();
        int id = nextInfoId++;
        post.addProperty("infoId", String.valueOf(id));
        post.addProperty("userId", str(user, "userId"));
        boolean anonymous = intOf(p, "isAnonymous", 0) == 1;
        post.addProperty("userName", anonymous ? "匿名用户" : str(user, "nickName"));
        post.addProperty("userAvator", anonymous ? "" : str(user, "avatar"));
        post.addProperty("discloseTitle", str(p, "title"));
        post.addProperty("discloseText", text);
        post.addProperty("discloseType", intOf(p, "discloseType", 0));
        post.add("discloseImage", images);
        post.addProperty("discloseVideo", video);
        post.addProperty("coverImage", str(p, "coverImage"));
        post.addProperty("location", str(p, "location"));
        post.addProperty("topicType", intOf(p, "topicType", 0));
        String topicId = str(p, "topicId");
        post.addProperty("topicId", topicId);
        post.addProperty("topic", topicName(topicId));
        // These four keys are stored only when sent non-empty, so a post has them only when the
        // caller gave them.
        for (String k : new String[]{"townNodeId", "branchId", "contact", "phone"}) {
            if (!str(p, k).isEmpty()) post.addProperty(k, str(p, k));
        }
        post.addProperty("isAnonymous", anonymous ? 1 : 0);
        post.addProperty("pubTime", data.timeFromNow(0));
        post.addProperty("countDigg", 0);
        post.addProperty("isPrize", 0);
        post.addProperty("isV", 0);
        post.addProperty("note", "");
        posts.add(0, post);
        JsonObject o = ok("发布成功");
        o.addProperty("infoId", id);
        return o;
    }

    /**
     * Compares the topic's id as a string; an unknown or empty topicId gives "".
     */
    private String topicName(String topicId) {
        for (JsonObject t : topics) if (str(t, "id").equals(topicId)) return str(t, "topicContent");
        return "";
    }

    /** Likes toggle: a second like by the same user takes the first back. */
    private JsonObject like(JsonObject p) {
        JsonObject user = auth(p, true);
        String id = str(p, "dynamicId");
        if (id.isEmpty()) throw new Fail(400, "参数错误");
        Set<String> by = likes.get(id);
        if (by == null) likes.put(id, by = new HashSet<>());
        String uid = str(user, "userId");
        boolean liked = !by.remove(uid);
        if (liked) by.add(uid);
        JsonObject o = ok(liked ? "点赞成功" : "已取消点赞");
        o.addProperty("isDigg", liked);
        return o;
    }

    // ---- read counts, short videos, timeline ----

    private JsonObject click(JsonObject p) {
        String id = str(p, "id");
        if (id.isEmpty()) throw new Fail(400, "参数错误");
        JsonObject o = ok("");
        // The count Data.addView returns for this id after the click.
        o.addProperty("views", data.addView(id));
        return o;
    }

    /** One result per id asked, in the same order: the callers match them by position. */
    private JsonObject viewsList(JsonObject p) {
        JsonArray result = new JsonArray();
        JsonArray ids = p.has("newsIds") ? p.getAsJsonArray("newsIds") : new JsonArray();
        for (JsonElement e : ids) {
            String id = str(e.getAsJsonObject(), "id");
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("type", str(e.getAsJsonObject(), "type"));
            r.addProperty("views", data.views(id));
            result.add(r);
        }
        JsonObject o = ok("");
        o.add("result", result);
        return o;
    }

    private JsonObject listOf(JsonArray refs, JsonObject p) {
        JsonArray all = data.expand(refs).getAsJsonArray();
        return Data.envelope(all, intOf(p, "page", 0), intOf(p, "size", 10), null);
    }

    /**
     * The site's dynamics, optionally only one anchor's, with the like counts and the viewer's
     * like added the way showPost adds them; pages come from index and capacity.
     */
    private JsonObject timeline(JsonObject p) {
        JsonObject me = viewer(p);
        String anchorId = str(p, "anchorId");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.expand(site.get("dynamics")).getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (!anchorId.isEmpty() && !anchorId.equals(str(d, "anchorId"))) continue;
            Set<String> by = likes.get(str(d, "dynamicId"));
            d.addProperty("countDigg", intOf(d, "countDigg", 0) + (by == null ? 0 : by.size()));
            d.addProperty("isDigg", me != null && by != null && by.contains(str(me, "userId")));
            list.add(d);
        }
        return Data.envelope(list, intOf(p, "index", 0), intOf(p, "capacity", 10), null);
    }

    // ---- services, lives ----

    /** The service cities of the region that holds the asked city (names match either way round). */
    private JsonObject serviceCities(JsonObject p) {
        String city = str(p, "city");
        JsonArray list = new JsonArray();
        for (JsonElement e : site.getAsJsonArray("serviceCities")) {
            JsonArray cities = e.getAsJsonObject().getAsJsonArray("cities");
            for (JsonElement c : cities) {
                if (!city.isEmpty() && (city.contains(c.getAsString()) || c.getAsString().contains(city))) {
                    list = cities;
                    break;
                }
            }
        }
        JsonObject o = ok("");
        o.add("listInfo", list);
        return o;
    }

    private JsonObject liveConfig(JsonObject p) {
        // Only the login check matters; the user it returns is not used.
        auth(p, true);
        JsonObject o = ok("");
        o.add("list", site.get("liveChannels"));
        return o;
    }

    private JsonObject chatList(JsonObject p) {
        String liveId = str(p, "liveId");
        // The live id may come as liveId, baseLiveId or id, tried in that order; sendComment
        // stores chat lines under the same "live:" key.
        if (liveId.isEmpty()) liveId = str(p, "baseLiveId");
        if (liveId.isEmpty()) liveId = str(p, "id");
        JsonArray list = comments.containsKey("live:" + liveId) ? comments.get("live:" + liveId) : new JsonArray();
        return Data.envelope(list, intOf(p, "page", 0), intOf(p, "size", 20), null);
    }

    // ---- comments (news, topics, posts) and live chat ----

    /** The id commented on, under whichever name the caller used. */
    private static String target(JsonObject p) {
        for (String k : new String[]{"specialId", "newsId", "infoId", "dynamicId", "targetId", "id"}) {
            if (!str(p, k).isEmpty()) return str(p, k);
        }
        throw new Fail(400, "参数错误");
    }

    private JsonObject commentList(JsonObject p) {
        // Counts pages with page and size when page is sent, else with index and capacity; the
        // page size defaults to 20 either way.
        JsonArray list = comments.containsKey(target(p)) ? comments.get(target(p)) : new JsonArray();
        int page = p.has("page") ? intOf(p, "page", 0) : intOf(p, "index", 0);
        int size = p.has("size") ? intOf(p, "size", 20) : intOf(p, "capacity", 20);
        return Data.envelope(list, page, size, null);
    }

    /** A comment (a reply when commentId names the comment answered), or a chat line when liveId is given. */
    private JsonObject sendComment(JsonObject p) {
        JsonObject user = auth(p, true);
        String text = str(p, "comment").isEmpty() ? str(p, "content") : str(p, "comment");
        if (text.trim().isEmpty()) throw new Fail(400, "评论内容不能为空");
        examine(text);
        boolean chat = !str(p, "liveId").isEmpty();
        String key = chat ? "live:" + str(p, "liveId") : target(p);
        JsonArray list = comments.get(key);
        if (list == null) comments.put(key, list = new JsonArray());
        JsonObject c = new JsonObject();
        if (chat) {
            c.addProperty("userName", str(user, "nickName"));
            c.addProperty("userIcon", str(user, "avatar"));
            c.addProperty("chatContent", text);
        } else {
            c.addProperty("commentId", "c" + (nextCommentId++));
            c.addProperty("nickName", str(user, "nickName"));
            c.addProperty("avatar", str(user, "avatar"));
            c.addProperty("isV", 0);
            c.addProperty("comment", text);
            // The parent comes from answerToCommentId, else commentId. When the caller names no
            // one, answerTo becomes the nickname of that parent, found only among comments on the
            // same item.
            String parent = str(p, "answerToCommentId").isEmpty() ? str(p, "commentId") : str(p, "answerToCommentId");
            String answerTo = str(p, "answerTo");
            for (JsonElement e : list) {
                if (!parent.isEmpty() && parent.equals(str(e.getAsJsonObject(), "commentId")) && answerTo.isEmpty()) {
                    answerTo = str(e.getAsJsonObject(), "nickName");
                }
            }
            c.addProperty("answerTo", answerTo);
            c.addProperty("answerToCommentId", parent);
        }
        c.addProperty("pubTime", data.timeFromNow(0));
        // The new comment goes first and the array is swapped in whole, keeping the newest-first
        // order that showPost and the paged lists rely on.
        JsonArray newest = new JsonArray();
        newest.add(c);
        newest.addAll(list);
        comments.put(key, newest);
        return ok("评论成功");
    }

    /** The content examination: text with a banned word is refused with 403 and the reason. */
    private void examine(String text) {
        for (JsonElement w : site.getAsJsonArray("bannedWords")) {
            if (text.contains(w.getAsString())) throw new Fail(403, "内容包含敏感词“" + w.getAsString() + "”，请修改后重新提交");
        }
    }

    // ---- points: credits, daily sign-in, the store ----

    private String day(int offset) {
        return data.timeFromNow(offset * 24L * 60L).substring(0, 10);
    }

    /** Days signed in a row, ending today (or yesterday when today is not signed yet). */
    private int signDays(Set<String> days) {
        if (days == null) return 0;
        int n = 0;
        int start = days.contains(day(0)) ? 0 : -1;
        while (days.contains(day(start - n))) n++;
        return n;
    }

    private JsonObject signIn(JsonObject p) {
        JsonObject user = auth(p, true);
        Set<String> days = signIns.get(str(user, "userId"));
        if (days == null) signIns.put(str(user, "userId"), days = new HashSet<>());
        // add returns false when today is already in the set, which refuses a second sign-in the
        // same day.
        if (!days.add(day(0))) throw new Fail(400, "今天已经签到过了");
        int points = intOf(site.getAsJsonObject("integralRules"), "signIn", 0);
        user.addProperty("integral", intOf(user, "integral", 0) + points);
        JsonObject o = ok("签到成功，积分+" + points);
        o.addProperty("integral", intOf(user, "integral", 0));
        o.addProperty("signDays", signDays(days));
        o.addProperty("signedToday", true);
        return o;
    }

    /** Redeems points for goods, sent to the address given or the default one. */
    private JsonObject exchange(JsonObject p) {
        JsonObject user = auth(p, true);
        JsonObject goods = null;
        for (JsonElement e : site.getAsJsonObject("points").getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "goodsId").equals(str(p, "goodsId"))) goods = e.getAsJsonObject();
        }
        if (goods == null || intOf(goods, "integral", 0) <= 0) throw new Fail(404, "商品不存在");
        String id = str(goods, "goodsId");
        int left = stock.containsKey(id) ? stock.get(id) : intOf(goods, "stock", 0);
        if (left <= 0) throw new Fail(400, "商品已兑完");
        int price = intOf(goods, "integral", 0);
        if (intOf(user, "integral", 0) < price) throw new Fail(400, "积分不足");
        JsonObject address = null;
        for (JsonObject a : addressesOf(user)) {
            // With addrId sent, the address with that id is used; without it, the default (status
            // 1). The loop keeps the last match.
            if (str(p, "addrId").isEmpty() ? intOf(a, "status", 0) == 1 : str(a, "addrId").equals(str(p, "addrId"))) address = a;
        }
        if (address == null) throw new Fail(400, "请先添加收货地址");
        stock.put(id, left - 1);
        user.addProperty("integral", intOf(user, "integral", 0) - price);
        JsonObject r = new JsonObject();
        r.addProperty("recordId", String.valueOf(nextRecordId++));
        r.addProperty("goodsId", id);
        r.addProperty("goodsName", str(goods, "name"));
        r.addProperty("goodsImage", str(goods, "image"));
        r.addProperty("integral", price);
        r.addProperty("receiver", str(address, "receiver"));
        r.addProperty("address", str(address, "address"));
        r.addProperty("time", data.timeFromNow(0));
        r.addProperty("status", "待发货");
        // The record is put in front of the user's earlier ones, keeping them newest first.
        JsonArray list = convertRecords.get(str(user, "userId"));
        JsonArray newest = new JsonArray();
        newest.add(r);
        if (list != null) newest.addAll(list);
        convertRecords.put(str(user, "userId"), newest);
        JsonObject o = ok("兑换成功");
        o.addProperty("integral", intOf(user, "integral", 0));
        o.addProperty("recordId", str(r, "recordId"));
        return o;
    }

    private JsonObject records(JsonObject p) {
        JsonObject user = auth(p, true);
        JsonArray list = convertRecords.get(str(user, "userId"));
        return Data.envelope(list == null ? new JsonArray() : list, intOf(p, "page", 0), intOf(p, "size", 10), null);
    }

    // ---- search and departments ----

    /** type "news" (default), "topic" or "live": the items whose title holds the keyword, newest first. */
    private JsonObject search(JsonObject p) {
        String word = str(p, "keyword").trim();
        if (word.isEmpty()) word = str(p, "keywords").trim();
        if (word.isEmpty()) throw new Fail(400, "请输入搜索内容");
        String type = str(p, "type");
        List<JsonObject> found = new ArrayList<>();
        if ("live".equals(type)) {
            for (String doc : new String[]{"sctv/live/living.json", "sctv/live/review.json"}) {
                for (JsonElement e : data.expand(data.docs.get(doc)).getAsJsonArray()) {
                    if (str(e.getAsJsonObject(), "title").contains(word)) found.add(e.getAsJsonObject());
                }
            }
        } else {
            for (String id : data.news.keySet()) {
                JsonObject n = data.newsItem(id);
                boolean topic = intOf(n, "newsType", 0) == 5;
                // Compares two booleans, so a news item is kept when its being a topic agrees with
                // type being "topic".
                if (topic == "topic".equals(type) && str(n, "newsTitle").contains(word)) found.add(n);
            }
        }
        sortNewestFirst(found);
        JsonArray all = new JsonArray();
        for (JsonObject o : found) all.add(o);
        return Data.envelope(all, intOf(p, "page", 0), intOf(p, "size", 10), null);
    }

    /** The departments a report can be addressed to (ApplyCommitActivity's branchId). */
    private JsonObject branches() {
        JsonArray list = new JsonArray();
        for (JsonObject i : institutions) {
            if (!"13".equals(str(i, "nodeId"))) continue;
            JsonObject b = new JsonObject();
            b.addProperty("branchId", intOf(i, "institutionId", 0));
            b.addProperty("branchName", str(i, "institutionName"));
            list.add(b);
        }
        return Data.envelope(list, 0, Math.max(1, list.size()), null);
    }

    /** Credits the points the rules give for the action type the app reports. */
    private JsonObject addIntegral(JsonObject p) {
        JsonObject user = auth(p, true);
        int points = intOf(site.getAsJsonObject("integralRules"), str(p, "type"), 0);
        user.addProperty("integral", intOf(user, "integral", 0) + points);
        JsonObject o = ok(points > 0 ? "积分+" + points : "");
        o.addProperty("integral", intOf(user, "integral", 0));
        return o;
    }

    // ---- messages ----

    private JsonObject messageList(JsonObject p) {
        JsonObject user = auth(p, true);
        Set<String> read = readMessages.get(str(user, "userId"));
        JsonArray all = new JsonArray();
        for (JsonObject m : messages) {
            JsonObject o = m.deepCopy();
            o.addProperty("status", read != null && read.contains(str(m, "msgId")) ? 1 : 0);
            all.add(o);
        }
        int index = Math.max(1, intOf(p, "pageIndex", 1));
        JsonObject o = ok("");
        o.add("msgList", Data.slice(all, index - 1, Data.PAGE_SIZE));
        o.addProperty("pageIndex", index);
        o.addProperty("pageAll", Data.pageAll(all.size(), Data.PAGE_SIZE));
        return o;
    }

    private JsonObject readMessage(JsonObject p) {
        JsonObject user = auth(p, true);
        String msgId = str(p, "msgId");
        boolean known = false;
        // The id is checked among the known messages ignoring case; an unknown one answers 404 and
        // nothing is marked.
        for (JsonObject m : messages) known |= str(m, "msgId").equalsIgnoreCase(msgId);
        if (!known) throw new Fail(404, "消息不存在");
        Set<String> read = readMessages.get(str(user, "userId"));
        if (read == null) readMessages.put(str(user, "userId"), read = new HashSet<>());
        read.add(msgId);
        return ok("");
    }

    // ---- addresses ----

    private JsonObject addAddress(JsonObject p) {
        JsonObject user = auth(p, true);
        String receiver = str(p, "receiver"), phone = str(p, "phone"), address = str(p, "address");
        if (receiver.isEmpty() || phone.isEmpty() || address.isEmpty()) throw new Fail(400, "请填写完整的收货信息");
        List<JsonObject> list = addressesOf(user);
        JsonObject a = new JsonObject();
        String id = String.valueOf(nextAddrId++);
        a.addProperty("addrId", id);
        a.addProperty("receiver", receiver);
        a.addProperty("phone", phone);
        a.addProperty("address", address);
        // A user's first address becomes the default; later ones don't change it.
        a.addProperty("status", list.isEmpty() ? 1 : 0);
        list.add(a);
        JsonObject o = ok("添加成功");
        o.addProperty("addrId", id);
        return o;
    }

    /** The user's addresses, the default (status 1) first. */
    private JsonObject addressList(JsonObject p) {
        JsonObject user = auth(p, true);
        JsonArray list = new JsonArray();
        for (JsonObject a : addressesOf(user)) if (intOf(a, "status", 0) == 1) list.add(a.deepCopy());
        for (JsonObject a : addressesOf(user)) if (intOf(a, "status", 0) != 1) list.add(a.deepCopy());
        return Data.envelope(list, 0, Math.max(1, list.size()), null);
    }

    private JsonObject setDefaultAddress(JsonObject p) {
        JsonObject user = auth(p, true);
        String id = str(p, "addressCode");
        if (id.isEmpty()) id = str(p, "addrId");
        JsonObject found = null;
        for (JsonObject a : addressesOf(user)) if (str(a, "addrId").equals(id)) found = a;
        if (found == null) throw new Fail(404, "地址不存在");
        // Compared by identity, so after this call exactly one of the user's addresses has status
        // 1.
        for (JsonObject a : addressesOf(user)) a.addProperty("status", a == found ? 1 : 0);
        return ok("设置成功");
    }

    /**
     * Stores an empty list on first use, so callers can add to the list they get back.
     */
    private List<JsonObject> addressesOf(JsonObject user) {
        List<JsonObject> list = addresses.get(str(user, "userId"));
        if (list == null) addresses.put(str(user, "userId"), list = new ArrayList<>());
        return list;
    }

    // ---- institutions (departments, towns, service halls) ----

    /** {"institutionList": [...]} of one column node, for the sctv/gov/node_<id>.json documents. */
    JsonObject institutionsOf(String nodeId) {
        JsonArray list = new JsonArray();
        for (JsonObject i : institutions) {
            if (!nodeId.equals(str(i, "nodeId"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"institutionId", "institutionName", "institutionImage"}) o.add(k, i.get(k));
            o.addProperty("institutionUrl", "sctv/gov/org_" + str(i, "institutionId") + ".json");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("institutionList", list);
        return o;
    }

    /** The news of one institution, for the sctv/gov/org_<id>.json documents; null if unknown. */
    JsonElement institutionNews(String id) {
        JsonObject i = institution(id);
        return i == null ? null : i.get("news");
    }

    private JsonObject institution(String id) {
        for (JsonObject i : institutions) if (str(i, "institutionId").equals(id)) return i;
        return null;
    }

    private JsonObject govList(JsonObject p) {
        JsonObject me = viewer(p);
        JsonArray list = new JsonArray();
        // Each institution of the node, with the first two of its expanded news and whether the
        // viewer subscribes.
        for (JsonElement e : institutionsOf(str(p, "nodeId")).getAsJsonArray("institutionList")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray news = data.expand(institution(str(o, "institutionId")).get("news")).getAsJsonArray();
            o.add("infoList", Data.slice(news, 0, 2));
            o.addProperty("subscibe", subscribed(me, str(o, "institutionId")));
            list.add(o);
        }
        JsonObject o = ok("");
        o.add("dataList", list);
        return o;
    }

    private JsonObject orgInfos(JsonObject p) {
        // The parameter named nodeId is matched against institutionId here.
        JsonObject i = institution(str(p, "nodeId"));
        if (i == null) throw new Fail(404, "机构不存在");
        int page = intOf(p, "page", 0), size = intOf(p, "size", 10);
        JsonArray news = data.expand(i.get("news")).getAsJsonArray();
        JsonObject o = ok("");
        for (String k : new String[]{"institutionId", "institutionName", "institutionImage", "shareUrl"}) o.add(k, i.get(k));
        o.add("rollImg", data.expand(i.get("rollImg")));
        o.add("dataList", Data.slice(news, page, size));
        o.addProperty("pageIndex", page);
        o.addProperty("pageAll", Data.pageAll(news.size(), size));
        o.addProperty("subscibe", subscribed(viewer(p), str(i, "institutionId")));
        return o;
    }

    /** type 1 subscribes, type 2 cancels. */
    private JsonObject subscribe(JsonObject p) {
        JsonObject user = auth(p, true);
        JsonObject i = institution(str(p, "institutionId"));
        if (i == null) throw new Fail(404, "机构不存在");
        Set<String> set = subscriptions.get(str(user, "userId"));
        if (set == null) subscriptions.put(str(user, "userId"), set = new HashSet<>());
        int type = intOf(p, "type", 1);
        if (type == 1) set.add(str(i, "institutionId"));
        else set.remove(str(i, "institutionId"));
        JsonObject o = ok(type == 1 ? "订阅成功" : "已取消订阅");
        for (String k : new String[]{"institutionId", "institutionName", "institutionImage"}) o.add(k, i.get(k));
        o.addProperty("subscibe", type == 1);
        return o;
    }

    private boolean subscribed(JsonObject user, String institutionId) {
        if (user == null) return false;
        Set<String> set = subscriptions.get(str(user, "userId"));
        return set != null && set.contains(institutionId);
    }

    // ---- invitation codes ----

    /** Codes ending in XO are checked by checkInvitationCode, the others by sendAccountInvite; one per user. */
    private JsonObject invite(JsonObject p, boolean xo) {
        JsonObject user = xo ? auth(p, true) : viewer(p);
        if (user == null) throw new Fail(401, EXPIRED);
        String code = str(p, "inviteCode").trim();
        if (code.isEmpty()) throw new Fail(400, "请输入邀请码");
        if (code.endsWith("XO") != xo) throw new Fail(400, "邀请码无效");
        boolean known = false;
        for (JsonElement e : invites.getAsJsonArray("codes")) known |= code.equalsIgnoreCase(str(e.getAsJsonObject(), "code"));
        if (!known) throw new Fail(400, "邀请码无效");
        String uid = str(user, "userId");
        if (usedInvites.containsKey(uid)) throw new Fail(400, "您已填写过邀请码");
        usedInvites.put(uid, code);
        user.addProperty("integral", intOf(user, "integral", 0) + intOf(invites, "reward", 0));
        return ok("提交成功");
    }

    // ---- uploads ----

    /** multipart/form-data: every part with a file name is stored and served back under its path. */
    private JsonObject upload(String method, String contentType, byte[] body) {
        // Takes the boundary with or without quotes: "multipart/form-data; boundary=abc" gives
        // "abc".
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        JsonArray images = new JsonArray();
        String video = null;
        for (Part part : Part.split(body, boundary)) {
            // Parts without a file name, such as plain form fields, are skipped.
            if (part.filename == null) continue;
            // Any character other than letters, digits, dot, underscore and hyphen becomes an
            // underscore: "my photo.jpg" may be stored as "upload/3_my_photo.jpg", the number
            // coming from nextUpload.
            String name = part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "upload/" + (nextUpload++) + "_" + name;
            uploads.put(path, part.bytes);
            uploadTypes.put(path, part.type == null ? "application/octet-stream" : part.type);
            // For uploadVideo only the last file's path is returned as videoUrl; for any other
            // method every file becomes an images entry.
            if ("uploadVideo".equals(method)) {
                video = path;
            } else {
                JsonObject img = new JsonObject();
                img.addProperty("imageUrl", path);
                images.add(img);
            }
        }
        if (images.size() == 0 && video == null) throw new Fail(400, "没有收到文件");
        JsonObject o = ok("上传成功");
        if (video != null) o.addProperty("videoUrl", video);
        else o.add("images", images);
        return o;
    }

    /**
     * The bytes and type stored for an upload path, or null for an unknown path; the type is
     * application/octet-stream when the part gave none.
     */
    Reply uploaded(String path) {
        synchronized (this) {
            byte[] b = uploads.get(path);
            return b == null ? null : new Reply(200, uploadTypes.get(path), b);
        }
    }

    // ---- helpers ----

    /** The JSON body (or {}) with the query parameters added where the body lacks them. */
    private static JsonObject params(Map<String, String> query, byte[] body) {
        JsonObject p = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                p = new JsonParser().parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "请求格式错误");
            }
        }
        for (Entry<String, String> en : query.entrySet()) if (!p.has(en.getKey())) p.addProperty(en.getKey(), en.getValue());
        return p;
    }

    /**
     * The message goes under both msg and message, with success true and code 200.
     */
    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    /**
     * A missing key or JSON null gives "", a primitive its string, and an array or object its JSON
     * text.
     */
    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e instanceof JsonNull) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A missing or non-primitive value passes null to Data.intOf, with def for it to fall back on.
     */
    static int intOf(JsonObject o, String k, int def) {
        return Data.intOf(o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null, def);
    }

    /**
     * An absent or JSON null id gives "".
     */
    private static String key(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** "[{"imageUrl": ...}]" as sent by the app, or an empty array. */
    private static JsonArray parseArray(String s) {
        if (s == null || !s.trim().startsWith("[")) return new JsonArray();
        try {
            return new JsonParser().parse(s).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static JsonArray newestFirst(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        sortNewestFirst(list);
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    /**
     * Compares pubTime as text, latest first, so the order is right only when the times sort as
     * text in time order. Collections.sort is stable, so items with equal times, or with none,
     * keep their order.
     */
    private static void sortNewestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "pubTime").compareTo(str(a, "pubTime"));
            }
        });
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name, filename, type;
        byte[] bytes;

        /**
         * Each part runs from the line after a delimiter to the CRLF before the next one. For
         * "--b\r\nH\r\n\r\nDATA\r\n--b--" the header is "H" and the bytes are "DATA". The
         * delimiter is ISO-8859-1 encoded so each boundary character is one byte.
         */
        static List<Part> split(byte[] body, String boundary) {
            List<Part> parts = new ArrayList<>();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                // "--" straight after a delimiter closes the body, so no part follows it.
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                // Skips the CRLF that ends the delimiter line.
                start += 2;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                // A part whose blank line is missing, or lies past the next delimiter, ends the
                // parse; the parts before it are kept.
                if (headEnd < 0 || headEnd > next) break;
                Part part = new Part();
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition")) {
                        part.name = attr(line, "name");
                        part.filename = attr(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        // 13 is the length of "content-type:", so the rest of the line, trimmed,
                        // is the type.
                        part.type = line.substring(13).trim();
                    }
                }
                // next - 2 drops the CRLF that comes before the next delimiter; max(0, ...) keeps
                // an empty part from giving a negative length.
                int end = next - 2;
                part.bytes = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, part.bytes, 0, part.bytes.length);
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static String attr(String line, String name) {
            // The name must follow the line start, a semicolon or whitespace, so "name" does not
            // match inside "filename". Only quoted values are found.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        /**
         * A plain byte-by-byte search from from; -1 when the needle is absent or longer than what
         * is left of hay.
         */
        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
