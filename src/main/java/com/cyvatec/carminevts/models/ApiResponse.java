package com.cyvatec.carminevts.models;

/**
 * The result ApiRepository hands to a caller: the payload, the server's error flag and message,
 * and a status that is one of the boxed Constants.API_SUCCESS or API_FAILED instances, which
 * callers compare with ==.
 */
public class ApiResponse<T> {
    private T data;
    private boolean error;
    private String message;
    private Integer status;

    public ApiResponse() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean getError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
