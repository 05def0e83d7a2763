/*
 * Keeps the user's saved collection entries as FCollect rows in a database table, optionally
 * mirrored in memory, and converts news items and programmes to and from that row type. One lazily
 * created shared instance is used. When its cache is on, reads and writes go through mList and
 * each change is saved by handing the whole list to the database; otherwise each call reloads the
 * rows first.
 */
package com.tornerex.dongqu.ui.utils;

import android.text.TextUtils;

import com.ruihang.generalibrary.db.DBUtils;
import com.tornerex.dongqu.beans.FCollect;
import com.tornerex.dongqu.beans.FProgram;
import com.tornerex.dongqu.beans.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    private static CollectionUtils mUtils;

    public static CollectionUtils getInstance() {
        return getInstance(false);
    }

    /**
     * The enableCache argument only counts on the call that creates the instance; later calls
     * return the existing instance with its first setting.
     */
    public static CollectionUtils getInstance(boolean enableCache) {
        if (mUtils == null) {
            mUtils = new CollectionUtils();
            mUtils.enableCache = enableCache;
            if(enableCache)
                mUtils.mList = mUtils.getCollectionListFromDB();
        }
        return mUtils;
    }

    private List<FCollect> mList;
    private boolean enableCache = false;


    /**
     * Returns a reversed copy, so the entry appended last by addCollection comes first, and
     * callers can change the result without touching the cache.
     */
    public List<FCollect> getCollectionList() {
        List<FCollect> data = new ArrayList<>();
        List<FCollect> list = enableCache ? mList : getCollectionListFromDB();
        data.addAll(list);
        Collections.reverse(data);
        return data;
    }


    /**
     * Any database exception is ignored; the in-memory cache is emptied either way.
     */
    public void clearCollectionList() {
        try {
            DBUtils.getInstance().deleteAll(FCollect.class);
        } catch (Exception e) {
        }
        if(enableCache)
            mList.clear();
    }

    /**
     * With the cache on, the entry is appended to mList itself; either way the full list, not just
     * the new entry, goes to replaceListAxync.
     */
    public void addCollection(FCollect fCollect) {
        fCollect.setCollectionTime(System.currentTimeMillis());
        List<FCollect> list = enableCache ? mList : getCollectionListFromDB();
        list.add(fCollect);
        DBUtils.getInstance().replaceListAxync(list);
    }


    public void removeCollection(String id) {
        if (TextUtils.isEmpty(id))
            return;
        // work on a copy so clearing the cache does not empty the list being saved
        List<FCollect> list = enableCache ? new ArrayList<>(mList) : getCollectionListFromDB();
        int position = findCollectionById(list, id);
        if (position != -1) {
            list.remove(position);
            if (list.size() == 0)
                clearCollectionList();
            else {
                // Wipe the table and cache, then make the remaining entries both the new cache and
                // the saved list.
                clearCollectionList();
                if(enableCache)
                    mList = list;
                DBUtils.getInstance().replaceListAxync(list);
            }
        }
    }

    public boolean isCollected(String programmeId) {
        if (TextUtils.isEmpty(programmeId))
            return false;
        return findCollectionById(enableCache ? mList : getCollectionListFromDB(), programmeId) != -1;
    }

    /**
     * Linear scan comparing each entry's getDataId with the id; returns the first matching index,
     * or -1 when nothing matches or the list is empty.
     */
    private int findCollectionById(List<FCollect> list, String programmeId) {
        int position = -1;
        for (int i = 0; i < list.size(); i++)
            if (programmeId.equals(list.get(i).getDataId())) {
                position = i;
                break;
            }
        return position;
    }

    private List<FCollect> getCollectionListFromDB() {
        List<FCollect> data = null;
        try {
            data = DBUtils.getInstance().findAll(FCollect.class);
        } catch (Exception e) {
        }
        // Any exception or a null result gives a new empty ArrayList, so callers can always add to
        // the returned list.
        return data == null ? new ArrayList<FCollect>() : data;
    }

    /**
     * Builds a new FCollect from a news item's id, link, title, image, publish time, type, media
     * length and label; a null item gives null.
     */
    public static FCollect convertData(NewsItem newsItem) {
        if (newsItem == null)
            return null;
        FCollect fCollect = new FCollect();
        fCollect.setId(newsItem.getNewsId());
        fCollect.setUrl(newsItem.getNewsUrl());
        fCollect.setTitle(newsItem.getNewsTitle());
        fCollect.setImg(newsItem.getNewsImage());
        fCollect.setTime(newsItem.getPubTime());
        fCollect.setDataType(newsItem.getNewsType());
        fCollect.setNewsMediaLength(newsItem.getNewsMediaLength());
        fCollect.setLable(newsItem.getLable());
        return fCollect;
    }

    /**
     * Same mapping for a programme, without media length or label.
     */
    public static FCollect convertData(FProgram fProgram) {
        if (fProgram == null)
            return null;
        FCollect fCollect = new FCollect();
        fCollect.setId(fProgram.getProgrammeId());
        fCollect.setUrl(fProgram.getProgrammeUrl());
        fCollect.setTitle(fProgram.getProgrammeTitle());
        fCollect.setImg(fProgram.getProgrammeImage());
        fCollect.setTime(fProgram.getPubTime());
        fCollect.setDataType(fProgram.getDataType());
        return fCollect;
    }

    /**
     * Builds a NewsItem back from a saved entry, taking the image from getDataImg; a null entry
     * gives null.
     */
    public static NewsItem recoveryData(FCollect fCollect) {
        if(fCollect == null)
            return null;
        NewsItem newsItem = new NewsItem();
        newsItem.setNewsId(fCollect.getId());
        newsItem.setNewsUrl(fCollect.getUrl());
        newsItem.setNewsTitle(fCollect.getTitle());
        newsItem.setNewsImage(fCollect.getDataImg());
        newsItem.setPubTime(fCollect.getTime());
        newsItem.setNewsType(fCollect.getDataType());
        return newsItem;
    }
}
