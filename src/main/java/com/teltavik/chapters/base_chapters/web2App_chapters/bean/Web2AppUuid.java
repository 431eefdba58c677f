package com.teltavik.chapters.base_chapters.web2App_chapters.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The request body of fetchWeb2AppInfo: the device's encrypted ids to look a web visit up by.
 */
public class Web2AppUuid implements Serializable {
    private List<String> uuidList;

    public Web2AppUuid(List<String> uuidList) {
        this.uuidList = uuidList;
    }

    public List<String> getUuidList() {
        return uuidList;
    }
}
