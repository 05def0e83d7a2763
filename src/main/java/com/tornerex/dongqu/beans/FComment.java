/*
 * A comment row that serves two list contracts and Java serialization. Besides accessors, it
 * builds styled text for reply rows: getNameSpanned writes the author, a fixed separator and the
 * answered user, colouring each name through appendName, and getCommentSpanned extends that text
 * with a colon and the comment body. shrink is transient, so it comes back false after the object
 * is serialized and read again.
 */
package com.tornerex.dongqu.beans;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import com.ruihang.generalibrary.ui.util.IListData;
import com.tornerex.dongqu.ui.util.IListShowData;
import java.io.Serializable;

/**
 * A comment; a reply names the user it answers (answerTo) and the comment id. View type -1 is the
 * "more comments" row.
 */
public class FComment implements IListData, IListShowData, Serializable {

    /**
     * A fixed id, so serialized comments stay readable as long as it is not changed.
     */
    private static final long serialVersionUID = 1L;

    private int viewType;
    private String commentId;
    private String nickName;
    private String avatar;
    private int isV;
    private String comment;
    private String pubTime;
    private String answerTo;
    private String answerToCommentId;
    /**
     * transient: Java serialization skips it, so it is false after a round trip.
     */
    private transient boolean shrink;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsV() {
        return isV;
    }

    public void setIsV(int isV) {
        this.isV = isV;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getAnswerTo() {
        return answerTo;
    }

    public void setAnswerTo(String answerTo) {
        this.answerTo = answerTo;
    }

    public String getAnswerToCommentId() {
        return answerToCommentId;
    }

    public void setAnswerToCommentId(String answerToCommentId) {
        this.answerToCommentId = answerToCommentId;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    /**
     * Returns the same field as getViewType, including the -1 value used for the "more comments"
     * row.
     */
    @Override
    public int getDataViewType() {
        return viewType;
    }

    /** "name 回复 answerTo" with both names coloured, for a reply row. */
    public SpannableStringBuilder getNameSpanned() {
        // A new builder on each call, so callers may append to the result without affecting later
        // calls.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendName(sb, nickName);
        // The separator is plain text with no span; for example, nickName "A" and answerTo "B"
        // give "A 回复 B", with colour on positions 0 to 1 and 5 to 6.
        sb.append(" 回复 ");
        appendName(sb, answerTo);
        return sb;
    }

    /** "name 回复 answerTo : comment", the reply as one line. */
    public SpannableStringBuilder getCommentSpanned() {
        // Starts from a fresh name line rather than duplicating its logic, so both methods lay out
        // the names the same way; with comment "hi" the example above becomes "A 回复 B : hi".
        SpannableStringBuilder sb = getNameSpanned();
        sb.append(" : ");
        // A null comment leaves the text ending in " : ".
        if (comment != null) {
            sb.append(comment);
        }
        return sb;
    }

    private static void appendName(SpannableStringBuilder sb, String name) {
        // start is taken before the append, so the span covers exactly the name just added.
        int start = sb.length();
        sb.append(name == null ? "" : name);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the name, such as the separator
        // or " : ", from taking on the colour.
        sb.setSpan(new ForegroundColorSpan(NAME_COLOR), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Not a compile-time constant, so it is set during class initialisation, which finishes before
     * any static method runs; appendName therefore gets the parsed colour even though the field is
     * declared below it.
     */
    private static final int NAME_COLOR = Color.parseColor("#4A7FB5");

    @Override
    public String getDataTime() {
        return pubTime;
    }
}
