package com.teltavik.chapters.page_chapters.pref_chapters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A backend reply bean; its fields are the ones the screens read.
 * The reader's picked tag ids: getPreferenceTagList answers with it, savePreferenceTags sends it.
 */
public class PreferenceTagListModels implements Serializable {
    private List<Integer> tagIdList = new ArrayList<>();

    public PreferenceTagListModels() {
    }

    public PreferenceTagListModels(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public List<Integer> getTagIdList() {
        return tagIdList;
    }

    public void setTagIdList(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }
}
