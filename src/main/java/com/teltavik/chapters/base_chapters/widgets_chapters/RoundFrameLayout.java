package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavik.chapters.R;

/**
 * Rounds its corners by drawing the children into an offscreen layer and then erasing the four
 * corner wedges. Child content is clipped too, not only a background.
 */
public class RoundFrameLayout extends FrameLayout {
    private Paint roundPaint;
    private Paint imagePaint;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public RoundFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            // The single-corner radii fall back to the shared one. Without attributes every radius
            // stays 0 and no corner is cut.
            float radius = typedArray.getDimension(R.styleable.RoundFrameLayout_rfl_radius, 0);
            topLeftRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_rfl_top_left_radius, radius);
            topRightRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_rfl_top_right_radius, radius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_rfl_bottom_left_radius, radius);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_rfl_bottom_right_radius, radius);
            typedArray.recycle();
        }
        this.roundPaint = new Paint();
        roundPaint.setColor(0xFFFFFFFF);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT erases existing pixels wherever the path is painted. Only the paint's alpha
        // counts, so the white colour never shows.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.imagePaint = new Paint();
        // With no transfer mode, restoring the layer blends the trimmed result onto the canvas in
        // the normal way.
        imagePaint.setXfermode(null);
    }

    /**
     * Paint the corner shape that cuts the rounded upper left corner out of the viewable area.
     */
    private void drawTopLeft(Canvas canvas) {
        // A radius of 0 or less leaves this corner square.
        if (topLeftRadius > 0) {
            float topLeftDiameter = topLeftRadius * 2;
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0); //Move to the top left corner of the view
            path.lineTo(topLeftRadius, 0);
            // The wedge is the r-by-r corner square minus a quarter circle. With r = 10 the arc's
            // oval spans 0..20 on both axes and runs from (10, 0) back to (0, 10).
            path.arcTo(new RectF(0, 0, topLeftDiameter, topLeftDiameter), -90, -90); //Draw an arc at the top left corner of the round rectangle
            path.close();
            canvas.drawPath(path, roundPaint); // Cut the corner out
        }
    }

    /**
     * Paint the corner shape that cuts the rounded upper right corner out of the viewable area
     */
    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();  //Get View Width
            float topRightDiameter = topRightRadius * 2; // topRightRadius Corner Diameter
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);  //Move to the top right corner of the view
            path.lineTo(width, topRightRadius);
            // Sweeps from the right edge at (width, r) back to (width - r, 0), closing the wedge
            // in the upper right corner.
            path.arcTo(new RectF(width - topRightDiameter, 0, width, topRightDiameter), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint); // Cut the corner out
        }
    }

    /**
     * Paint the corner shape that cuts the rounded lower left corner out of the viewable area
     */
    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            float bottomLeftDiameter = bottomLeftRadius * 2; // bottomLeftRadius Corner Diameter
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);  //Move to the lower left corner of the view
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftDiameter, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint); // Cut the corner out
        }
    }

    /**
     * Paint the corner shape that cuts the rounded lower right corner out of the viewable area
     */
    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();   //Get the height of View
            int width = getWidth(); //Get the width of View
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);  //Move to the lower right corner of the view
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint); // Cut the corner out
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The layer is needed so DST_OUT only erases what this view drew. Drawn straight onto the
        // window, it would punch holes through whatever lies behind the view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                imagePaint, Canvas.ALL_SAVE_FLAG); //Save Layers of Canvas State
        super.dispatchDraw(canvas); //Paint Contents
        // Corners are cut after the children draw. Cutting first would erase an empty layer and
        // leave the children square.
        drawTopLeft(canvas); //Paint the upper left corner
        drawTopRight(canvas); // Paint the upper right corner
        drawBottomLeft(canvas); // Paint the lower left corner
        drawBottomRight(canvas); // Paint the lower right corner
        // Pops the layer and composites the trimmed content onto the real canvas.
        canvas.restore();
    }
}
