package com.sellelia.network.utils;

public interface RequestListenerFailData<T> {
    void onSuccess(T data);

    // A failure whose response still carries data.
    void onFail(String message, int errorCode, T data);

    /**
     * The failure with no data.
     */
    void onFail(String message, int errorCode);
}
