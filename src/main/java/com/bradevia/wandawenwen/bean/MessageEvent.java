/*
 * Event object carrying a message code, either a String or an int, plus an optional payload Object
 * that can be replaced later through setData.
 */
package com.bradevia.wandawenwen.bean;

public class MessageEvent {
    private String message;
    private int imessage;
    private Object data;

    public MessageEvent(String msg, Object data) {
        this.message = msg;
        this.data = data;
    }

    /**
     * Each constructor sets only the fields it takes, so an event built from an int returns null
     * from getMessage, and one built from a String returns 0 from getMessage_int.
     */
    public MessageEvent(int msg, Object data) {
        this.imessage = msg;
        this.data = data;
    }

    public MessageEvent(int message) {
        this.imessage = message;
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getMessage_int() {
        return imessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage(int message) {
        this.imessage = message;
    }
}
