/*
 * A text view that sets the fake-bold flag on its Paint right before each draw. Text is thickened
 * by stroke rather than by a bold typeface. The constructors only pass their arguments to
 * AppCompatTextView.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @Description 加粗TextView
 */
public class MediumBoldTextView extends AppCompatTextView {
       public MediumBoldTextView(Context context) {
              super(context);
       }

       public MediumBoldTextView(Context context, AttributeSet attrs) {
              super(context, attrs);
       }

       public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
              super(context, attrs, defStyleAttr);
       }

       @Override
       public void onDraw(Canvas canvas) {
              // Set right before super.onDraw, so it is in force for every draw pass.
              getPaint().setFakeBoldText(true);
              super.onDraw(canvas);
       }
}
