/*
 * Serializable wrapper holding a list of items, restricted to ViewBean types.
 */
package com.teltavik.chapters.base_chapters.beans_chapters;

import java.io.Serializable;
import java.util.List;

public class CommonBeanWrapper<T extends ViewBean> implements Serializable {
    public List<T> items;
}
