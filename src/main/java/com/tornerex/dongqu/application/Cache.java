package com.tornerex.dongqu.application;

import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory state shared across screens for the life of the process.
 */
public class Cache {

    private static Cache instance;

    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    /** Id of the column the user is looking at; sent with operation records. */
    private String currentChannelId = "";
    /** The home columns as loaded, and the "33" columns (the micro platforms) set apart. */
    private final List<FocusColumn> fChannels = new ArrayList<>();
    private final List<FocusColumn> wChannels = new ArrayList<>();
    private String govId;
    private String countyId;

    /** The user allowed playing on a mobile network. */
    private boolean checkNet;

    /** Chosen city; cityShow means the city's own station pages replace the default ones. */
    private String choosedCity;
    private boolean cityShow;
    private String choosedCityTitle;
    private String choosedCityIcon;
    private String choosedCityNewsUrl;
    private String choosedCityStUrl;
    /** The city chooser has been shown in this process. */
    private boolean started;
    private List<String> serviceCityList;

    private UserInfoBean userInfo;
    /** A post (report, share) is being uploaded. */
    private boolean uploadReb;
    private boolean homeGreateAdClosed;
    private boolean homeToAudio;
    /** Browse-only mode: the user did not accept the privacy terms. */
    private boolean onlyRead;
    private boolean startAdClicked;
    private String hotVideoUrl;
    private List<NewsItem> shortVideonList;

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public void setCurrentChannelId(String currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    /**
     * Id of the column called name: looked up among the micro platform columns when group is
     * "微平台", else among the home columns, then in the other list; "" when there is none.
     */
    public String getCurrentColumnId(String name, String group) {
        boolean platform = "微平台".equals(group);
        String id = findColumnId(platform ? wChannels : fChannels, name);
        if (id == null) {
            id = findColumnId(platform ? fChannels : wChannels, name);
        }
        return id == null ? "" : id;
    }

    private static String findColumnId(List<FocusColumn> columns, String name) {
        if (name == null) {
            return null;
        }
        for (FocusColumn c : columns) {
            if (c != null && name.equals(c.getChannelName())) {
                return "" + c.getChannelId();
            }
        }
        return null;
    }

    /**
     * Keeps a copy, so the caller's later removals from its list do not reach it. The micro
     * platform columns are emptied too: the caller sorts them out of the new list afresh.
     */
    public void setfChannels(List<FocusColumn> channels) {
        fChannels.clear();
        wChannels.clear();
        if (channels != null) {
            fChannels.addAll(channels);
        }
    }

    public List<FocusColumn> getfChannels() {
        return fChannels;
    }

    public List<FocusColumn> getwChannels() {
        return wChannels;
    }

    public String getGovId() {
        return govId;
    }

    public void setGovId(String govId) {
        this.govId = govId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public boolean isCheckNet() {
        return checkNet;
    }

    public void setCheckNet(boolean checkNet) {
        this.checkNet = checkNet;
    }

    public String getChoosedCity() {
        return choosedCity;
    }

    public void setChoosedCity(String choosedCity) {
        this.choosedCity = choosedCity;
    }

    public boolean isCityShow() {
        return cityShow;
    }

    public void setCityShow(boolean cityShow) {
        this.cityShow = cityShow;
    }

    public String getChoosedCityTitle() {
        return choosedCityTitle;
    }

    public void setChoosedCityTitle(String choosedCityTitle) {
        this.choosedCityTitle = choosedCityTitle;
    }

    public String getChoosedCityIcon() {
        return choosedCityIcon;
    }

    public void setChoosedCityIcon(String choosedCityIcon) {
        this.choosedCityIcon = choosedCityIcon;
    }

    public String getChoosedCityNewsUrl() {
        return choosedCityNewsUrl;
    }

    public void setChoosedCityNewsUrl(String choosedCityNewsUrl) {
        this.choosedCityNewsUrl = choosedCityNewsUrl;
    }

    public String getChoosedCityStUrl() {
        return choosedCityStUrl;
    }

    public void setChoosedCityStUrl(String choosedCityStUrl) {
        this.choosedCityStUrl = choosedCityStUrl;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public List<String> getServiceCityList() {
        return serviceCityList;
    }

    public void setServiceCityList(List<String> serviceCityList) {
        this.serviceCityList = serviceCityList;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isUploadReb() {
        return uploadReb;
    }

    public void setUploadReb(boolean uploadReb) {
        this.uploadReb = uploadReb;
    }

    public boolean isHomeGreateAdClosed() {
        return homeGreateAdClosed;
    }

    public void setHomeGreateAdClosed(boolean homeGreateAdClosed) {
        this.homeGreateAdClosed = homeGreateAdClosed;
    }

    public boolean isHomeToAudio() {
        return homeToAudio;
    }

    public void setHomeToAudio(boolean homeToAudio) {
        this.homeToAudio = homeToAudio;
    }

    public boolean isOnlyRead() {
        return onlyRead;
    }

    public void setOnlyRead(boolean onlyRead) {
        this.onlyRead = onlyRead;
    }

    public boolean isStartAdClicked() {
        return startAdClicked;
    }

    public void setStartAdClicked(boolean startAdClicked) {
        this.startAdClicked = startAdClicked;
    }

    public String getHotVideoUrl() {
        return hotVideoUrl;
    }

    public void setHotVideoUrl(String hotVideoUrl) {
        this.hotVideoUrl = hotVideoUrl;
    }

    public List<NewsItem> getShortVideonList() {
        return shortVideonList;
    }

    public void setShortVideonList(List<NewsItem> shortVideonList) {
        this.shortVideonList = shortVideonList;
    }
}
