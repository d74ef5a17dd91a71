package com.nortetec.redhat.network;

/** Receives the address of an uploaded file, on the main thread. */
public abstract class UploadImageCallback {
    public abstract void onSuccess(String url);

    public abstract void onFailed(String message);
}
