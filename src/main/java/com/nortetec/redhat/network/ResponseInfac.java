package com.nortetec.redhat.network;

/** The server's answer: {"code": 1000, "msg": "...", "data": ...} (AppConfig.CODE_OK / CODE_FAILED / CODE_EXPIRED). */
public class ResponseInfac<T> {
    public int code;
    public String msg;
    public T data;
}
