/*
 * Turns a cached chapter file into a list of laid-out TxtPage objects. getChapterPages checks for
 * the cache file and opens its text through openChapterReader, which uses the decrypted text or
 * falls back to the raw text. It then hands the reader to paginate, which wraps the title and each
 * paragraph with StaticLayout using PageStyle's paints and cuts pages at displayHeight. A chapter
 * with no cache file that is not free becomes a single locked page. displayWidth and displayHeight
 * start at 0 until setDisplaySize sets them.
 */
package app.page;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.base_chapters.cache_chapters.BookCacheManager;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import app.reader.ReaderSettings;
import app.util.AesUtils;
import app.util.DecimalUtils;
import app.util.UserPrefs;

/**
 * 阅读器页面加载实现类
 *
 *
 */

public class PageLoader {
    /**
     * 显示宽高
     */
    public int displayWidth;                           // 绘制内容宽
    public int displayHeight;                          // 绘制内容高
    /**
     * Read once at construction from the user preference "nativeAdGap", defaulting to 5.
     */
    public int nativeAdGap;

    public PageLoader() {
        nativeAdGap = UserPrefs.getInt3(Utils.getApp(),"nativeAdGap", 5);
    }

    /**
     * Holds the one PageLoader built when this holder class is initialised, which the JVM does
     * once, on first use of getInstance.
     */
    public static abstract class PageLoaderHolder {
        public static final PageLoader instance = new PageLoader();

        public static PageLoader getInstance() {
            return instance;
        }

    }

    public static PageLoader getInstance() {
        return PageLoaderHolder.getInstance();
    }

    /**
     * Builds a chapter's opening page: type 2, no lines, full display height. paginate puts it
     * first for chapters numbered 1 or less.
     */
    public final TxtPage createTitlePage(int bookId, CataloguesBean chapter) {
        TxtPage translationPage = new TxtPage();
        translationPage.setBookId(bookId);
        translationPage.setChapterName(chapter.getName());
        translationPage.setChapterNum(chapter.getChapter());
        translationPage.setPageHeight(displayHeight);
        translationPage.setPageType(2);
        return translationPage;
    }

    /**
     * Returns a reader over the chapter's cached text and throws if the file is missing. A
     * non-empty decryption result is read; otherwise the raw file text is read. In review mode,
     * raw text with undecodable characters instead makes this delete both the book file and its
     * source copy and return null, which getChapterPages passes on.
     */
    public BufferedReader openChapterReader(int bookId, CataloguesBean chapter, boolean underReview) throws Exception {

        String fileNameNoExtension = BookCacheManager.instance.nameToFileName(
                chapter.name,
                String.valueOf(bookId),
                chapter.chapter
        );

        File currentFile = new File(BookCacheManager.instance.getBooksDirectory(), fileNameNoExtension);
        if (!currentFile.exists()) {
            throw new Exception("getChapterReader " + "file not exist");
        }

        String enc = FileIOUtils.readFile2String(currentFile);
        String dec = AesUtils.aesDecrypt(enc, "");
        if (TextUtils.isEmpty(dec)) {
            if (underReview) {
                try {
                    // Three U+FFFD replacement characters in a row mark bytes that did not decode;
                    // without them the raw text is shown.
                    if (!enc.contains("\uFFFD\uFFFD\uFFFD")) {
                        LogUtils.i("PageLoader", "getChapterReader 解密之前的文本正常,显示解密之前的文本");
                        return new BufferedReader(new StringReader(enc));
                    }
                    // 否则文本不正常 解密失败  删除此本书籍
                    String sourcePath = BookCacheManager.instance.getBooksDirectory() + File.separator + fileNameNoExtension;
                    String bookPath = BookCacheManager.instance.getBookSourcesDirectory() + File.separator + fileNameNoExtension;
                    FileUtils.delete(sourcePath);
                    FileUtils.delete(bookPath);
                    LogUtils.e("PageLoader", "解密之后数据为空,删除本地书籍");
                    return null;
                } catch (Exception ignored) {
                    // 直接显示解密之前的文本
                    return new BufferedReader(new StringReader(enc));
                }
            }
            return new BufferedReader(new StringReader(enc));
        }
        return new BufferedReader(new StringReader(dec));
    }

    /**
     * Uses the same lookup and decryption fallback as openChapterReader, but returns the whole
     * text. It returns null for a missing file and never deletes anything.
     */
    public String readChapterText(int bookId, CataloguesBean chapter) {

        String fileNameNoExtension = BookCacheManager.instance.nameToFileName(
                chapter.name,
                String.valueOf(bookId),
                chapter.chapter
        );

        File currentFile = new File(BookCacheManager.instance.getBooksDirectory(),
                fileNameNoExtension);
        if (!currentFile.exists()) {
            return null;
        }

        String enc = FileIOUtils.readFile2String(currentFile);
        String dec = AesUtils.aesDecrypt(enc, "");
        if (TextUtils.isEmpty(dec)) {
            return enc;
        }
        return dec;
    }

    public synchronized boolean isChapterCached(int bookId, CataloguesBean chapter) {
        String fileNameNoExtension = BookCacheManager.instance.nameToFileName(
                chapter.name,
                String.valueOf(bookId),
                chapter.chapter
        );
        File currentFile = new File(BookCacheManager.instance.getBooksDirectory(), fileNameNoExtension);
        return currentFile.exists();

    }

    public final List createLockedPage(int bookId, CataloguesBean cp) {
        List lockedPages = new ArrayList();
        // 创建一个 VIP 页面，初始化相应的属性
        TxtPage vipPage = new TxtPage();
        vipPage.setChapterName(cp.getName());
        vipPage.setBookId(bookId);
        vipPage.setChapterNum(cp.getChapter());
        vipPage.setPageHeight(displayHeight);
        vipPage.setPageType(1);

        // 设置所需的属性
        vipPage.setNeedBonus(cp.getNeedBonus());
        vipPage.setNeedCoin(cp.getNeedCoin());
        vipPage.setPreviewContent(cp.getPreviewContent());
        vipPage.setOnlyCoin(cp.getOnlyCoin());
        vipPage.setDiscount(cp.getDiscount());
        // 将 VIP 页面添加到列表中
        lockedPages.add(vipPage);
        return lockedPages;
    }

    /**
     * 设置书页，加载显示的页面
     */
    public List getChapterPages(int bookId, CataloguesBean chapterBean, boolean underReview) {
        // Returns the pages of a cached chapter. It returns null when review mode deleted an
        // unreadable file, and one locked page for an uncached chapter that is not free. An
        // uncached free chapter or any exception gives an empty list.
        List resultList = new ArrayList();
        try {
            if (isChapterCached(bookId, chapterBean)) {
                BufferedReader br = openChapterReader(bookId, chapterBean, underReview);
                if (underReview && br == null) {
                    return null;
                }
                return paginate(bookId, chapterBean, br);
            }
            // 章节未缓存：如果是锁定的，则创建 VIP 页面
            if (!chapterBean.isFree()) {
                return createLockedPage(bookId, chapterBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * 纯文本章节：读取已缓存的章节文本整篇返回，未缓存时返回空串。
     */
    public String getChapterText(int bookId, CataloguesBean chapterBean) {
        try {
            if (isChapterCached(bookId, chapterBean)) {
                return readChapterText(bookId, chapterBean);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lays out the title, then each non-empty line of br as a paragraph, giving every TextLine its
     * top from contentTop. A page is closed when the next line would reach displayHeight. In page
     * mode 2, contentTop carries on across pages and the last page is only as tall as its content.
     * Other modes restart at 0 and give every page displayHeight.
     */
    public synchronized List paginate(int bookId, CataloguesBean chapterBean, BufferedReader br) throws IOException {
        int pageMode = ReaderSettings.getInstance().getPageModePref();
        float tempPageSize = PageStyle.getInstance().
                getTitlePaint().getTextSize();

        PageStyle.getInstance().getTextPaint().getTextSize();

        Paint.FontMetrics fontMetrics = PageStyle.getInstance().getTextPaint().getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        // Falls back to the text size when the font metrics give no positive height, so lines
        // always move down.
        if (fontHeight <= 0) {
            fontHeight = PageStyle.getInstance().getTextPaint().getTextSize();
        }

        float contentTop = 0;

        // In page mode 2, chapters after the first start lower by getLineHeight(), which returns
        // titleSpacing.
        if (pageMode == 2 && chapterBean.getChapter() > 1) {
            contentTop += (PageStyle.getInstance().getLineHeight());
        }
        // 计算文本显示的最大宽度
        int maxVisibleWordInLine = displayWidth - PageStyle.getInstance().getSideMargin() * 2;
        int titleLineCount = 0;
        List<TextLine> textLinesList = new ArrayList<>();
        String chapterContent = chapterBean.getName();

        StaticLayout titleLayout = new StaticLayout(chapterContent, PageStyle.getInstance().
                titlePaint, maxVisibleWordInLine, Layout.Alignment.ALIGN_NORMAL, 0F, 0F, true);
        // Only the page that receives the title keeps this count; it is set to 0 at the first page
        // break.
        titleLineCount = titleLayout.getLineCount();

        for (int i = 0; i < titleLayout.getLineCount(); i++) {
            String str = chapterContent.substring(titleLayout.getLineStart(i),
                    titleLayout.getLineEnd(i));
            textLinesList.add(new TextLine(str, contentTop, true));
            // getParagraphSpacing() returns lineSpacing, which here is the gap between title
            // lines.
            contentTop += PageStyle.getInstance().getParagraphSpacing() + tempPageSize;

            if (i == titleLayout.getLineCount() - 1) { // lineCount must >= 1
                contentTop += PageStyle.getInstance().getTitleSpacing();
            }
        }

        List<TxtPage> resultList = new ArrayList<>();

        // Chapters numbered 1 or less get a separate title page first, which shifts every text
        // page index by one.
        if (chapterBean.getChapter() <= 1) {
            resultList.add(createTitlePage(bookId, chapterBean));
        }
        String str;
        while ((str = br.readLine()) != null) {
            // 跳过空行
            if (str.equals("")) {
                continue;
            }
            String chapterNameText = "";
            // Unescapes five XML entities. &amp; is replaced first, so &amp;lt; ends as < rather
            // than &lt;.
            str = chapterNameText + str.replaceAll("&amp;", "&")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&apos;", "'")
                    .replaceAll("&quot;", "\"");

            StaticLayout textPaintLayOut = new StaticLayout(str, PageStyle.getInstance().
                    textPaint, maxVisibleWordInLine, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, true);

            for (int j = 0; j < textPaintLayOut.getLineCount(); j++) {
                // Breaks before a line whose bottom would reach the page end. Example:
                // displayHeight 1000, fontHeight 40 and contentTop 970 give 1010 ≥ 1000, so the
                // page is closed first.
                if (contentTop + fontHeight >= displayHeight) {
                    TxtPage tempView = new TxtPage();
                    tempView.setPageIndex(resultList.size());
                    tempView.setChapterName(chapterBean.getName());
                    tempView.setBookId(bookId);
                    tempView.setChapterNum(chapterBean.getChapter());
                    // Copied because textLinesList is cleared and reused for the next page.
                    tempView.setLines(new ArrayList<>(textLinesList));
                    tempView.setLineCount(titleLineCount);
                    resultList.add(tempView);
                    textLinesList.clear();
                    if (pageMode == 2) {
                        tempView.setPageHeight(displayHeight);
                        // Carries the overflow over: with contentTop 970 and displayHeight 1000,
                        // the next page's first line gets top -30.
                        contentTop -= displayHeight;
                        // set the title line count to 0
                        titleLineCount = 0;
                    } else {
                        tempView.setPageHeight(displayHeight);
                        titleLineCount = 0;
                        contentTop = 0;
                    }
                }

                String paragraphContent = str.substring(textPaintLayOut.getLineStart(j), textPaintLayOut.getLineEnd(j));
                textLinesList.add(new TextLine(paragraphContent, contentTop));
                // Each body line moves down by getTextSize(), the scaled size, plus fontHeight.
                contentTop += PageStyle.getInstance().getTextSize() + fontHeight;
            }

            // Paragraph gap; getLineSpacing() returns lineHeight, 1.4 × the text size.
            contentTop += PageStyle.getInstance().getLineSpacing();
        }

        // Leftover lines become the last page. In mode 2 its height is contentTop truncated to
        // int, which includes the gap after its last paragraph.
        if (textLinesList.size() != 0) {
            TxtPage translationPage = new TxtPage();
            translationPage.setBookId(bookId);
            translationPage.setPageIndex(resultList.size());
            translationPage.setChapterName(chapterBean.getName());
            translationPage.setChapterNum(chapterBean.getChapter());
            translationPage.setLines(new ArrayList<>(textLinesList));
            translationPage.setLineCount(titleLineCount);
            resultList.add(translationPage);
            textLinesList.clear();
            if (pageMode == 2) {
                translationPage.setPageHeight((int) contentTop);
            } else {
                translationPage.setPageHeight(displayHeight);
            }
        }
        // Labels and progress need the final page count, so they are set only once all pages
        // exist. Example: with 5 pages, index 4 gets label 5/5 and progress from
        // DecimalUtils.divide(4, 5, 2).
        for (TxtPage txtPage : resultList) {
            txtPage.setPageLabel(txtPage.getPageIndex() + 1 + "/" + resultList.size());
            // 设置阅读进度
            txtPage.setProgress(DecimalUtils.divide(txtPage.getPageIndex(), resultList.size(), 2));
        }

        return resultList;
    }

    /**
     * 设置显示宽高
     *
     * @param w 宽
     * @param h 高
     */
    public void setDisplaySize(int w, int h) {
        // Only stores the sizes; pages already built keep the heights they were given.
        displayWidth = w;
        displayHeight = h;
    }

}
