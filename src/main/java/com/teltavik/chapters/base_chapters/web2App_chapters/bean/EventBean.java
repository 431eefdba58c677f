/*
 * Mutable event record that bundles a name, time, action source, source URL and id with a UserData
 * and a CustomData. Every field except the two nested objects has a default; those two stay null
 * until their setters run. toString includes their toString output.
 */
package com.teltavik.chapters.base_chapters.web2App_chapters.bean;

public class EventBean {

    private String eventName = "";
    /**
     * Boxed Long starting at 0L; setEventTime accepts null, and no unit is fixed here.
     */
    private Long eventTime = 0L;
    /**
     * Defaults to "app" unless setActionSource changes it.
     */
    private String actionSource = "app";
    private String eventSourceUrl = "";
    private String eventId = "";
    /**
     * Null until setUserData, in which case toString prints userData=null.
     */
    private UserData userData;
    private CustomData customData;

    public String getActionSource() {
        return actionSource;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventSourceUrl() {
        return eventSourceUrl;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setActionSource(String actionSource) {
        this.actionSource = actionSource;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventSourceUrl(String eventSourceUrl) {
        this.eventSourceUrl = eventSourceUrl;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    @Override
    public String toString() {
        // Nested beans are printed through their own toString, so one call logs the whole event
        // tree.
        return "EventBean{" +
                "eventName='" + eventName + '\'' +
                ", eventTime=" + eventTime +
                ", actionSource='" + actionSource + '\'' +
                ", eventSourceUrl='" + eventSourceUrl + '\'' +
                ", eventId='" + eventId + '\'' +
                ", userData=" + userData +
                ", customData=" + customData +
                '}';
    }
}
