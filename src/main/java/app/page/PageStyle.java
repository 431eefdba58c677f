/*
 * Holds the shared body and title paints and the px spacing values that PageLoader.paginate reads,
 * all set from ReaderSettings when the singleton is built. setTextSize converts the dp setting to
 * px and sets lineHeight and the title size. setTextScale then derives scaledTextSize and the
 * three spacings from textSize and baseTextSize, so it must run again after a size change or the
 * spacings keep the old size. Several spacing getters return fields with other names.
 */
package app.page;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;

import book.reader.BookBackgroundManager;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import androidx.core.content.res.ResourcesCompat;
import app.reader.ReaderSettings;

/**
 * 阅读页面的画笔与排版尺寸
 *
 *
 */

public class PageStyle {

    public int sideMargin;
    public int lineSpacing;

    public int lineHeight;

    public int titleSpacing;
    public SparseArray<Typeface> typefaces;

    public int textSize;

    public int scaledTextSize;
    public int textColor;                               // 文字颜色
    public int paragraphSpacing;

    public TextPaint textPaint;
    public TextPaint titlePaint;

    public int baseTextSize;
    public int tipSize;

    /**
     * Typefaces are loaded first because initPaints looks one up through setTypeface.
     */
    public PageStyle() {
        initTypefaces();
        initPaints();
    }

    public static abstract class PageStyleHolder {
        public static final PageStyle instance = new PageStyle();

        public static PageStyle getInstance() {
            return instance;
        }

    }

    public static PageStyle getInstance() {
        return PageStyleHolder.getInstance();
    }

    public int getSideMargin() {
        return sideMargin;
    }

    public Paint getPaint(boolean isTitle) {
        return isTitle ? titlePaint : textPaint;
    }

    public int getTextSize() {
        return scaledTextSize;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * Returns lineHeight, the gap paginate adds after each paragraph.
     */
    public int getLineSpacing() {
        return lineHeight;
    }

    /**
     * Returns titleSpacing, twice paragraphSpacing.
     */
    public int getLineHeight() {
        return titleSpacing;
    }

    /**
     * Returns lineSpacing.
     */
    public int getParagraphSpacing() {
        return lineSpacing;
    }

    public TextPaint getTitlePaint() {
        return titlePaint;
    }

    /**
     * Returns paragraphSpacing.
     */
    public int getTitleSpacing() {
        return paragraphSpacing;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        // textPaint must exist before this call, and both paints before applyTextColor and
        // setTextSize write to them.
        setTypeface(ReaderSettings.getInstance().getTextFont());

        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold));

        applyTextColor();

        setTextSize(ReaderSettings.getInstance().getTextSize());
        // Runs after setTextSize because it reads textSize and baseTextSize.
        setTextScale(ReaderSettings.getInstance().getSpacingRatio());

        sideMargin = SizeUtils.dp2px(20.0F);
        tipSize = SizeUtils.dp2px(16.0F);
    }

    public final void initTypefaces() {
        // Index 0 holds null, which the paint treats as the default typeface; an unknown index
        // also gets null from SparseArray.get.
        typefaces = new SparseArray<Typeface>(3);
        typefaces.append(0, null); // 默认
        typefaces.append(1, ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold));
        typefaces.append(2, ResourcesCompat.getFont(Utils.getApp(), R.font.adamina_regular));
    }

    /**
     * Example with textSize 48, baseTextSize 66 and scale 1.5: scaledTextSize 72, paragraphSpacing
     * 120, lineSpacing (int)(66 × 1.2) = 79, titleSpacing 240. A scale below 0.3 makes lineSpacing
     * negative.
     */
    public void setTextScale(float scale) {
        scaledTextSize = (int) (textSize * scale);
        paragraphSpacing = (int) (textSize * (1 + scale));
        lineSpacing = (int) (baseTextSize * (scale - 0.3));
        titleSpacing = paragraphSpacing * 2;
    }


    /**
     * The colour comes from the image background itself, or for a colour background from
     * getNightFontHex. A parse failure or null style is caught and leaves both paints' colours
     * unchanged.
     */
    public void applyTextColor() {
        try {
            BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
            if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                textColor = Color.parseColor(pageStyle.getBackgroundImage().getBgTextColor());
            } else {
                BookBackgroundBean.BackgroundColor backgroundColor = pageStyle.getBackgroundColor();
                textColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex(backgroundColor));
            }
            titlePaint.setColor(textColor);
            textPaint.setColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置字体
     *
     * @param index 0-默认
     *              1-Akrobat Bold
     *              2-Adamina Regular
     */

    // 设置字体
    public void setTypeface(int index) {
        textPaint.setTypeface(typefaces.get(index));
    }

    /**
     * 设置字体大小
     *
     * @param size 单位 dp，缓存为 px
     */

    //缓存文字大小
    public void setTextSize(int size) {
        // Example: 16 dp at density 3 gives textSize 48, lineHeight 67 and a title size of 48 + 18
        // = 66.
        textSize = SizeUtils.dp2px(size);

        lineHeight = (int) (textSize * 1.4f);
        baseTextSize = textSize + SizeUtils.dp2px(6.0F);
        textPaint.setTextSize(textSize);
        titlePaint.setTextSize(baseTextSize);
    }

}
