/*
 * Marker interface with no methods; it lets types serve as CommonBeanWrapper items.
 */
package com.teltavik.chapters.base_chapters.beans_chapters;

import java.io.Serializable;

public interface ViewBean extends Serializable {
}
