package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A book intro that shows its first lines with an ellipsis and all of it after a tap (toggle).
 */
public class ExpandableTextView extends AppCompatTextView {
    /** Lines shown while collapsed. */
    public static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyState();
    }

    /** Switches between the collapsed and the full text. */
    public void toggle() {
        expanded = !expanded;
        applyState();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Called after a new text was set. When it replaces an earlier one (replaced true) the view
     * goes back to its collapsed lines; either way it is measured again for the new text.
     */
    public void setTextInvalidate(boolean replaced) {
        if (replaced) {
            expanded = false;
        }
        applyState();
    }

    private void applyState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        requestLayout();
    }
}
