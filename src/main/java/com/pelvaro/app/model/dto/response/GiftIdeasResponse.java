package com.pelvaro.app.model.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gift ideas or home banners: a list of cards.
 */
public class GiftIdeasResponse {

    @Expose
    @SerializedName("content")
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }
}
