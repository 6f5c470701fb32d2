/*
 * Callback for a request whose success carries the server's message as well as the parsed data.
 */
package com.sellelia.network.utils;

public interface RequestListenerMsg<T> {
    void onSuccess(T data, String message);

    void onFail(String message, int errorCode);
}
