/*
 * Computes the scale factors and translation that map a bitmap into a view for a given
 * ImageView.ScaleType, storing them in public fields that the getters expose. computeScale resets
 * the state and then fills it according to the scale type. Callers read scaleX, scaleY,
 * translateX, translateY and scaleByWidth afterwards. If any dimension is zero, the call returns
 * early and the previous results remain.
 */
package ui.imagescale;

import android.widget.ImageView;

public final class ImageScaleCalculator {

    public float scaleX = 1f;

    public float scaleY = 1f;
    /**
     * Uniform factor for the aspect-preserving modes; for FIT_XY it is the larger of the two axis
     * factors.
     */
    public float scale = 1f;


    /**
     * True when the chosen factor is viewWidth / bitmapWidth, meaning the width fits the view
     * exactly.
     */
    public boolean scaleByWidth;


    /**
     * Offsets in view pixels. Each branch sets at most the axes it centres or aligns, and any
     * other axis keeps 0 from reset.
     */
    public float translateX;

    public float translateY;



    public final boolean isScaleByWidth() {
        return  this.scaleByWidth;
    }


    public final float getScaleX() {
        return  this.scaleX;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final float getTranslateX() { return this.translateX; }

    public final float getTranslateY() { return this.translateY; }

    public final void computeScale(float viewWidth, float viewHeight, float bitmapWidth, float bitmapHeight, ImageView.ScaleType  scaleType) {
        // The zero checks come before reset, so a zero size keeps the earlier results rather than
        // clearing them; they also keep the divisions below from dividing by zero.
        if(viewWidth == 0.0f || viewHeight == 0.0f || bitmapWidth == 0.0f || bitmapHeight == 0.0f) {
            return;
        } else {
            this.reset();
            float  offsetMinWidth = (float)((viewWidth - bitmapWidth) / 2);
            float  offsetMinHeight = (float)((viewHeight -bitmapHeight) / 2);
            // ratioWidth is the bitmap's aspect and ratioHeight the view's, and comparing them
            // decides which side limits the fit; for example, a 200x100 bitmap (2.0) in a 100x100
            // view (1.0) gives ratioWidth > ratioHeight.
            float  ratioWidth = bitmapWidth / bitmapHeight;
            float  ratioHeight = viewWidth / viewHeight;
            float scaleHeight = viewHeight / bitmapHeight;
            float scaleWidth = viewWidth / bitmapWidth;


            switch(scaleType){
                case CENTER:
                    this.translateX = offsetMinWidth;
                    this.translateY = offsetMinHeight;
                    break;

                // Crop fills the view: for the 200x100 bitmap in a 100x100 view, scaleHeight is
                // 1.0 and translateX = (100 - 200) / 2 = -50, trimming equal halves from both
                // sides.
                case CENTER_CROP:
                    if(ratioWidth > ratioHeight){
                        this.scale = scaleHeight;
                        this.scaleByWidth = false;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                        this.translateX = (viewWidth - bitmapWidth * scaleHeight) / 2.0f;
                    } else {
                        this.scale = scaleWidth;
                        this.scaleByWidth = true;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                        this.translateY = (viewHeight - bitmapHeight * scaleWidth) / 2.0f;
                    }
                    break;
                case CENTER_INSIDE:
                    // A bitmap smaller than the view on both axes is only centred at scale 1;
                    // otherwise it is fitted exactly as in FIT_CENTER.
                    if(bitmapWidth < viewWidth && bitmapHeight < viewHeight){
                        this.translateX = offsetMinWidth;
                        this.translateY = offsetMinHeight;
                    } else if(ratioWidth > ratioHeight){
                        this.scale = scaleWidth;
                        this.scaleByWidth = true;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                        this.translateY = (viewHeight - bitmapHeight * scaleWidth) /2.0f;
                    }else{
                        this.scale = scaleHeight;
                        this.scaleByWidth = false;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                        this.translateX = (viewWidth - bitmapWidth * scaleHeight) / 2.0f;
                    }
                    break;
                case FIT_CENTER:
                    // Fit keeps the whole bitmap visible: 200x100 in 100x100 gives scaleWidth 0.5
                    // and translateY = (100 - 50) / 2 = 25.
                    if(ratioWidth > ratioHeight){
                        this.scale = scaleWidth;
                        this.scaleByWidth = true;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                        this.translateY = (viewHeight - bitmapHeight * scaleWidth) /2.0f;
                    }else{
                        this.scale = scaleHeight;
                        this.scaleByWidth = false;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                        this.translateX = (viewWidth - bitmapWidth * scaleHeight) / 2.0f;
                    }
                    break;
                // Same factors as FIT_CENTER but with no translation, leaving the bitmap at the
                // top-left.
                case FIT_START:
                    if(ratioWidth > ratioHeight){
                        this.scale = scaleWidth;
                        this.scaleByWidth = true;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                    }else{
                        this.scale = scaleHeight;
                        this.scaleByWidth = false;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                    }
                    break;
                // The whole leftover space becomes the offset instead of half, pinning the bitmap
                // to the bottom or right; the 200x100 example gets translateY = 50.
                case FIT_END:
                    if(ratioWidth > ratioHeight){
                        this.scale = scaleWidth;
                        this.scaleByWidth = true;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                        this.translateY = viewHeight - bitmapHeight * scaleWidth;
                    }else{
                        this.scale = scaleHeight;
                        this.scaleByWidth = false;
                        this.scaleX = this.scale;
                        this.scaleY = this.scale;
                        this.translateX = viewWidth - bitmapWidth * scaleHeight;
                    }
                    break;
                // The axes scale independently to stretch the bitmap: 200x100 in 100x100 gives
                // scaleX 0.5, scaleY 1.0, scale 1.0 and scaleByWidth false.
                case FIT_XY:
                    this.scale= Math.max(scaleWidth, scaleHeight);
                    this.scaleByWidth = (scaleWidth > scaleHeight);
                    this.scaleX = scaleWidth;
                    this.scaleY = scaleHeight;
                    break;
                // MATRIX, the only remaining ImageView.ScaleType, is scaled by width with no
                // translation.
                default:
                    this.scale = scaleWidth;
                    this.scaleByWidth =  true;
                    this.scaleX = this.scale;
                    this.scaleY = this.scale;
                    break;
            }

        }


    }

    /**
     * Restores identity (scale 1, no offset). Every computeScale that passes the zero check calls
     * it first, so fields from an earlier scale type never carry over.
     */
    public final void reset(){
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.scale = 1.0f;
        this.scaleByWidth = false;
    }



}
