/*
 * Loads charity data and relays the outcomes to one listener. getCharity builds the service
 * interface from ApiClient's client and queues the callCharity request, which takes no arguments,
 * under the caller's requestId. The five overridden callbacks pass their task id and payload,
 * unchanged, to the listener given at construction; a single object, a list and a map of string
 * pairs each reach the matching listener overload.
 */
package com.pelvaro.app.model;

import com.pelvaro.app.model.dto.response.CharityResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.webservice.ApiClient;
import com.pelvaro.app.webservice.ApiInterface;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class CharityModel extends BaseModel<CharityResponse>
{
    private IBaseModelListener<CharityResponse> iBaseEventListener;
    private long mCurrentTaskId = -1;

    /**
     * There is no null check here, so a null listener throws a NullPointerException on the first
     * callback.
     */
    public CharityModel(IBaseModelListener<CharityResponse> iBaseEventListener)
    {
        this.iBaseEventListener = iBaseEventListener;
    }

    @Override
    public void onSuccessfulApi(long taskId, CharityResponse charityResponse)
    {
        iBaseEventListener.onSuccessfulApi(taskId, charityResponse);
    }

    @Override
    public void onSuccessfulApi(long taskId, List<CharityResponse> charityResponses)
    {
        iBaseEventListener.onSuccessfulApi(taskId, charityResponses);
    }

    @Override
    public void onSuccessfulApi(long taskId, HashMap<String, String> errors)
    {
        iBaseEventListener.onSuccessfulApi(taskId, errors);
    }

    @Override
    public void onFailureApi(long taskId, CustomException e)
    {
        iBaseEventListener.onFailureApi(taskId, e);
    }

    @Override
    public void onUnauthorizedSession(long taskId, CustomException e)
    {
        iBaseEventListener.onUnauthorizedSession(taskId, e);
    }

    public void getCharity(int requestId)
    {
        enQueueTask(requestId, ApiClient.getClient().create(ApiInterface.class).callCharity());
    }
}
