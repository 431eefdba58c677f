package com.teltavik.chapters.page_chapters.pref_chapters;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 */
public class PreferenceTagListModels implements Serializable {
}
