/*
 * Gson fills each field from the JSON key named in its SerializedName and leaves it null when that
 * key is absent. Every value stays a string; CodeSnippet's helpers turn the date and time strings
 * into display text where they are shown.
 */
package com.pelvaro.app.model.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event of the web service. Dates are "yyyy-MM-dd" and times "HH:mm:ss".
 */
public class EventsResponse {

    @Expose
    @SerializedName("event_name")
    private String eventName;

    /**
     * The start and end pairs each split a moment into a date string and a time string; joining a
     * date and a time with a space gives the "yyyy-MM-dd HH:mm:ss" form that
     * CodeSnippet.stringtoLongDateConversion reads.
     */
    @Expose
    @SerializedName("event_start_date")
    private String eventStartDate;

    @Expose
    @SerializedName("event_end_date")
    private String eventEndDate;

    @Expose
    @SerializedName("event_start_time")
    private String eventStartTime;

    @Expose
    @SerializedName("event_end_time")
    private String eventEndTime;

    @Expose
    @SerializedName("location_name")
    private String locationName;

    @Expose
    @SerializedName("location_address")
    private String locationAddress;

    @Expose
    @SerializedName("location_town")
    private String locationTown;

    @Expose
    @SerializedName("post_content")
    private String postContent;

    /**
     * The JSON key is "imageurl" with no underscore, unlike the other keys, so a rename of this
     * field must keep the SerializedName spelling.
     */
    @Expose
    @SerializedName("imageurl")
    private String imageurl;

    public String getEventName() {
        return eventName;
    }

    /**
     * The setters let code build or change an event after parsing; Gson itself does not need them
     * to fill the fields.
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public void setEventEndTime(String eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    /**
     * locationTown has a getter only, so it holds just the value Gson read from location_town.
     */
    public String getLocationTown() {
        return locationTown;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
