/*
 * Declares ChapterWidgetBase, an abstract class that defines no fields or methods.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

public abstract class ChapterWidgetBase
{

}
