/*
 * View that receives a list of EventsResponse items for a worship category.
 */
package com.pelvaro.app.view.iview;

import com.pelvaro.app.model.dto.response.EventsResponse;

import java.util.List;

public interface IWorshipCategoryView extends IView {

    void getEventSucess(List<EventsResponse> list);
}
