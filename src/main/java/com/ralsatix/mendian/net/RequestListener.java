/*
 * Generic callback that receives typed data on success, or an error code and message.
 */
package com.ralsatix.mendian.net;

public interface RequestListener<T> {

    void onSuccess(T data);

    void onFailed(int code, String msg);

}
