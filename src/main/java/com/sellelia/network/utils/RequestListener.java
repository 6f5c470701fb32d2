/*
 * Callback for a request: on success the parsed data, on failure a message and an error code.
 */
package com.sellelia.network.utils;

public interface RequestListener<T> {
    void onSuccess(T data);

    void onFail(String message, int errorCode);
}
