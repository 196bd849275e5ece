package com.pelvaro.app.model.listener;

import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

/**
 * App Model interface to set listener for model
 */
public interface IBaseModelListernerMultiple<T ,L> {
    /**
     * method to set data on success API hit
     *
     *
     */
    void onSuccessfulApi(long tag, L object);


    /**
     * Unlike IBaseModelListener, the single-object type L can differ from the list element type T,
     * so one listener handles two payload shapes.
     */
    void onSuccessfulApi(long tag, List<T> object);


    void onSuccessfulApi(long tag, HashMap<String,String> mHashMap);


    /**
     * method to get error when get failure API hit
     */
    void onFailureApi(long tag, CustomException exception);

    /**
     * method to get error when User's token expire due to any reason
     */
    void onUnauthorizedSession(long tag, CustomException exception);
}
