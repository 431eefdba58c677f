package com.teltavik.chapters.base_chapters.billing_chapters;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 */
public class SkuTypeBean implements Serializable {
}
