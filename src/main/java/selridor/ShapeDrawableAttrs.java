/*
 * Static getters for the solid and stroke colors of a shape style; both ignore the view argument.
 */
package selridor;

import com.hjq.shape.config.IShapeDrawableStyleable;

/**
 * 形状颜色属性，恒返回 0。
 */
public abstract class ShapeDrawableAttrs {

    public static int getSolidColor(IShapeDrawableStyleable view) {
        return 0;
    }

    public static int getStrokeColor(IShapeDrawableStyleable view) {
        return 0;
    }
}
