/*
 * Gson data holder for one content item with four string fields, each tied to a JSON key by
 * @SerializedName and marked @Expose so that a Gson instance built to honour that annotation reads
 * and writes it.
 */
package com.pelvaro.app.model.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getH2() {
        return h2;
    }

    public void setH2(String h2) {
        this.h2 = h2;
    }

    public String getAnchorLink() {
        return anchorLink;
    }

    public void setAnchorLink(String anchorLink) {
        this.anchorLink = anchorLink;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Expose
    @SerializedName("h2")
    private String h2;

    @Expose
    @SerializedName("image_url")
    private String image_url;

    /**
     * The JSON key anchor_link maps onto this camelCase field, while the other three fields keep
     * their JSON names.
     */
    @Expose
    @SerializedName("anchor_link")
    private String anchorLink;



    @Expose
    @SerializedName("image")
    private String image;

}
