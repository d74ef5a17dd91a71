package com.nortetec.redhat.network;

import java.util.List;

/** Receives the list in the server's answer (its "data"), on the main thread. */
public abstract class ListDataCallback<T> {
    public void onStart() {
    }

    public abstract void onSuccess(List<T> data);

    public void onFailed(String message) {
    }
}
