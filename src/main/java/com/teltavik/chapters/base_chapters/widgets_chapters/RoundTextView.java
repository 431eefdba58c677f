/*
 * Gives a text view a GradientDrawable background whose corner radius comes from a style
 * attribute. Background color changes are routed into that drawable, so the corners stay rounded.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.chapters.R;

/**
 * A text view with a rounded GradientDrawable background. The rtv_radius attribute gives the
 * radius; 0 means square corners.
 */
public class RoundTextView extends AppCompatTextView {
    public RoundTextView(@NonNull Context context) {
        this(context, null);
    }

    public RoundTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //Obtain the set corner radius
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);
        // The lookup also consults defStyleAttr, so a theme style can supply the radius when the
        // layout does not.
        float radius = typedArray.getDimension(R.styleable.RoundTextView_rtv_radius, 0);
        typedArray.recycle();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }

    /**
     * Setting the color on the existing drawable instead of replacing the background keeps the
     * radius. This depends on the background still being the GradientDrawable set in the
     * constructor; a different drawable assigned later makes the cast throw ClassCastException.
     */
    @Override
    public void setBackgroundColor(int color) {
        ((GradientDrawable) this.getBackground()).setColor(color);
    }
}
