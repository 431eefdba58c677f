/*
 * Mutable holder for user identifiers attached to an event: client IP and user agent, an external
 * id both as a list and as a single string, emails as a list plus the single em field, and fbc and
 * fbp. Strings start empty and lists start as immutable empty lists. Setters replace references
 * without checks.
 */
package com.teltavik.chapters.base_chapters.web2App_chapters.bean;

import java.util.Collections;
import java.util.List;

public class UserData {

    private String clientIpAddress = "";
    private String clientUserAgent = "";
    /**
     * Collections.emptyList rejects add, so fill it by passing a new list to setExternalIds.
     */
    private List<String> externalIds = Collections.emptyList();
    /**
     * Stored separately from externalIds; nothing here keeps the two in step.
     */
    private String externalId = "";
    private List<String> emails = Collections.emptyList();
    /**
     * Independent of emails; setting one does not update the other.
     */
    private String em = "";
    private String fbc = "";
    private String fbp = "";

    public String getClientIpAddress() {
        return clientIpAddress;
    }

    public String getClientUserAgent() {
        return clientUserAgent;
    }

    public String getEm() {
        return em;
    }

    public List<String> getEmails() {
        return emails;
    }

    public String getExternalId() {
        return externalId;
    }

    public List<String> getExternalIds() {
        return externalIds;
    }

    public String getFbc() {
        return fbc;
    }

    public String getFbp() {
        return fbp;
    }

    public void setClientIpAddress(String clientIpAddress) {
        this.clientIpAddress = clientIpAddress;
    }

    public void setClientUserAgent(String clientUserAgent) {
        this.clientUserAgent = clientUserAgent;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setExternalIds(List<String> externalIds) {
        this.externalIds = externalIds;
    }

    public void setFbc(String fbc) {
        this.fbc = fbc;
    }

    public void setFbp(String fbp) {
        this.fbp = fbp;
    }

    @Override
    public String toString() {
        // Lists print in their own format, e.g. emails=[] for the default empty list.
        return "UserData{" +
                "clientIpAddress='" + clientIpAddress + '\'' +
                ", clientUserAgent='" + clientUserAgent + '\'' +
                ", externalIds=" + externalIds +
                ", externalId='" + externalId + '\'' +
                ", emails=" + emails +
                ", em='" + em + '\'' +
                ", fbc='" + fbc + '\'' +
                ", fbp='" + fbp + '\'' +
                '}';
    }
}
