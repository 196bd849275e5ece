/*
 * Fetches an image link for an id and relays the outcomes of such work to one listener. getImage
 * builds the service interface from ApiClient's client and queues the getImageLink call under the
 * caller's code. Each of the five overridden callbacks hands its task id and payload, unchanged,
 * to the listener supplied at construction, which is the only state these paths share.
 */
package com.pelvaro.app.model;

import com.pelvaro.app.model.dto.response.AdvertisementResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.webservice.ApiClient;
import com.pelvaro.app.webservice.ApiInterface;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class AdvertisementModel extends BaseModel<AdvertisementResponse>
{
    private IBaseModelListener<AdvertisementResponse> iBaseEventListener;
    private long mCurrentTaskId = -1;

    /**
     * The listener is kept without a null check, so a null one fails with a NullPointerException
     * at the first forwarded callback.
     */
    public AdvertisementModel(IBaseModelListener<AdvertisementResponse> iBaseEventListener)
    {
        this.iBaseEventListener = iBaseEventListener;
    }

    @Override
    public void onSuccessfulApi(long taskId, AdvertisementResponse advertiseItem)
    {
        iBaseEventListener.onSuccessfulApi(taskId, advertiseItem);
    }

    @Override
    public void onSuccessfulApi(long taskId, List<AdvertisementResponse> advertiseItems)
    {
        iBaseEventListener.onSuccessfulApi(taskId, advertiseItems);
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

    public void getImage(int unqCode, String occId)
    {
        enQueueTask(unqCode, ApiClient.getClient().create(ApiInterface.class).getImageLink(occId));
    }
}
