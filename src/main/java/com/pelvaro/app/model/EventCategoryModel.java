/*
 * Requests event categories and relays the outcomes to one listener. getEventCategory builds the
 * service interface from ApiClient's client and queues callEventCategory through enQueueTasklist
 * under the caller's task id. Each overridden callback forwards its task id and payload unchanged,
 * and the listener given at construction is the only state these paths share.
 */
package com.pelvaro.app.model;

import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.webservice.ApiClient;
import com.pelvaro.app.webservice.ApiInterface;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class EventCategoryModel extends BaseModel<EventsResponse> {
    /**
     * The field is declared below the constructor, which Java allows. The listener is stored
     * without a null check, so a null one fails at the first callback.
     */
    public EventCategoryModel(IBaseModelListener<EventsResponse> iBaseEventListener) {
        this.iBaseEventListener = iBaseEventListener;
    }

    private IBaseModelListener<EventsResponse> iBaseEventListener;

    public void getEventCategory(long taskId) {
        enQueueTasklist(taskId, ApiClient.getClient().create(ApiInterface.class).callEventCategory());
    }

    @Override
    public void onSuccessfulApi(long taskId, EventsResponse object) {
        iBaseEventListener.onSuccessfulApi(taskId, object);
    }

    @Override
    public void onSuccessfulApi(long taskId, List<EventsResponse> object) {
        iBaseEventListener.onSuccessfulApi(taskId, object);
    }

    @Override
    public void onFailureApi(long taskId, CustomException error) {
        iBaseEventListener.onFailureApi(taskId, error);
    }

    @Override
    public void onUnauthorizedSession(long taskId, CustomException customException) {
        iBaseEventListener.onUnauthorizedSession(taskId,customException);
    }

    @Override
    public void onSuccessfulApi(long taskId, HashMap errors) {
        iBaseEventListener.onSuccessfulApi(taskId,errors);
    }
}
