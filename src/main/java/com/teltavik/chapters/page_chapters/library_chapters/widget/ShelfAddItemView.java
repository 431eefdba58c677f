/*
 * A ConstraintLayout subclass with only the three standard view constructors, so it can be named
 * in XML layouts; it adds no behavior of its own.
 */
package com.teltavik.chapters.page_chapters.library_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShelfAddItemView extends ConstraintLayout {
  public ShelfAddItemView(Context context) {
    super(context);
  }

  public ShelfAddItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShelfAddItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
