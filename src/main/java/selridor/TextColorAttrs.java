/*
 * Static text color getter that ignores its view argument.
 */
package selridor;

import com.hjq.shape.config.ITextColorStyleable;

/**
 * 文字颜色属性，恒返回 0。
 */
public abstract class TextColorAttrs {

    public static int getTextColor(ITextColorStyleable view) {
        return 0;
    }
}
