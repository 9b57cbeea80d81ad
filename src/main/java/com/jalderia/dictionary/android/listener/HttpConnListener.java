/*
 * Callbacks that report either an exception or a response string, each tagged with an int request
 * type.
 */
package com.jalderia.dictionary.android.listener;

public interface HttpConnListener {
    void onException(Exception ex, int requestType);

    void onRemoteCallComplete(String jsonFromNet, int requestType);
}
