/*
 * Requests worship categories and relays the outcomes to one listener. getWorshipCategory builds
 * the service interface from ApiClient's client and queues the no-argument callWorshipCategory
 * request through enQueueTasklist under the caller's task id. Each of the five overridden
 * callbacks passes its task id and payload unchanged to the listener given at construction.
 */
package com.pelvaro.app.model;

import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.webservice.ApiClient;
import com.pelvaro.app.webservice.ApiInterface;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class WorshipCategoryModel extends BaseModel<EventsResponse> {

    private IBaseModelListener<EventsResponse> iBaseEventListener;

    public WorshipCategoryModel(IBaseModelListener<EventsResponse> iBaseEventListener) {
        this.iBaseEventListener =iBaseEventListener;
    }

    public void getWorshipCategory(long taskId) {
        enQueueTasklist(taskId,ApiClient.getClient().create(ApiInterface.class).callWorshipCategory());
    }
    @Override
    public void onSuccessfulApi(long taskId, EventsResponse object) {
        iBaseEventListener.onSuccessfulApi(taskId,object);
    }

    @Override
    public void onSuccessfulApi(long taskId, List<EventsResponse> object) {
        iBaseEventListener.onSuccessfulApi(taskId,object);
    }

    @Override
    public void onFailureApi(long taskId, CustomException error) {
        iBaseEventListener.onFailureApi(taskId,error);
    }

    @Override
    public void onUnauthorizedSession(long taskId, CustomException customException) {
        iBaseEventListener.onUnauthorizedSession(taskId,customException);
    }

    /**
     * The raw HashMap is forwarded as is to the listener's map overload, so no key or value types
     * are checked here.
     */
    @Override
    public void onSuccessfulApi(long taskId, HashMap errors) {
        iBaseEventListener.onSuccessfulApi(taskId,errors);
    }
}
