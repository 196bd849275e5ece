/*
 * View that gets two EventsResponse lists, all events and upcoming ones, plus banners as a
 * GiftIdeasResponse card list.
 */
package com.pelvaro.app.view.iview;

import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.dto.response.GiftIdeasResponse;

import java.util.List;

public interface IAllEventsView extends IView {

    void getAllEventSucess(List<EventsResponse> eventsResponse);

    void getUpcomingEventSucess(List<EventsResponse> eventsResponse);

    void getBannerSucess(GiftIdeasResponse giftIdeasResponse);
}
