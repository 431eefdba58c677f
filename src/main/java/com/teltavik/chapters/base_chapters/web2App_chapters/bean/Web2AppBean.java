/*
 * Top-level mutable holder that pairs an EventBean with an event type, a uuid list, a link, a
 * pixel id and an adid. It also has two public fields, sourceType and userTag, that have no
 * accessors and are read and written directly.
 */
package com.teltavik.chapters.base_chapters.web2App_chapters.bean;

import java.util.Collections;
import java.util.List;

public class Web2AppBean {

    /**
     * Starts at -1 rather than 0 until setMetaEventType is called.
     */
    private int metaEventType = -1;
    /**
     * Immutable empty list by default; replace it through setUuidList rather than adding to it.
     */
    private List<String> uuidList = Collections.emptyList();
    /**
     * Null until setEventJson, in which case toString prints eventJson=null.
     */
    private EventBean eventJson;
    private String link = "";
    private String pixelId = "";
    private String adid = "";

    public int sourceType = -1;
    /**
     * Not initialized, so it starts at 0 like any int field.
     */
    public int userTag;

    public String getAdid() {
        return adid;
    }

    public EventBean getEventJson() {
        return eventJson;
    }

    public String getLink() {
        return link;
    }

    public int getMetaEventType() {
        return metaEventType;
    }

    public String getPixelId() {
        return pixelId;
    }

    public List<String> getUuidList() {
        return uuidList;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setEventJson(EventBean eventJson) {
        this.eventJson = eventJson;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMetaEventType(int metaEventType) {
        this.metaEventType = metaEventType;
    }

    public void setPixelId(String pixelId) {
        this.pixelId = pixelId;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }

    @Override
    public String toString() {
        // sourceType and userTag are left out of the output, and adid is printed under the label
        // adId.
        return "Web2AppBean{" +
                "metaEventType=" + metaEventType +
                ", uuidList=" + uuidList +
                ", eventJson=" + eventJson +
                ", link='" + link + '\'' +
                ", pixelId='" + pixelId + '\'' +
                ", adId='" + adid + '\'' +
                '}';
    }
}
