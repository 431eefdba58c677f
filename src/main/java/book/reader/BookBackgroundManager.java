/*
 * Builds and holds the ordered list of reading-page backgrounds: seven fixed colour entries plus
 * image entries fetched from the server. loadBackgrounds empties the shared list, refills it with
 * the presets at once, then requests images. On a successful reply each image is inserted after
 * the first two presets and preloaded through Glide, and the full list is handed to the registered
 * listener. getBackgroundHex and getNightFontHex turn a colour entry's id into hex strings without
 * looking at the list. The single shared INSTANCE carries both the list and the listener, so
 * callers see whatever the last load left there.
 */
package book.reader;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍阅读页面背景图片加载工具类
 */
public class BookBackgroundManager {

    /**
     * Eagerly created single instance that getInstance returns; all fields below are shared
     * through it.
     */
    public static final BookBackgroundManager INSTANCE = new BookBackgroundManager();
    /**
     * Notified only after a successful image fetch. After clearListener sets it to null, the list
     * is still updated but nobody is told.
     */
    public BackgroundListener listener;

    /**
     * Order after a full load: night (id 1), default (id 2), fetched images, then colour presets
     * with ids 3 to 7. The list object is never replaced, only cleared and refilled, so a
     * reference held by a caller stays live.
     */
    public final List<BookBackgroundBean> backgrounds = new ArrayList<>();

    public static BookBackgroundManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取背景图片
     */
    public void loadBackgrounds( ) {
        // Clearing first keeps repeated loads from stacking duplicate presets. Until the reply
        // arrives, the list holds only the seven presets.
        backgrounds.clear();

        // 添加预设背景
        addPresetBackgrounds();
        // The error handler does nothing. After a failure, or a reply whose code is not 0, the
        // list keeps only the presets and the listener is not called.
        ServiceManager.getInstance().getService().getBookBackgrounds()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(this::handleBackgroundResponse, BookBackgroundManager::onBackgroundError);
    }

    /**
     * 添加预设背景
     */
    public final void addPresetBackgrounds() {
        // 添加夜间模式背景
        backgrounds.add( createNightBackground());

        // 添加默认背景
        backgrounds.add( createDefaultBackground());

        // 添加奶黄色背景
        backgrounds.add(new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor(3, 0, "#D7BB9B", R.color.chapters_book_page_bg_5, R.color.chapters_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_1),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR)
        );
        // getBackgroundHex repeats these id-to-hex pairs, so changing an id or hex here without
        // changing it there makes the two disagree.
        backgrounds.add(new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor( 4, 0, "#E8DABE", R.color.chapters_book_page_bg_1, R.color.chapters_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_1),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR)
        );
        backgrounds.add(new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor( 5, 0, "#E8CFCC", R.color.chapters_book_page_bg_2, R.color.chapters_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_2),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR)
        );
        backgrounds.add(new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor(6, 0, "#D6DECE", R.color.chapters_book_page_bg_3, R.color.chapters_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_3),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR)
        );
        backgrounds.add(new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor(7, 0, "#CADDE0", R.color.chapters_book_page_bg_4, R.color.chapters_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_4),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR)
        );
    }

    /**
     * 获取背景颜色
     */
    public String getBackgroundHex(BookBackgroundBean.BackgroundColor backgroundColor) {
        // The fallback covers a null entry, an id outside 1 to 7, and a thrown exception, and is
        // the same light grey as the default preset. Night (id 1) maps to a fixed dark hex here
        // even though its preset carries an empty hex string.
        String bgHex = "#F5F5F5";
        try {
            if (backgroundColor != null) {
                switch (backgroundColor.getId()) {
                    case 2: // 默认背景
                        bgHex = "#F5F5F5";
                        break;
                    case 1: // 夜间模式背景
                        bgHex = "#141414";
                        break;
                    case 3: // 奶黄色背景
                        bgHex = "#D7BB9B";
                        break;
                    case 4: // 奶白色背景
                        bgHex = "#E8DABE";
                        break;
                    case 5: // 奶粉色背景
                        bgHex = "#E8CFCC";
                        break;
                    case 6: // 奶绿色背景
                        bgHex = "#D6DECE";
                        break;
                    case 7: // 奶蓝色背景
                        bgHex = "#CADDE0";
                        break;
                }
            }
         } catch (Exception e) {
            e.printStackTrace();
        }
        return bgHex;
    }

    /**
     * 获取字体颜色
     */
    public String getNightFontHex(BookBackgroundBean.BackgroundColor backgroundColor) {
        // Only the night entry (id 1) gets the grey font. Every other id, and null, keeps the
        // near-black default.
        String fontHex = "#00000A";
        try {
            if (null != backgroundColor && backgroundColor.getId() == 1) {
                fontHex = "#888888";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fontHex;
    }


    public static void onBackgroundError(Throwable error) {
    }

    /**
     * The reply is used only when its code is 0; other codes are dropped without notice. The data
     * is cast unchecked to a list of image entries.
     */
    private void handleBackgroundResponse(HttpResponse response) {
        if (response.getCode() == 0) {
            List<BookBackgroundBean.BackgroundImage> list = (List<BookBackgroundBean.BackgroundImage>) response.getData();
            String message = "init: 获取背景图片" + list.size();
            // 添加接口返回的背景图片
            for (BookBackgroundBean.BackgroundImage image : list) {
                // Each image goes in at index 2, just after night and default, so the API order
                // ends up reversed. For example, images A then B give night, default, B, A, and
                // then the colour presets.
                backgrounds.add(2, new BookBackgroundBean(image, null, BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE));
                // Uses the application context, so the preload does not depend on any screen being
                // alive, and it warms Glide's cache before the image is shown.
                Glide.with(Utils.getApp()).load(image.getBgImg()).preload();
                Glide.with(Utils.getApp()).load(image.getBgImg()).preload();
            }

            if (listener != null) {
                listener.onBackgroundsLoaded(backgrounds);
            }
        }
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Builds the default colour entry (id 2) with the same light grey that getBackgroundHex
     * returns for unknown ids, as a new object on each call.
     */
    public BookBackgroundBean createDefaultBackground() {
        return new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor(2,0,"#F5F5F5",R.color.chapters_book_page_bg,R.color.chapters_book_page_font,1, BookBackgroundBean.PageStyleType.BG_0),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR);
    }

    /**
     * Builds the night entry (id 1), which carries a drawable icon instead of a hex string, plus
     * night page and font colours and style BG_NIGHT.
     */
    public BookBackgroundBean createNightBackground() {
        return new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor(1,R.drawable.chapters_ic_page_style_night,"",R.color.chapters_book_page_bg_night,R.color.chapters_book_page_font_night,0, BookBackgroundBean.PageStyleType.BG_NIGHT),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR);
    }

    public void setListener(BackgroundListener listener) {
        this.listener = listener;
    }

    /**
     * 背景列表加载完成回调接口
     */
    public interface BackgroundListener {
        /**
         * Receives the shared live list itself, so a later load clears and refills the very list
         * the receiver holds.
         */
        void onBackgroundsLoaded(List<BookBackgroundBean> backgrounds);
    }
}
