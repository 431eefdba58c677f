package com.teltavik.chapters.kotlin_chapters.ui.me_chapters.model_chapters;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 */
public class PassCardHistoryModel implements Serializable {
}
