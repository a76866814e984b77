/*
 * Mutable holder for one message row. Each getter returns what its setter stored, unchanged. The
 * same class serves every message list, so nothing here records which list a row came from.
 */
package com.torsavio.nrbjobs.models;

/**
 * Inbox, sent or draft message row of either role. selected marks the row's check box for
 * deletion; every other field is kept as the server text.
 */
public class MessageModel {

    /**
     * A primitive boolean: a new row starts unselected and the flag is never null. Clearing a
     * selection means calling setSelected(false).
     */
    private boolean selected;
    /**
     * Kept as text, so comparing two ids must use equals, not ==.
     */
    private String messageId;
    private String messageTitle;
    private String messageSubject;
    /**
     * The short and detailed bodies are independent fields; setting one never fills or trims the
     * other.
     */
    private String messageBodyShort;
    private String messageBodyDetails;
    private String messageType;
    /**
     * The time is stored as the server's text; ordering rows by it compares strings unless they
     * are parsed first.
     */
    private String messageTime;

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageSubject() {
        return messageSubject;
    }

    public void setMessageSubject(String messageSubject) {
        this.messageSubject = messageSubject;
    }

    public String getMessageBodyShort() {
        return messageBodyShort;
    }

    public void setMessageBodyShort(String messageBodyShort) {
        this.messageBodyShort = messageBodyShort;
    }

    public String getMessageBodyDetails() {
        return messageBodyDetails;
    }

    public void setMessageBodyDetails(String messageBodyDetails) {
        this.messageBodyDetails = messageBodyDetails;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }
}
