/*
 * Shared answer type of many api actions (sendCode, postGetSingle, comments, uploads); success is
 * false whenever the JSON omits it, because Gson leaves the boolean at its default.
 */
package com.tornerex.dongqu.beans;

import com.google.gson.JsonArray;

/**
 * Answer of an action; upload answers also carry the stored pictures or video.
 */
public class SingleResult {

    private boolean success;
    /**
     * Kept as a raw Gson JsonArray, so the caller decides how to read its elements.
     */
    private JsonArray images;
    private String videoUrl;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JsonArray getImages() {
        return images;
    }

    public void setImages(JsonArray images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
