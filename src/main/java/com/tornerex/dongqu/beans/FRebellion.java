/*
 * A post with author, title, text, type, images or video, cover, location, note, time, prize flag,
 * comment count, preview comments and like state. It serves list code through IListData, with
 * pubTime as its time, and through IListShowData, with viewType as its row type. It is
 * Serializable with playedPos transient, and the static getTypeStrRes maps a disclose type to a
 * string resource id.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.util.IListShowData;
import java.io.Serializable;
import java.util.List;

/**
 * A post (disclosure) of the interaction and report lists.
 */
public class FRebellion implements IListData, IListShowData, Serializable {

    /**
     * A fixed id, so serialized posts stay readable while it is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returned by both getViewType and getDataViewType; 0 until set.
     */
    private int viewType;
    private String infoId;
    private String userName;
    private String userAvator;
    private int isV;
    private String topic;
    private String discloseTitle;
    private String discloseText;
    /**
     * Turned into a label by passing it to getTypeStrRes.
     */
    private int discloseType;
    /**
     * Stored and returned by reference; null until set.
     */
    private List<ImageUr> discloseImage;
    private String discloseVideo;
    private String coverImage;
    private String location;
    private String note;
    private String pubTime;
    private int isPrize;
    /**
     * Stored separately from commentList, so it is not taken from that list's size.
     */
    private int countComment;
    /**
     * Held by reference; FComment is Serializable, so these comments can travel with the post.
     */
    private List<FComment> commentList;
    /**
     * Because the field is named isDigg, its accessors are getIsDigg and setIsDigg. countDigg does
     * not change when this flag changes, so callers update both, as DoUpEvent carries both
     * together.
     */
    private boolean isDigg;
    private int countDigg;
    /**
     * transient: Java serialization skips it, so it reads 0 after the object is serialized and
     * read again.
     */
    private transient int playedPos;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public int getIsV() {
        return isV;
    }

    public void setIsV(int isV) {
        this.isV = isV;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDiscloseTitle() {
        return discloseTitle;
    }

    public void setDiscloseTitle(String discloseTitle) {
        this.discloseTitle = discloseTitle;
    }

    public String getDiscloseText() {
        return discloseText;
    }

    public void setDiscloseText(String discloseText) {
        this.discloseText = discloseText;
    }

    public int getDiscloseType() {
        return discloseType;
    }

    public void setDiscloseType(int discloseType) {
        this.discloseType = discloseType;
    }

    public List<ImageUr> getDiscloseImage() {
        return discloseImage;
    }

    public void setDiscloseImage(List<ImageUr> discloseImage) {
        this.discloseImage = discloseImage;
    }

    public String getDiscloseVideo() {
        return discloseVideo;
    }

    public void setDiscloseVideo(String discloseVideo) {
        this.discloseVideo = discloseVideo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public int getIsPrize() {
        return isPrize;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public List<FComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<FComment> commentList) {
        this.commentList = commentList;
    }

    /**
     * Uses a get prefix, not is, to match the field name isDigg.
     */
    public boolean getIsDigg() {
        return isDigg;
    }

    public void setIsDigg(boolean isDigg) {
        this.isDigg = isDigg;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public int getPlayedPos() {
        return playedPos;
    }

    public void setPlayedPos(int playedPos) {
        this.playedPos = playedPos;
    }

    /**
     * Reports viewType for IListShowData, the same value getViewType returns.
     */
    @Override
    public int getDataViewType() {
        return viewType;
    }

    /** The label of a disclose type (1 to 5); other values get the first type's label. */
    public static int getTypeStrRes(int discloseType) {
        // For example, 3 returns rebllion_type_three, while 0, 6 and -1 all fall to the default
        // branch.
        switch (discloseType) {
            case 2:
                return R.string.rebllion_type_two;
            case 3:
                return R.string.rebllion_type_three;
            case 4:
                return R.string.rebllion_type_four;
            case 5:
                return R.string.rebllion_type_five;
            // Catches type 1 and every value outside 2 to 5, so the method always returns a
            // resource id and never fails.
            default:
                return R.string.rebllion_type_one;
        }
    }

    /**
     * Returns the raw pubTime string for IListData; nothing is parsed or formatted here.
     */
    @Override
    public String getDataTime() {
        return pubTime;
    }
}
