/*
 * Carries one list entry as Gson parses it from the news, news-page and short-video requests, and
 * exposes it to list adapters through IListData and IListShowData, whose getData* methods return
 * the matching fields unchanged (viewType, newsTitle, newsImage, newsType, newsMediaLength, lable,
 * pubTime). getReadCountId is the one derived value: it uses newsType to choose which of the two
 * ids a read-count request names. Because the class is Serializable, a whole item can be written
 * and read back with Java serialization.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;
import com.tornerex.dongqu.ui.util.IListShowData;
import java.io.Serializable;

/**
 * A news item of any list (news, video, audio, topic, live ...); newsType 2 audio, 3 video.
 */
public class NewsItem implements IListData, IListShowData, Serializable {

    /**
     * Java serialization compares this value when reading an item back; changing the fields
     * incompatibly while keeping 1 can make previously written items fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returned by getDataViewType, so it decides the row type a list adapter sees; it is 0 unless
     * the JSON or a setter gives another value.
     */
    private int viewType;
    /**
     * newsId and urlNewsId are two separate ids; neither is derived from the other here, and
     * getReadCountId picks between them.
     */
    private String newsId;
    private String urlNewsId;
    private String newsTitle;
    /**
     * Drives getReadCountId: types 1, 2, 3 and 5 use urlNewsId, and every other value, 0 included,
     * uses newsId.
     */
    private int newsType;
    private String newsUrl;
    private String newsImage;
    private String largeImage;
    private String newsSource;
    private String newsMediaUrl;
    private String newsMediaLength;
    private String pubTime;
    private String lable;
    /**
     * readCount, views and countDigg are independent ints that are 0 when absent; nothing here
     * keeps them in step.
     */
    private int readCount;
    private int views;
    private int countDigg;
    /**
     * An int flag rather than a boolean, so any non-zero value the server sends is kept as it is.
     */
    private int isBigPic;
    private int skipType;
    private boolean living;
    private boolean focusNews;
    private int itemMode;
    private int afterTitleMode;
    private boolean luzhouShow;
    private boolean subTopic;
    private boolean lastItem;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getUrlNewsId() {
        return urlNewsId;
    }

    public void setUrlNewsId(String urlNewsId) {
        this.urlNewsId = urlNewsId;
    }

    /** The id a read-count request sends for this item: urlNewsId for types 1 to 3 and 5, else newsId. */
    public String getReadCountId() {
        // Worked cases: newsType 3 returns urlNewsId; 4 or 0 returns newsId; a type 5 item whose
        // urlNewsId is null returns null rather than falling back to newsId.
        return newsType == 5 || (newsType >= 1 && newsType <= 3) ? urlNewsId : newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public String getNewsMediaUrl() {
        return newsMediaUrl;
    }

    public void setNewsMediaUrl(String newsMediaUrl) {
        this.newsMediaUrl = newsMediaUrl;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public int getIsBigPic() {
        return isBigPic;
    }

    public void setIsBigPic(int isBigPic) {
        this.isBigPic = isBigPic;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public boolean isFocusNews() {
        return focusNews;
    }

    public void setFocusNews(boolean focusNews) {
        this.focusNews = focusNews;
    }

    public int getItemMode() {
        return itemMode;
    }

    public void setItemMode(int itemMode) {
        this.itemMode = itemMode;
    }

    public int getAfterTitleMode() {
        return afterTitleMode;
    }

    public void setAfterTitleMode(int afterTitleMode) {
        this.afterTitleMode = afterTitleMode;
    }

    public boolean isLuzhouShow() {
        return luzhouShow;
    }

    public void setLuzhouShow(boolean luzhouShow) {
        this.luzhouShow = luzhouShow;
    }

    public boolean isSubTopic() {
        return subTopic;
    }

    public void setSubTopic(boolean subTopic) {
        this.subTopic = subTopic;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public String getDataTitle() {
        return newsTitle;
    }

    public String getDataImg() {
        return newsImage;
    }

    public int getDataType() {
        return newsType;
    }

    public String getDataMediaLength() {
        return newsMediaLength;
    }

    public String getDataTag() {
        return lable;
    }

    @Override
    public String getDataTime() {
        return pubTime;
    }
}
