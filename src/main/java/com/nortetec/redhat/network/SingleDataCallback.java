package com.nortetec.redhat.network;

/** Receives one object of the server's answer (its "data"), on the main thread. */
public abstract class SingleDataCallback<T> {
    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public void onFailed(String message) {
    }
}
