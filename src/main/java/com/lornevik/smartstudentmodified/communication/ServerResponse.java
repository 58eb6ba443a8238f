/*
 * An immutable pair of an error code and a typed payload, both fixed when it is built.
 */
package com.lornevik.smartstudentmodified.communication;

/**
 * A reply as the webservices hand it to their listeners: error code 0 with the payload, or -1
 * with an ErrorInfo.
 */
public class ServerResponse<T> {
    private final int _errorCode;
    /**
     * Its meaning follows the error code: the payload when the code is 0, an error description
     * when it is -1.
     */
    private final T _responseObject;

    public ServerResponse(int errorCode, T responseObject) {
        _errorCode = errorCode;
        _responseObject = responseObject;
    }

    public int getErrorCode() {
        return _errorCode;
    }

    public T getResponseObject() {
        return _responseObject;
    }
}
