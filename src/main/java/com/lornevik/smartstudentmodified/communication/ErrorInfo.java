/*
 * Holds an error's code, message and title together; only the message can change after
 * construction, so the code and title stay as given.
 */
package com.lornevik.smartstudentmodified.communication;

public class ErrorInfo {
    private int _errorCode;
    private String _errorMessage;
    private String _errorTitle;

    public ErrorInfo(int errorCode, String errorMessage, String errorTitle) {
        _errorCode = errorCode;
        _errorMessage = errorMessage;
        _errorTitle = errorTitle;
    }

    public int getErrorCode() {
        return _errorCode;
    }

    public String getErrorMessage() {
        return _errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        _errorMessage = errorMessage;
    }

    public String getErrorTitle() {
        return _errorTitle;
    }
}
