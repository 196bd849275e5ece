/*
 * Loads gift ideas or advertising banners and relays every outcome to one listener. getGiftIdeas
 * and getAddBaners each build the service interface from ApiClient's client and queue a
 * no-argument call through enQueueTask under the caller's id. Both requests report through the
 * same five callbacks with the same payload type, and those callbacks carry only a task id and a
 * payload. So the task id is all that tells the two results apart when they are forwarded
 * unchanged to the listener.
 */
package com.pelvaro.app.model;

import com.pelvaro.app.model.dto.response.GiftIdeasResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.webservice.ApiClient;
import com.pelvaro.app.webservice.ApiInterface;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class GiftIdeasModel extends BaseModel<GiftIdeasResponse>
{
    private IBaseModelListener<GiftIdeasResponse> iBaseEventListener;

    /**
     * The listener is stored without a null check, so a null one fails at the first forwarded
     * callback.
     */
    public GiftIdeasModel(IBaseModelListener<GiftIdeasResponse> iBaseEventListener)
    {
        this.iBaseEventListener = iBaseEventListener;
    }

    @Override
    public void onSuccessfulApi(long taskId, GiftIdeasResponse giftIdeasResponse)
    {
        iBaseEventListener.onSuccessfulApi(taskId, giftIdeasResponse);
    }

    @Override
    public void onSuccessfulApi(long taskId, List<GiftIdeasResponse> giftIdeasResponses)
    {
        iBaseEventListener.onSuccessfulApi(taskId, giftIdeasResponses);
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

    public void getGiftIdeas(int unqId)
    {
        enQueueTask(unqId, ApiClient.getClient().create(ApiInterface.class).callGiftIdeas());
    }

    public void getAddBaners(int unqId)
    {
        enQueueTask(unqId, ApiClient.getClient().create(ApiInterface.class).callAddBaners());
    }
}
