package com.nortetec.redhat.network;

/** For calls whose answer carries no data, on the main thread. */
public abstract class SimpleDataCallback {
    public void onStart() {
    }

    public abstract void onSuccess();

    public void onFailed(String message) {
    }
}
