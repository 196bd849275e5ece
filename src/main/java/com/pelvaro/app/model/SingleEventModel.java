/*
 * Retrieves a single event by id and hands every outcome to one listener. getSingleEvents builds
 * the service interface from ApiClient's client, passes id to callGetSingleEvent and queues the
 * result through enQueueTasklist with the caller's task id. Every overridden callback forwards its
 * task id and payload unchanged to the listener stored by the constructor.
 */
package com.pelvaro.app.model;

import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.webservice.ApiClient;
import com.pelvaro.app.webservice.ApiInterface;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class SingleEventModel extends BaseModel<EventsResponse> {
    private IBaseModelListener<EventsResponse> iBaseEventListener;


    /**
     * A null listener is accepted here and would fail with a NullPointerException at the first
     * forwarded callback.
     */
    public SingleEventModel(IBaseModelListener<EventsResponse> iBaseEventListener) {
        this.iBaseEventListener = iBaseEventListener;
    }

    public void getSingleEvents(long taskId, String id) {
        enQueueTasklist(taskId, ApiClient.getClient().create(ApiInterface.class).callGetSingleEvent(id));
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
        iBaseEventListener.onUnauthorizedSession(taskId, customException);
    }

    @Override
    public void onSuccessfulApi(long taskId, HashMap errors) {
        iBaseEventListener.onSuccessfulApi(taskId,errors);
    }
}
