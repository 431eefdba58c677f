/*
 * Checked exception that carries an integer code and a display message. getMessage returns the
 * display message rather than the message given to the superclass, and equals, hashCode and
 * toString are built only from code and displayMessage.
 */
package com.teltavik.chapters.base_chapters.network_chapters.exception;

/**
 * 网络异常
 */
public class ApiException extends Exception {

    /**
     * 统一描述
     */
    private String displayMessage;

    private int code;

    /**
     * 构造方法
     *
     * @param code           错误码
     * @param displayMessage 统一描述
     */
    public ApiException(int code, String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /**
     * 构造方法
     *
     * @param code           错误码
     * @param message        实际问题描述
     * @param displayMessage 统一描述
     */
    public ApiException(int code, String message, String displayMessage) {
        // message is passed to Exception, but getMessage below returns displayMessage instead.
        super(message);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ApiException)) {
            return false;
        }
        ApiException apiException = (ApiException) obj;
        // Two exceptions with the same code and display message are equal even when their
        // underlying messages differ.
        return code == apiException.getCode()
                && displayMessage.equals(apiException.getDisplayMessage());
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    @Override
    public String getMessage() {
        return getDisplayMessage();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal exceptions get equal hashes; e.g. code 404
        // adds 404 to the string's hash.
        return code + displayMessage.hashCode();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String toString() {
        // e.g. code 500 with "Server busy" gives [500:Server busy].
        return "[" + code + ":" + displayMessage + "]";
    }

}
