/*
 * Holds a reply's outcome and payload: the successful flag and code, data as text for a caller to
 * parse into the model it expects, and the msg and error texts.
 */
package com.ralsatix.mendian.model;

/**
 * The envelope of every server reply; data is kept as JSON text.
 */
public class NetMetaData {

    /**
     * successful defaults to false, so a reply that never sets it reads as failed.
     */
    private boolean successful;
    private int code;
    private String data;
    private String msg;
    private String error;

    public boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
