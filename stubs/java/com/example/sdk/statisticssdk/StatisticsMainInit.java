package com.example.sdk.statisticssdk;

// Stand-in for the statistics SDK's StatisticsMainInit: every call is recorded (in memory,
// readable through getRecords) under its method name with its arguments, and logged.

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatisticsMainInit {

    private static final List<Record> RECORDS = Collections.synchronizedList(new ArrayList<Record>());

    /** One recorded call: the method name and its arguments as text, in order. */
    public static final class Record {
        public final String event;
        public final List<String> args;

        Record(String event, List<String> args) {
            this.event = event;
            this.args = args;
        }

        @Override
        public String toString() {
            return event + args;
        }
    }

    private StatisticsMainInit() {
    }

    /** Everything recorded so far, oldest first. */
    public static List<Record> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }

    private static void record(String event, Object... args) {
        List<String> texts = new ArrayList<>();
        for (Object a : args) {
            texts.add(String.valueOf(a));
        }
        Record r = new Record(event, Collections.unmodifiableList(texts));
        RECORDS.add(r);
        Log.i("StatisticsMainInit", r.toString());
    }

    public static void SDKInit(String appId, String deviceId, String appVersion, String ip, String netType) {
        record("SDKInit", appId, deviceId, appVersion, ip, netType);
    }

    public static void appStart(String channel, String address) {
        record("appStart", channel, address);
    }

    /** type "0" for a visit, "1" for leaving the page. */
    public static void newsInfoVisit(String user, String newsId, String title, String url, String type) {
        record("newsInfoVisit", user, newsId, title, url, type);
    }

    public static void newsInfoCollect(String user, String newsId, String title, String type) {
        record("newsInfoCollect", user, newsId, title, type);
    }

    public static void newsVideoPlay(String user, String videoId, String title, int seconds, int type) {
        record("newsVideoPlay", user, videoId, title, seconds, type);
    }

    public static void livePlay(String user, String liveId, String title, int seconds) {
        record("livePlay", user, liveId, title, seconds);
    }

    public static void tvPlay(String user, String channelId, String channelName, int seconds) {
        record("tvPlay", user, channelId, channelName, seconds);
    }

    public static void reportLog(String user, String reportId, String content) {
        record("reportLog", user, reportId, content);
    }

    public static void thumbsUpLog(String user, String infoId, String title, int type) {
        record("thumbsUpLog", user, infoId, title, type);
    }
}
