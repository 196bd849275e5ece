/*
 * Fetches either all events or upcoming events and relays the outcomes to one listener. Both
 * getters record the task id in mCurrentTaskId, then queue their request through enQueueTasklist.
 * The five overridden callbacks forward the task id and payload unchanged to the listener given at
 * construction.
 */
package com.pelvaro.app.model;

import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.webservice.ApiClient;
import com.pelvaro.app.webservice.ApiInterface;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class CurrentEventModel extends BaseModel<EventsResponse> {
    public CurrentEventModel(IBaseModelListener<EventsResponse> iBaseEventListener) {
        this.iBaseEventListener = iBaseEventListener;
    }

    private IBaseModelListener<EventsResponse> iBaseEventListener;
    /**
     * Holds the id from the most recent get call, and both getters overwrite it: after
     * getAllEvents(1) then getUpcomigEvents(2) it is 2.
     */
    private long mCurrentTaskId = -1;

    public void getAllEvents(long taskId) {
        mCurrentTaskId = taskId;
        enQueueTasklist(mCurrentTaskId, ApiClient.getClient().create(ApiInterface.class).callAllEvents());
    }
    public void getUpcomigEvents(long taskId) {
        mCurrentTaskId = taskId;
        enQueueTasklist(mCurrentTaskId, ApiClient.getClient().create(ApiInterface.class).callUpComingEvents());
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

    /**
     * The raw HashMap parameter is forwarded as is to the listener's map overload, so nothing here
     * checks key or value types.
     */
    @Override
    public void onSuccessfulApi(long taskId, HashMap errors) {
        iBaseEventListener.onSuccessfulApi(taskId,errors);
    }
}
