package com.pelvaro.app.model;

import com.google.gson.JsonParser;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.common.Constant;
import com.pelvaro.library.CustomException;
import com.pelvaro.library.ExceptionTracker;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a web service call and answers through the IBaseModelListener methods of the model, with
 * the caller's taskId. HTTP 401 goes to onUnauthorizedSession; any other error status, or a call
 * that fails, goes to onFailureApi.
 */
public abstract class BaseModel<T> implements IBaseModelListener<T> {

    public void enQueueTask(final long taskId, Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful())
                    onSuccessfulApi(taskId, response.body());
                else
                    onError(taskId, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                onFailureApi(taskId, new CustomException(Constant.InternalHttpCode.SERVER_ERROR, t.getMessage()));
            }
        });
    }

    public void enQueueTasklist(final long taskId, Call<List<T>> call) {
        call.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                if (response.isSuccessful())
                    onSuccessfulApi(taskId, response.body());
                else
                    onError(taskId, response);
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                onFailureApi(taskId, new CustomException(Constant.InternalHttpCode.SERVER_ERROR, t.getMessage()));
            }
        });
    }

    /**
     * The message is the "message" of the JSON error body, or else the HTTP status text.
     */
    private void onError(long taskId, Response<?> response) {
        String message = response.message();
        try {
            message = new JsonParser().parse(response.errorBody().string()).getAsJsonObject().get("message").getAsString();
        } catch (Exception e) {
            ExceptionTracker.track(e);
        }
        CustomException exception = new CustomException(response.code(), message);
        if (response.code() == Constant.InternalHttpCode.UNAUTHORIZED_ACCESS)
            onUnauthorizedSession(taskId, exception);
        else
            onFailureApi(taskId, exception);
    }
}
