package com.nortetec.redhat.network;

/** Receives the text data of an answer of type R (a download address, for example), on the main thread. */
public abstract class ResponseCallback<R extends ResponseInfac<String>> {
    public abstract void onSuccess(String data);

    public void onError(String msg) {
    }
}
