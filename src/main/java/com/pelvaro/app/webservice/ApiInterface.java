package com.pelvaro.app.webservice;

import com.pelvaro.app.model.dto.response.AdvertisementResponse;
import com.pelvaro.app.model.dto.response.CharityResponse;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.dto.response.GiftIdeasResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the events web service, relative to ApiClient's base URL.
 */
public interface ApiInterface {

    @GET("events")
    Call<List<EventsResponse>> callAllEvents();

    /**
     * Events from today on, in date order.
     */
    @GET("events/upcoming")
    Call<List<EventsResponse>> callUpComingEvents();

    @GET("events/community")
    Call<List<EventsResponse>> callEventCategory();

    @GET("events/worship")
    Call<List<EventsResponse>> callWorshipCategory();

    /**
     * Events of one date, given as "yyyy-MM-dd".
     */
    @GET("events/date")
    Call<List<EventsResponse>> callGetSingleEvent(@Query("date") String date);

    @GET("charities")
    Call<CharityResponse> callCharity();

    @GET("gift-ideas")
    Call<GiftIdeasResponse> callGiftIdeas();

    @GET("banners")
    Call<GiftIdeasResponse> callAddBaners();

    /**
     * Stores a Base64 encoded image and answers with the URL that serves it.
     */
    @FormUrlEncoded
    @POST("images")
    Call<AdvertisementResponse> getImageLink(@Field("image") String image);
}
