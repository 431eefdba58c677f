/*
 * Plain generic holder of an ArrayList of items; unlike CommonBeanWrapper, it is not Serializable.
 */
package com.teltavik.chapters.base_chapters.beans_chapters;

import java.util.ArrayList;

public class ListModel<T> {
    public ArrayList<T> items;
}
