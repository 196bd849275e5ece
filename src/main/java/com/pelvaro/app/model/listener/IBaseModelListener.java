package com.pelvaro.app.model.listener;

import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

/**
 * App Model interface to set listner for model
 */
public interface IBaseModelListener<T> {
    /**
     * method to set data on success API hit
     *
     * @param object
     */
    void onSuccessfulApi(long tag, T object);

    /**
     * Called when the response is a list. The tag is the value the caller passed to the model, so
     * one listener can tell several requests apart.
     */
    void onSuccessfulApi(long tag, List<T> dataList);

    void onSuccessfulApi(long tag,HashMap<String,String> mHashMap);



    /**
     * method to get error when get failure API hit
     */
    void onFailureApi(long tag, CustomException exception);

    /**
     * method to get error when User's token expire due to any reason
     */
    void onUnauthorizedSession(long tag, CustomException exception);
}
