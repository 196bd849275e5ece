/*
 * Gson target for the charity answer; getContent returns null when the JSON has no content key.
 */
package com.pelvaro.app.model.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The charities page: one HTML text.
 */
public class CharityResponse {

    @Expose
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
