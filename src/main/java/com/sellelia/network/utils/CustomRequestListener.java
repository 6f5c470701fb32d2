/*
 * Callback for paged requests: success carries the page number and item count along with the data,
 * and failure carries a message and error code.
 */
package com.sellelia.network.utils;

public interface CustomRequestListener<T> {
    void onSuccess(int pageNumber, int itemsCount, T data);

    void onFail(String message, int errorCode);
}
