/*
 * Callback for an action with no result data: success, or failure with a message only.
 */
package com.sellelia.network.utils;

public interface onRefreshListener {
    void onSuccess();

    void onFail(String message);
}
