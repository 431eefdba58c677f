package com.teltavik.chapters.base_chapters.web2App_chapters.bean;

/**
 * The events reported to the web-to-app service: a type code and the event name it is sent
 * under.
 */
public enum Web2AppEventType {
    LEAD(1, "Lead"),
    BOOK_READ(2, "ViewContent"),
    CHAPTERS_UNLOCK_SUCCESS(3, "AddToCart"),
    PURCHASE(4, "Purchase");

    private final int eventType;
    private final String eventName;

    Web2AppEventType(int eventType, String eventName) {
        this.eventType = eventType;
        this.eventName = eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public String getEventName() {
        return eventName;
    }
}
