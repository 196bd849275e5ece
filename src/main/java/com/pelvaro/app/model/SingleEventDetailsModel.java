/*
 * Requests one event by its id and relays the outcomes to one listener. getSingleEvents passes id
 * to callGetSingleEvent and queues that call with enQueueTasklist under the caller's task id. The
 * five overridden callbacks forward the task id and payload unchanged to the listener given at
 * construction, which is the only state these paths share.
 */
package com.pelvaro.app.model;

import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.webservice.ApiClient;
import com.pelvaro.app.webservice.ApiInterface;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class SingleEventDetailsModel extends BaseModel<EventsResponse> {
    private IBaseModelListener<EventsResponse> iBaseEventListener;

    public SingleEventDetailsModel(IBaseModelListener<EventsResponse> iBaseEventListener) {
        this.iBaseEventListener = iBaseEventListener;
    }

    /**
     * The id goes to the service as given: this method does not check it for null or empty, and it
     * does not record taskId.
     */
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
