/*
 * Wraps two OkHttp clients behind a lazily created singleton and turns each app call into one
 * asynchronous request. Most public methods only pick a URL or api name and funnel into getObject,
 * postObject, getList or postList, which build the Request and pass it to enqueueObject or
 * enqueueList. Those read the body and parse it with Gson on OkHttp's thread, run the callback's
 * doInBackground there, then post onSuc or onError to the main looper, each followed by onEnd. The
 * target type comes from resolveType, and errors carry CODE_NET_ERROR, CODE_PARSE_ERROR or the
 * server's own code.
 */
package com.tornerex.dongqu.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jiongbull.jlog.JLog;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.beans.ADynamicsItem;
import com.tornerex.dongqu.beans.AFileItem;
import com.tornerex.dongqu.beans.AddrInfo;
import com.tornerex.dongqu.beans.AddrInfoItem;
import com.tornerex.dongqu.beans.AdvertDataVo;
import com.tornerex.dongqu.beans.ChatItem;
import com.tornerex.dongqu.beans.ChooseCityVo;
import com.tornerex.dongqu.beans.ConvertRecordBean;
import com.tornerex.dongqu.beans.FCityItem;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.beans.Branch;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.FScribeState;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.FVersionInfo;
import com.tornerex.dongqu.beans.FProgram;
import com.tornerex.dongqu.beans.FProgramme;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.GovBean;
import com.tornerex.dongqu.beans.GovDetailBean;
import com.tornerex.dongqu.beans.HighRiseBean;
import com.tornerex.dongqu.beans.HomePopular;
import com.tornerex.dongqu.beans.LicenseKeyItem;
import com.tornerex.dongqu.beans.LinkItem;
import com.tornerex.dongqu.beans.LiveAdvance;
import com.tornerex.dongqu.beans.LiveInfo;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.beans.MessageListVo;
import com.tornerex.dongqu.beans.NewsDate;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.NewsListClickVo;
import com.tornerex.dongqu.beans.PrizeImage;
import com.tornerex.dongqu.beans.RebllionCommitResult;
import com.tornerex.dongqu.beans.ServiceCityListVo;
import com.tornerex.dongqu.beans.ServiceVo;
import com.tornerex.dongqu.beans.SearchKeyWords;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.beans.SpecialInfo;
import com.tornerex.dongqu.beans.TodayNews;
import com.tornerex.dongqu.beans.TopicVo;
import com.tornerex.dongqu.beans.TvLivingList;
import com.tornerex.dongqu.beans.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's requests. A method that takes a URL GETs it (relative URLs are joined to
 * Configs.BASE_URL, a page goes as query parameter "page", other scalars under their parameter
 * name); a method without one POSTs JSON to Configs.BASE_URL + "api/" + its name. Requests run on
 * OkHttp's threads and are tagged with the owner name, so an owner's requests can be cancelled.
 */
public class NetUtils {

    /**
     * Content type of every JSON body this class builds: postObject, postList and the station
     * branch of sendComment.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * -1 covers both a request that got no answer and a URL that could not be built; -2 covers a
     * body Gson could not read and a doInBackground that threw. Any other code comes from the
     * server.
     */
    public static final int CODE_NET_ERROR = -1;
    public static final int CODE_PARSE_ERROR = -2;
    /**
     * When a failed answer carries this code (taken from its JSON, else from the HTTP status),
     * enqueueObject first offers it to whenLoginExpiredBackGround; list requests have no such hook
     * and get an ordinary onError.
     */
    public static final int CODE_LOGIN_EXPIRED = 401;

    /**
     * Created on the first getNetAdapter call and then kept in this static field.
     */
    private static NetUtils netAdapter;

    /**
     * client serves every GET, JSON POST and list request; uploadClient serves only the two
     * multipart uploads.
     */
    private final OkHttpClient client;
    private final OkHttpClient uploadClient;
    /**
     * One Gson instance shared by all callbacks; Gson can be used safely from OkHttp's several
     * threads at once.
     */
    private final Gson gson = new Gson();

    /**
     * Private, so getNetAdapter is the only way in. uploadClient is made with client.newBuilder(),
     * so it keeps the same dispatcher, connection pool and 15 s connect timeout, but allows 120 s
     * writes and reads for large files.
     */
    private NetUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        uploadClient = client.newBuilder()
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    /**
     * synchronized, so two threads calling it at first use cannot create two instances.
     */
    public static synchronized NetUtils getNetAdapter() {
        if (netAdapter == null) {
            netAdapter = new NetUtils();
        }
        return netAdapter;
    }

    /**
     * Cancels the owner's queued and running requests; their callbacks are not called any more.
     */
    public void cancel(String ownerName) {
        // Returns early because cancelIn calls ownerName.equals and would throw on null.
        if (ownerName == null) {
            return;
        }
        cancelIn(client, ownerName);
        cancelIn(uploadClient, ownerName);
    }

    /**
     * Matches the owner against each call's request tag, which enqueueObject and enqueueList set
     * from their owner argument. A cancelled call's callbacks stay silent because onFailure and
     * post both check isCanceled.
     */
    private static void cancelIn(OkHttpClient c, String ownerName) {
        // Both queued and running calls are walked; a call that already finished is in neither
        // list and is not cancelled, so a delivery still waiting for the main thread runs.
        for (Call call : c.dispatcher().queuedCalls()) {
            if (ownerName.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (ownerName.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    // ---------------------------------------------------------------- GET by URL

    public void getChannelArray(String owner, String url, AbsListNetCallback<FocusColumn> callback) {
        // A bare GET with no query; the 0 only labels the PageResponse when the answer is a plain
        // array (pageIndex 0, pageAll 1).
        getList(owner, url, null, 0, callback);
    }

    public void getNewsArray(String owner, String url, AbsListNetCallback<NewsItem> callback) {
        getList(owner, url, null, 0, callback);
    }

    public void getNewsPage(String owner, String url, int page, AbsListNetCallback<NewsItem> callback) {
        // page is used twice. It is sent as query parameter page: page 2 on "news/list.json" GETs
        // Configs.BASE_URL joined with "news/list.json?page=2". It is also kept as the pageIndex
        // that enqueueList records when the answer has no page data of its own.
        getList(owner, url, params("page", page), page, callback);
    }

    public void getNewsDateArray(String owner, String url, AbsListNetCallback<NewsDate> callback) {
        getList(owner, url, null, 0, callback);
    }

    public void getLiveArray(String owner, String url, AbsListNetCallback<LiveItem> callback) {
        getList(owner, url, null, 0, callback);
    }

    public void getLiveListPage(String owner, String url, int page, AbsListNetCallback<LiveItem> callback) {
        // Same paging as getNewsPage.
        getList(owner, url, params("page", page), page, callback);
    }

    public void getSubscribeListPage(String owner, String url, int page, AbsListNetCallback<FSubscribe> callback) {
        getList(owner, url, params("page", page), page, callback);
    }

    /**
     * The search hot words of the home column of type 8.
     */
    public void getSearchHotWords(String owner, String url, AbsListNetCallback<SearchKeyWords> callback) {
        getList(owner, url, null, 0, callback);
    }

    public void getLinkArray(String owner, String url, AbsListNetCallback<LinkItem> callback) {
        getList(owner, url, null, 0, callback);
    }

    public void getLiveChatList(String owner, String url, String liveId, AbsListNetCallback<ChatItem> callback) {
        // Unlike the POST overload of the same name, this reads the chat from a given address and
        // sends liveId as a query parameter.
        getList(owner, url, params("liveId", liveId), 0, callback);
    }

    /**
     * The TV page's recorded programmes (TvLivingList.lookbackUrl).
     */
    public void getProgramArray(String owner, String url, AbsListNetCallback<FProgram> callback) {
        getList(owner, url, null, 0, callback);
    }

    /**
     * The anchors' files (sctv/anchor/list.json).
     */
    public void getAnchorArray(String owner, String url, AbsListNetCallback<AFileItem> callback) {
        getList(owner, url, null, 0, callback);
    }

    /**
     * An anchor's programme columns (AFileItem.anchorInfoUrl).
     */
    public void getProgrammeArray(String owner, String url, AbsListNetCallback<FProgramme> callback) {
        getList(owner, url, null, 0, callback);
    }

    /**
     * A live's detail document (LiveItem.liveContentUrl, FSubscribe.liveUrl).
     */
    public void getLiveInfo(String owner, String url, AbsNetCallBack<LiveInfo> callback) {
        // Object GETs pass no query, so url is used as given; getUrl joins a relative one to
        // Configs.BASE_URL.
        getObject(owner, url, null, callback);
    }

    /**
     * A report's document (the newsUrl of a newsType 10 item), shown by BaoCommentDetailActivity.
     */
    public void getRebellion(String owner, String url, AbsNetCallBack<FRebellion> callback) {
        getObject(owner, url, null, callback);
    }

    public void getAdInfo(String owner, String url, AbsNetCallBack<AdvertDataVo> callback) {
        getObject(owner, url, null, callback);
    }

    public void getCityList(String owner, String url, AbsNetCallBack<ChooseCityVo> callback) {
        getObject(owner, url, null, callback);
    }

    public void getHighRiseList(String owner, String url, AbsNetCallBack<HighRiseBean> callback) {
        getObject(owner, url, null, callback);
    }

    public void getHomePopular(String owner, String url, AbsNetCallBack<HomePopular> callback) {
        getObject(owner, url, null, callback);
    }

    public void getSpecial(String owner, String url, AbsNetCallBack<SpecialInfo> callback) {
        getObject(owner, url, null, callback);
    }

    public void getStateList(String owner, String url, AbsNetCallBack<FCityItem> callback) {
        getObject(owner, url, null, callback);
    }

    public void getTodayNews(String owner, String url, AbsNetCallBack<TodayNews> callback) {
        getObject(owner, url, null, callback);
    }

    public void getTvLivingList(String owner, String url, AbsNetCallBack<TvLivingList> callback) {
        getObject(owner, url, null, callback);
    }

    public void getVersion(String owner, String url, AbsNetCallBack<FVersionInfo> callback) {
        getObject(owner, url, null, callback);
    }

    /**
     * Comments of a news item or topic. With a URL (a city station's address) the list is read
     * from url + "getCommentList"; without one it is posted to the app's api.
     */
    public void getCommentList(String owner, String url, Map<String, Object> params, AbsListNetCallback<FComment> callback) {
        // A null or empty url picks the app api. Otherwise params travel as query parameters, each
        // value turned to text with String.valueOf, and linkUrls puts exactly one slash before
        // getCommentList whether or not the url ends in one.
        if (url == null || url.length() == 0) {
            postList(owner, "getCommentList", params, 0, callback);
        } else {
            getList(owner, linkUrls(url, "getCommentList"), params, 0, callback);
        }
    }

    // ---------------------------------------------------------------- POST to api/<name>

    public void getLiveChatList(String owner, String liveId, AbsListNetCallback<ChatItem> callback) {
        // Sends {"liveId": liveId} as the JSON body to api/getLiveChatList.
        postList(owner, "getLiveChatList", params("liveId", liveId), 0, callback);
    }

    public void getAddrList(String owner, String userId, String token, AbsListNetCallback<AddrInfo> callback) {
        // params returns a mutable LinkedHashMap, so token can be added and the JSON lists userId
        // before token.
        Map<String, Object> body = params("userId", userId);
        body.put("token", token);
        postList(owner, "getAddrList", body, 0, callback);
    }

    public void getShortVideos(String owner, Map<String, Object> params, AbsListNetCallback<NewsItem> callback) {
        // intOf reads the caller's page only to label the PageResponse fallback; the server sees
        // the value through the JSON body.
        postList(owner, "getShortVideos", params, intOf(params, "page"), callback);
    }

    public void getTimelineList(String owner, Map<String, Object> params, AbsListNetCallback<ADynamicsItem> callback) {
        postList(owner, "getTimelineList", params, intOf(params, "page"), callback);
    }

    public void getTopiciscloseList(String owner, Map<String, Object> params, AbsListNetCallback<FRebellion> callback) {
        postList(owner, "getTopiciscloseList", params, intOf(params, "page"), callback);
    }

    /**
     * The departments a report can be addressed to.
     */
    public void getBranchList(String owner, Map<String, Object> params, AbsListNetCallback<Branch> callback) {
        postList(owner, "getBranchList", params, 0, callback);
    }

    public void getWenzheng(String owner, Map<String, Object> params, AbsListNetCallback<FRebellion> callback) {
        // This action pages by currPage, so that key, not page, gives the fallback page index.
        postList(owner, "getWenzheng", params, intOf(params, "currPage"), callback);
    }

    public void addAddrInfo(String owner, Map<String, Object> params, AbsNetCallBack<AddrInfoItem> callback) {
        postObject(owner, "addAddrInfo", params, callback);
    }

    public void addNewOrLivingClick(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callback) {
        postObject(owner, "addNewOrLivingClick", params, callback);
    }

    public void checkInvitationCode(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callback) {
        postObject(owner, "checkInvitationCode", params, callback);
    }

    public void doUpForDynamics(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callback) {
        postObject(owner, "doUpForDynamics", params, callback);
    }

    public void getGovList(String owner, Map<String, Object> params, AbsNetCallBack<GovBean> callback) {
        postObject(owner, "getGovList", params, callback);
    }

    public void getLicensekey(String owner, Map<String, Object> params, AbsNetCallBack<LicenseKeyItem> callback) {
        postObject(owner, "getLicensekey", params, callback);
    }

    public void getLiveConfig(String owner, Map<String, Object> params, AbsNetCallBack<LiveAdvance> callback) {
        postObject(owner, "getLiveConfig", params, callback);
    }

    public void getOrgInfos(String owner, Map<String, Object> params, AbsNetCallBack<GovDetailBean> callback) {
        postObject(owner, "getOrgInfos", params, callback);
    }

    public void getPrizeImg(String owner, Map<String, Object> params, AbsNetCallBack<PrizeImage> callback) {
        postObject(owner, "getPrizeImg", params, callback);
    }

    public void getServiceCityList(String owner, String city, AbsNetCallBack<ServiceCityListVo> callback) {
        postObject(owner, "getServiceCityList", params("city", city), callback);
    }

    public void getServiceData(String owner, Map<String, Object> params, AbsNetCallBack<ServiceVo> callback) {
        postObject(owner, "getServiceData", params, callback);
    }

    public void getSubscribeState(String owner, Map<String, Object> params, AbsNetCallBack<FScribeState> callback) {
        postObject(owner, "getSubscribeState", params, callback);
    }

    public void getTopicList(String owner, Map<String, Object> params, AbsNetCallBack<TopicVo> callback) {
        postObject(owner, "getTopicList", params, callback);
    }

    public void getViewsList(String owner, RequestBody body, AbsNetCallBack<NewsListClickVo> callback) {
        // Takes a ready RequestBody, so the caller builds the JSON and picks its content type;
        // only the api/getViewsList URL and the parsing into NewsListClickVo are fixed here.
        enqueueObject(client, owner, new Request.Builder().url(apiUrl("getViewsList")).post(body), callback);
    }

    /**
     * Asks the server to send a log-in code to the phone.
     */
    public void sendCode(String owner, String phone, AbsNetCallBack<SingleResult> callback) {
        postObject(owner, "sendCode", params("phone", phone), callback);
    }

    /**
     * Logs in with phone and code (or password); the answer is the user with a new token.
     */
    public void login(String owner, Map<String, Object> params, AbsNetCallBack<FUsers> callback) {
        postObject(owner, "login", params, callback);
    }

    /**
     * Changes the user's nick name or avatar; the answer is the user.
     */
    public void updateUserInfo(String owner, Map<String, Object> params, AbsNetCallBack<FUsers> callback) {
        postObject(owner, "updateUserInfo", params, callback);
    }

    public void postGetMessageList(String owner, Map<String, Object> params, AbsNetCallBack<MessageListVo> callback) {
        postObject(owner, "postGetMessageList", params, callback);
    }

    /**
     * Posts the parameters to the api action named by the caller, e.g. api/sendAccountInvite.
     */
    public void postGetSingle(String owner, String action, Map<String, Object> params, AbsNetCallBack<SingleResult> callback) {
        postObject(owner, action, params, callback);
    }

    public void postGetUserData(String owner, Map<String, Object> params, AbsNetCallBack<UserInfoBean> callback) {
        postObject(owner, "postGetUserData", params, callback);
    }

    public void postRebellion(String owner, Map<String, Object> params, AbsNetCallBack<RebllionCommitResult> callback) {
        postObject(owner, "postRebellion", params, callback);
    }

    public void postSetReadMessage(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callback) {
        postObject(owner, "postSetReadMessage", params, callback);
    }

    public void postWenzheng(String owner, Map<String, Object> params, AbsNetCallBack<RebllionCommitResult> callback) {
        postObject(owner, "postWenzheng", params, callback);
    }

    public void setDefaultAddr(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callback) {
        postObject(owner, "setDefaultAddr", params, callback);
    }

    /**
     * The daily sign-in (token); the answer holds the points, signDays and signedToday.
     */
    public void signIn(String owner, Map<String, Object> params, AbsNetCallBack<UserInfoBean> callback) {
        postObject(owner, "signIn", params, callback);
    }

    /**
     * Redeems points for goods (token, goodsId, addrId); the answer holds the points left.
     */
    public void exchangeGoods(String owner, Map<String, Object> params, AbsNetCallBack<UserInfoBean> callback) {
        postObject(owner, "exchangeGoods", params, callback);
    }

    /**
     * The user's redemption records, newest first (token, page, size).
     */
    public void getConvertRecords(String owner, Map<String, Object> params, AbsListNetCallback<ConvertRecordBean> callback) {
        postList(owner, "getConvertRecords", params, intOf(params, "page"), callback);
    }

    /**
     * Searches news, topics or lives (params keyword, type "news"|"topic"|"live", page, size).
     */
    public <T> void search(String owner, Map<String, Object> params, AbsListNetCallback<T> callback) {
        // T is fixed by the callback alone; nothing here ties it to the type key in params, so the
        // callback must be typed to the element the search returns.
        postList(owner, "search", params, intOf(params, "page"), callback);
    }

    /**
     * Credits the user's points for an action (the type) they just did.
     */
    public void addInvitation(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callback) {
        postObject(owner, "addInvitation", params, callback);
    }

    /**
     * Sends a comment; with a city station's URL it goes to url + "sendComment".
     */
    public void sendComment(String owner, String url, Map<String, Object> params, AbsNetCallBack<SingleResult> callback) {
        if (url == null || url.length() == 0) {
            postObject(owner, "sendComment", params, callback);
        } else {
            // Posts the same JSON to the station address; a null params map is serialized here as
            // the JSON literal null, whereas postObject sends an empty object.
            enqueueObject(client, owner, new Request.Builder().url(linkUrls(url, "sendComment"))
                    .post(RequestBody.create(JSON, gson.toJson(params))), callback);
        }
    }

    // ---------------------------------------------------------------- uploads

    public void uploadImages1(String owner, List<String> paths, AbsNetCallBack<SingleResult> callback) {
        // Goes through uploadClient for its 120 s write and read timeouts.
        enqueueObject(uploadClient, owner, multipart("uploadImages1", paths), callback);
    }

    public void uploadVideo(String owner, String path, AbsNetCallBack<SingleResult> callback) {
        // Wraps the single path in a list, so the video takes the same multipart route as images
        // and goes as one "file" part.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        enqueueObject(uploadClient, owner, multipart("uploadVideo", paths), callback);
    }

    /**
     * Each path becomes one form part named "file", with the file's name and a MIME type guessed
     * from its extension, or application/octet-stream when the extension is unknown. The file is
     * read only when OkHttp writes the body, so a missing file fails the call at that point and
     * reaches onFailure.
     */
    private Request.Builder multipart(String name, List<String> paths) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                body.addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file));
            }
        }
        return new Request.Builder().url(apiUrl(name)).post(body.build());
    }

    // ---------------------------------------------------------------- plumbing

    private static Map<String, Object> params(String key, Object value) {
        // A LinkedHashMap keeps insertion order, so JSON keys and query parameters come out in the
        // order they were put.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Accepts a Number or numeric text: 3, 3L and "3" all give 3, and a Double 2.9 truncates to 2,
     * while "3.5", "abc", a missing key or a null map give 0.
     */
    private static int intOf(Map<String, Object> params, String key) {
        Object v = params == null ? null : params.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Joins base and path with exactly one slash between; an absolute http(s) path stays as it is.
     */
    static String linkUrls(String base, String path) {
        // A null path counts as empty, so linkUrls(base, null) returns base unchanged.
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (base == null) {
            base = "";
        }
        // Worked cases: "a/" + "/b" gives "a/b"; "a" + "b" gives "a/b"; "a/" + "b" and "a" + "/b"
        // give "a/b" by plain concatenation; "" + "b" gives "b" and "a" + "" gives "a", with no
        // slash added.
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        if (!slashEnd && !slashStart && base.length() > 0 && path.length() > 0) {
            return base + "/" + path;
        }
        return base + path;
    }

    /**
     * For example, apiUrl("login") gives Configs.BASE_URL followed by "api/login", with one slash
     * between them whatever BASE_URL ends with.
     */
    private static String apiUrl(String name) {
        return linkUrls(Configs.BASE_URL, "api/" + name);
    }

    /**
     * Joins a relative url to Configs.BASE_URL; HttpUrl.parse then returns null for anything that
     * is not a valid http or https address, and the callers turn that into an immediate error.
     */
    private static String getUrl(String url, Map<String, Object> query) {
        HttpUrl parsed = HttpUrl.parse(linkUrls(Configs.BASE_URL, url));
        if (parsed == null) {
            return null;
        }
        HttpUrl.Builder b = parsed.newBuilder();
        if (query != null) {
            for (Map.Entry<String, Object> e : query.entrySet()) {
                // addQueryParameter encodes each key and value and appends them after any query
                // the url already has; a null value becomes an empty string, so the key still goes
                // out as "key=".
                b.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return b.build().toString();
    }

    /**
     * On a bad URL no request is sent: failNow posts onError with CODE_NET_ERROR and then onEnd,
     * and the message quotes the url as it was passed in.
     */
    private <T> void getObject(String owner, String url, Map<String, Object> query, AbsNetCallBack<T> callback) {
        String full = getUrl(url, query);
        if (full == null) {
            failNow(callback, null, "地址错误：" + url);
            return;
        }
        enqueueObject(client, owner, new Request.Builder().url(full).get(), callback);
    }

    private <T> void postObject(String owner, String name, Map<String, Object> params, AbsNetCallBack<T> callback) {
        // A null params map is sent as "{}", so the server always receives a JSON object.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params == null ? new LinkedHashMap<String, Object>() : params));
        enqueueObject(client, owner, new Request.Builder().url(apiUrl(name)).post(body), callback);
    }

    private <T> void getList(String owner, String url, Map<String, Object> query, int page, AbsListNetCallback<T> callback) {
        String full = getUrl(url, query);
        if (full == null) {
            failNow(callback, "地址错误：" + url);
            return;
        }
        enqueueList(owner, new Request.Builder().url(full).get(), page, callback);
    }

    private <T> void postList(String owner, String name, Map<String, Object> params, int page, AbsListNetCallback<T> callback) {
        RequestBody body = RequestBody.create(JSON, gson.toJson(params == null ? new LinkedHashMap<String, Object>() : params));
        enqueueList(owner, new Request.Builder().url(apiUrl(name)).post(body), page, callback);
    }

    /**
     * Resolves the parse type once before enqueueing, then on OkHttp's thread tells four outcomes
     * apart: no answer, an unreadable body, a status outside 200 to 299, and success. Unless the
     * call was cancelled or there is no callback, each outcome ends in one posted Runnable that
     * calls onEnd.
     */
    private <T> void enqueueObject(OkHttpClient c, String owner, Request.Builder builder, final AbsNetCallBack<T> callback) {
        // The owner becomes the request tag that cancel() looks for.
        final Request request = builder.tag(owner).build();
        final Type type = resolveType(callback == null ? null : callback.getType(), callback, AbsNetCallBack.class, false);
        c.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled through cancel() also ends up here with an IOException; the
                // isCanceled check keeps its callback silent.
                if (!call.isCanceled() && callback != null) {
                    deliverError(call, callback, e, "网络连接失败，请检查网络", CODE_NET_ERROR);
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // Without a callback the response is only closed, which releases its connection.
                if (callback == null) {
                    response.close();
                    return;
                }
                String body;
                try {
                    // readBody closes the response whether or not reading succeeds, so no branch
                    // below has to.
                    body = readBody(response);
                } catch (IOException e) {
                    deliverError(call, callback, e, "网络连接失败，请检查网络", CODE_NET_ERROR);
                    return;
                }
                // Any status outside 200 to 299 is an error even when the body holds valid JSON;
                // serverError then takes code and msg from that JSON when they are present.
                if (!response.isSuccessful()) {
                    ServerError err = serverError(response.code(), body);
                    // whenLoginExpiredBackGround runs right here on OkHttp's thread, before
                    // anything is posted; true means only onEnd follows, and false lets the error
                    // go on as usual.
                    if (err.code == CODE_LOGIN_EXPIRED && callback.whenLoginExpiredBackGround()) {
                        post(call, new Runnable() {
                            @Override
                            public void run() {
                                callback.onEnd();
                            }
                        });
                        return;
                    }
                    // The Throwable names the status and URL for logs; the msg handed to onError
                    // is err.msg.
                    deliverError(call, callback, new IOException("HTTP " + response.code() + " " + request.url()), err.msg, err.code);
                    return;
                }
                final T result;
                try {
                    // An empty or blank body yields null, which still passes through
                    // doInBackground and reaches onSuc as null. Gson's syntax errors and any
                    // RuntimeException from doInBackground both end up as CODE_PARSE_ERROR.
                    T parsed = (body == null || body.trim().length() == 0) ? null : gson.<T>fromJson(body, type);
                    result = callback.doInBackground(parsed);
                } catch (RuntimeException e) {
                    JLog.e("parse failed for " + request.url() + ": " + e);
                    deliverError(call, callback, e, "数据解析失败", CODE_PARSE_ERROR);
                    return;
                }
                // onEnd sits in finally, so it follows onSuc even if onSuc throws.
                post(call, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuc(result);
                        } finally {
                            callback.onEnd();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as enqueueObject, but it always runs on client, has no login-expired hook, and
     * also records a PageResponse on the callback.
     */
    private <T> void enqueueList(String owner, Request.Builder builder, final int page, final AbsListNetCallback<T> callback) {
        final Request request = builder.tag(owner).build();
        // With list true, a callback built with List<X> resolves to X, so the element type is what
        // gets wrapped into a List below.
        final Type elementType = resolveType(callback == null ? null : callback.getType(), callback, AbsListNetCallback.class, true);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && callback != null) {
                    deliverError(call, callback, e, "网络连接失败，请检查网络", CODE_NET_ERROR);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                String body;
                try {
                    body = readBody(response);
                } catch (IOException e) {
                    deliverError(call, callback, e, "网络连接失败，请检查网络", CODE_NET_ERROR);
                    return;
                }
                if (!response.isSuccessful()) {
                    ServerError err = serverError(response.code(), body);
                    deliverError(call, callback, new IOException("HTTP " + response.code() + " " + request.url()), err.msg, err.code);
                    return;
                }
                final List<T> result;
                try {
                    // An unresolved element type falls back to Object, so elements would arrive as
                    // Gson's generic maps, numbers and strings.
                    Type listType = TypeToken.getParameterized(List.class, elementType == null ? Object.class : elementType).getType();
                    JsonElement root = (body == null || body.trim().length() == 0) ? null : new JsonParser().parse(body);
                    JsonElement listJson = null;
                    PageResponse.Data data;
                    // Three answer shapes are read: a bare array; {"data": {"list": [...], ...}},
                    // whose page fields Gson reads from data itself; and {"data": [...]}. For both
                    // array shapes the page info is made up as pageIndex = page and pageAll 1, so
                    // page 3 gives 3 of 1.
                    if (root != null && root.isJsonArray()) {
                        listJson = root;
                        data = new PageResponse.Data();
                        data.setPageIndex(page);
                        data.setPageAll(1);
                    } else if (root != null && root.isJsonObject() && root.getAsJsonObject().get("data") != null
                            && root.getAsJsonObject().get("data").isJsonObject()) {
                        JsonObject dataJson = root.getAsJsonObject().getAsJsonObject("data");
                        listJson = dataJson.get("list");
                        data = gson.fromJson(dataJson, PageResponse.Data.class);
                    } else if (root != null && root.isJsonObject() && root.getAsJsonObject().get("data") != null
                            && root.getAsJsonObject().get("data").isJsonArray()) {
                        listJson = root.getAsJsonObject().get("data");
                        data = new PageResponse.Data();
                        data.setPageIndex(page);
                        data.setPageAll(1);
                    } else {
                        // Any other shape, such as {"data": null} or a bare string, is not an
                        // error: it yields an empty list with a default Data.
                        data = new PageResponse.Data();
                    }
                    // Set before doInBackground, so getPageResponse() already works there; it is
                    // written on OkHttp's thread and read later on the main thread.
                    callback.setPageResponse(new PageResponse(data));
                    // A data.list that is missing or not an array also yields an empty, non-null
                    // list.
                    List<T> list = (listJson == null || !listJson.isJsonArray()) ? new ArrayList<T>()
                            : gson.<List<T>>fromJson(listJson, listType);
                    result = callback.doInBackground(list);
                } catch (RuntimeException e) {
                    JLog.e("parse failed for " + request.url() + ": " + e);
                    deliverError(call, callback, e, "数据解析失败", CODE_PARSE_ERROR);
                    return;
                }
                post(call, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuc(result);
                        } finally {
                            callback.onEnd();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the whole body into a string and closes the response in every case; a null body gives
     * null.
     */
    private static String readBody(Response response) throws IOException {
        ResponseBody b = response.body();
        try {
            return b == null ? null : b.string();
        } finally {
            response.close();
        }
    }

    /**
     * Code and message of a failed answer, filled by serverError.
     */
    private static class ServerError {
        int code;
        String msg;
    }

    /**
     * Starts from the HTTP status and a generic message containing that status, then overrides
     * each with the JSON's code and msg when they are primitives. For example, a 500 answer with
     * {"code":401,"msg":"..."} becomes code 401 and, in enqueueObject, takes the login-expired
     * path. A body that is not a JSON object keeps both defaults; a code that getAsInt cannot read
     * throws before msg is checked, so both stay at the status values.
     */
    private ServerError serverError(int httpCode, String body) {
        ServerError err = new ServerError();
        err.code = httpCode;
        err.msg = "服务器错误（" + httpCode + "）";
        try {
            JsonElement root = body == null ? null : new JsonParser().parse(body);
            if (root != null && root.isJsonObject()) {
                JsonObject o = root.getAsJsonObject();
                if (o.has("code") && o.get("code").isJsonPrimitive()) {
                    err.code = o.get("code").getAsInt();
                }
                if (o.has("msg") && o.get("msg").isJsonPrimitive()) {
                    err.msg = o.get("msg").getAsString();
                }
            }
        } catch (RuntimeException ignored) {
            // the status text above is kept
        }
        return err;
    }

    /**
     * Hops to the main looper and re-checks cancellation there, so a call cancelled after its
     * answer arrived but before the Runnable ran still delivers nothing. A null call, as failNow
     * passes, is never skipped.
     */
    private void post(final Call call, final Runnable r) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call == null || !call.isCanceled()) {
                    r.run();
                }
            }
        });
    }

    /**
     * onEnd sits in finally, so it follows onError even when onError throws. There are two
     * overloads because the object and list callbacks share no base type.
     */
    private <T> void deliverError(Call call, final AbsNetCallBack<T> callback, final Throwable e, final String msg, final int code) {
        post(call, new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(e, msg, code);
                } finally {
                    callback.onEnd();
                }
            }
        });
    }

    private <T> void deliverError(Call call, final AbsListNetCallback<T> callback, final Throwable e, final String msg, final int code) {
        post(call, new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(e, msg, code);
                } finally {
                    callback.onEnd();
                }
            }
        });
    }

    /**
     * Used before any request exists, so the call is null and the error is always delivered,
     * though it is still posted to the main thread rather than run inline.
     */
    private <T> void failNow(AbsNetCallBack<T> callback, Throwable e, String msg) {
        if (callback != null) {
            deliverError(null, callback, e, msg, CODE_NET_ERROR);
        }
    }

    private <T> void failNow(AbsListNetCallback<T> callback, String msg) {
        if (callback != null) {
            deliverError(null, callback, null, msg, CODE_NET_ERROR);
        }
    }

    /**
     * The type to parse into: the one the callback was built with (for a list, its element type)
     * when it fits the callback's own type argument, otherwise that argument.
     */
    private static Type resolveType(Type given, Object callback, Class<?> base, boolean list) {
        // declared is the subclass's own type argument, e.g. FUsers for new
        // AbsNetCallBack<FUsers>(FUsers.class) {}.
        Type declared = callback == null ? null : typeArgument(callback.getClass(), base);
        Type wanted = given;
        // For a list callback built with List<NewsItem>, the element NewsItem becomes the wanted
        // type.
        if (list && given instanceof ParameterizedType
                && rawClass(((ParameterizedType) given).getRawType()) != null
                && Collection.class.isAssignableFrom(rawClass(((ParameterizedType) given).getRawType()))) {
            wanted = ((ParameterizedType) given).getActualTypeArguments()[0];
        }
        Class<?> declaredRaw = rawClass(declared);
        Class<?> wantedRaw = rawClass(wanted);
        // When nothing is given, the declared argument is used if it is a real class or
        // parameterized type, else null; enqueueList then falls back to Object.
        if (wanted == null) {
            return declaredRaw == null ? null : declared;
        }
        // The given type wins when the declared one is unknown or a supertype of it: declared
        // Object with given NewsItem gives NewsItem, while declared NewsItem with given String
        // gives NewsItem.
        if (declaredRaw == null || (wantedRaw != null && declaredRaw.isAssignableFrom(wantedRaw))) {
            return wanted;
        }
        return declared;
    }

    /**
     * Walks up from the callback's class to the first generic superclass whose raw type is base
     * and returns its first argument. For class B extends A, where A extends
     * AbsListNetCallback<NewsItem>, B's superclass A is not base, so the walk moves to A and
     * returns NewsItem. Extending base raw gives null.
     */
    private static Type typeArgument(Class<?> cls, Class<?> base) {
        Class<?> c = cls;
        while (c != null && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == base) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            if (sup instanceof Class && sup == base) {
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    /**
     * A Class maps to itself and a parameterized type to its raw class; any generic array maps to
     * Object[].class, and type variables or wildcards give null, which resolveType treats as
     * unknown.
     */
    private static Class<?> rawClass(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) t).getRawType());
        }
        if (t instanceof GenericArrayType) {
            return Object[].class;
        }
        return null;
    }
}
