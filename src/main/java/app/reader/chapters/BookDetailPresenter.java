/*
 * Drives the book detail screen: it fetches details, similar books, the batch unlock button and
 * chapter lists, changes bookshelf membership, and forwards results to a BookDetailView.
 * loadCataloguesWrapper starts a chain: it stores category tags in the catalogue field, then loads
 * book details whether or not the tags arrive. A details success saves read history for each book,
 * shows the details and loads the chapter list for the same id. When that list's first chapter is
 * not in the page cache, its content is fetched, decrypted with the config_sign key and passed to
 * BookCacheManager. Every request except the read-history insert is kept in the inherited
 * disposables.
 */
package app.reader.chapters;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.cache_chapters.BookCacheManager;
import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BatchUnlockButton;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.RemoveBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SimilarBookBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ZipUrlBean;

import app.api.ServiceManager;
import app.db.ReadHistoryManager;
import app.loader.PageLoaderBridge;
import app.page.PageLoader;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import app.util.AesUtils;
import app.util.UserPrefs;

import java.util.List;

public class BookDetailPresenter extends BasePresenter implements BookDetailPresenterContract {
    /**
     * Set from the category-tag wrapper's items in loadCataloguesWrapper, not from loadCatalogues;
     * null until that request succeeds and returned as-is by getCatalogueList.
     */
    public List catalogue;

    public BookDetailPresenter(BookDetailView view) {
        super(view);
    }

    /**
     * 加载章节目录数据
     */
    @Override
    public void loadCatalogues(int bookId) {
        // Failures are only logged, so on error the view receives neither a chapter list nor an
        // error view.
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .getChapterList(bookId)
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .compose(MainScheduler.transformer())
                        .subscribe(
                                catalogues -> onCataloguesLoaded(bookId, catalogues),
                                BookDetailPresenter::logChapterListError);
        disposables.add(p);
    }

    /**
     * A null list is dropped without touching the view. List elements must be CataloguesBean,
     * since the first one is cast for the cache check; loadFirstChapter repeats both the emptiness
     * and cache checks itself before requesting anything.
     */
    private void onCataloguesLoaded(int bookId, List catalogues) {
        if (catalogues != null) {
            BookDetailView view =
                    (BookDetailView) this.view;
            if (catalogues.size() > 0
                    && !PageLoader.getInstance().isChapterCached(bookId, (CataloguesBean)catalogues.get(0))) {
                loadFirstChapter(bookId, catalogues);
            }
            view.bookCatalogData(bookId, catalogues);
        }
    }

    public static void logChapterListError(Throwable e) {
        String message = e.getMessage();
        LogUtils.e(message);
    }

    /**
     * On code 0 or 200 the view learns the book left the shelf (false with a null bookshelf) and
     * sees a success text; other codes show the server message, and network errors are only
     * logged.
     */
    @Override
    public void removeBook(String bookId) {
        RemoveBean bean = new RemoveBean();
        bean.setBookId(bookId);
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .removeFromBookshelf(bean)
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .subscribe(this::onRemoveResponse, BookDetailPresenter::logRemoveError);
        disposables.add(p);
    }

    private void onRemoveResponse(HttpResponse response) {
        BookDetailView view =
                (BookDetailView) this.view;
        if (response.getCode() == 0 || response.getCode() == 200) {
            view.onBookShelfChanged(false, null);
            view.showMessage(Utils.getApp().getString(R.string.chapters_remove_library_success));
        } else {
            view.showMessage(response.getMsg());
        }
    }

    public static void logRemoveError(Throwable e) {
        String message = e.getMessage();
        LogUtils.e(message);
    }

    /**
     * init and release are empty hooks; onCreate and onDestroy call only them and not the
     * BasePresenter versions.
     */
    @Override
    public void init() {
    }

    /**
     * Integer.parseInt runs before the request is built, so a string that is not a single int,
     * such as "12,34", throws NumberFormatException from this call itself.
     */
    @Override
    public void loadSimilarBooks(String bookIds) {
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .getSimilarBooks(Integer.parseInt(bookIds))
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .compose(MainScheduler.transformer())
                        .subscribe(this::onSimilarBooksLoaded, BookDetailPresenter::logRecommendError);
        disposables.add(p);
    }

    /**
     * Errors never reach this handler; they are only logged with a getRecommend:: prefix and the
     * view is left unchanged.
     */
    private void onSimilarBooksLoaded(SimilarBookBean bean) {
        BookDetailView view =
                (BookDetailView) this.view;
        view.setRecommend(bean);
        view.hideEmptyErrorView();
    }

    public static void logRecommendError(Throwable e) {
        String message = e.getMessage();
        LogUtils.e("getRecommend::" + message);
    }

    /**
     * The string goes to getBookDetailsList as-is, but the success handler later parses the same
     * string with Integer.parseInt to load catalogues, so it must hold one numeric id for the
     * chain to continue.
     */
    @Override
    public void loadBookDetails(String bookIds) {
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .getBookDetailsList(bookIds)
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .compose(MainScheduler.transformer())
                        .subscribe(
                                bookDetailBeanList -> onBookDetailsLoaded(bookIds, bookDetailBeanList),
                                this::onBookDetailsError);
        disposables.add(p);
    }

    /**
     * Each element is cast to BookDetailsBean and its progress and percent are saved to read
     * history before the view gets the list; the chapter list is then requested and the error view
     * hidden.
     */
    private void onBookDetailsLoaded(String bookIds, List bookDetailBeanList) {
        BookDetailView view =
                (BookDetailView) this.view;
        for (Object obj : bookDetailBeanList) {
            BookDetailsBean detail = (BookDetailsBean) obj;
            saveReadHistory(detail.getBookId(), detail.getProgress(), detail.getPercent());
        }
        view.bookDetailData(bookDetailBeanList);
        loadCatalogues(Integer.parseInt(bookIds));
        view.hideEmptyErrorView();
    }

    /**
     * Failure shows the network-error view and stops the chain, so catalogues are not loaded.
     */
    private void onBookDetailsError(Throwable e) {
        LogUtils.e(e.getMessage());
        BookDetailView view =
                (BookDetailView) this.view;
        view.showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
    }

    /**
     * On code 0 or 200 the response data is cast to AddBookshelf and passed to the view with true;
     * other codes show the server message, and network errors are only logged.
     */
    @Override
    public void addToBookshelf(String bookId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .saveBookshelf(jsonObject)
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .subscribe(this::onAddBookshelfResponse, BookDetailPresenter::logBookshelfError);
        disposables.add(p);
    }

    private void onAddBookshelfResponse(HttpResponse response) {
        BookDetailView view =
                (BookDetailView) this.view;
        if (response.getCode() == 0 || response.getCode() == 200) {
            AddBookshelf bookshelf = (AddBookshelf) response.getData();
            view.onBookShelfChanged(true, bookshelf);
        } else {
            view.showMessage(response.getMsg());
        }
    }

    public static void logBookshelfError(Throwable e) {
        String message = e.getMessage();
        LogUtils.e(message);
    }

    /**
     * The button bean is handed to the view unchanged; this request switches through
     * MainScheduler.transformer() before its callbacks run.
     */
    @Override
    public void loadBatchUnlockButton(int bookId) {
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .getBatchUnlockButton(bookId)
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .compose(MainScheduler.transformer())
                        .subscribe(this::onBatchButtonLoaded, this::onBatchButtonError);
        disposables.add(p);
    }

    private void onBatchButtonLoaded(BatchUnlockButton button) {
        BookDetailView view =
                (BookDetailView) this.view;
        view.showBatchUnlockButton(button);
    }

    private void onBatchButtonError(Throwable e) {
        BookDetailView view =
                (BookDetailView) this.view;
        // The same network error text and error type are used by the other load failures.
        view.showEmptyErrorView(
                Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW // txt_net_is_error
        );
    }

    /**
     * 异步加载图书详情
     */
    @Override
    public void loadBookDetail(String bookId) {
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .getBookDetails(bookId)
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .subscribe(this::onBookDetailResponse, BookDetailPresenter::logBookDetailError);
        disposables.add(p);
    }

    /**
     * Response codes decide the outcome: 5003006 hides the loading and error views and calls
     * onBookUnshelve, 0 or 200 casts the data to BookDetailsBean and shows it, and any other code
     * leaves the loading dialog and error view as they were. Network errors are only logged.
     */
    private void onBookDetailResponse(HttpResponse response) {
        BookDetailView view =
                (BookDetailView) this.view;
        if (response.getCode() == 5003006) {
            view.hideLoadingDialog();
            view.hideEmptyErrorView();
            view.onBookUnshelve();
        } else if (response.getCode() == 0 || response.getCode() == 200) {
            BookDetailsBean bookDetail = (BookDetailsBean) response.getData();
            view.bookDetails(bookDetail);
            view.hideLoadingDialog();
            view.hideEmptyErrorView();
        }
    }

    public static void logBookDetailError(Throwable e) {
        String message = e.getMessage();
        LogUtils.e(message);
    }

    @Override
    public void release() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        this.init();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.release();
    }

    @Override
    public List getCatalogueList() {
        return this.catalogue;
    }

    /**
     * bookId is not sent with the tags request; it is only carried to loadBookDetails, which runs
     * after the tags request either succeeds or fails.
     */
    @Override
    public void loadCataloguesWrapper(String bookId) {
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .getCategoryTags()
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .compose(MainScheduler.transformer())
                        .subscribe(
                                wrapper -> onCataloguesWrapped(bookId, wrapper),
                                e -> onCataloguesError(bookId, e));
        disposables.add(p);
    }

    /**
     * Each success replaces the previous catalogue list rather than merging into it.
     */
    private void onCataloguesWrapped(String bookId, CommonBeanWrapper wrapper) {
        catalogue = wrapper.items;
        // 异步加载图书详情
        this.loadBookDetails(bookId);
    }

    private void onCataloguesError(String bookId, Throwable e) {
        LogUtils.e(e.getMessage());
        this.loadBookDetails(bookId);
    }

    /**
     * Progress below 1 is raised to 1 (0 or -3 become 1, 5 stays 5), while the percent is stored
     * unchanged. The insert subscription is not added to disposables.
     */
    public final void saveReadHistory(int bookId, int progress, double pct) {
        int p = progress < 1 ? 1 : progress;
        ReadHistoryBean readHistory = new ReadHistoryBean();
        readHistory.setBookId(bookId);
        readHistory.setPercent(pct);
        readHistory.setProgress(p);
        ReadHistoryManager.getInstance()
                .insertReadHistory(readHistory)
                .subscribe(
                        saved -> logReadHistorySaved(saved),
                        e -> e.printStackTrace()); // 处理错误
    }

    /**
     * The saved flag is ignored; only a fixed success line is logged.
     */
    public static void logReadHistorySaved(Boolean b) {
        LogUtils.d("insertReadHistory success");
    }

    /**
     * Returns without a request for a null or empty list or an already cached first chapter, so
     * repeated calls for a cached book send nothing. The content request uses a fixed second
     * argument of 1 rather than a value taken from the catalogue entry.
     */
    public void loadFirstChapter(int bookId, List catalog) {
        if (catalog == null || catalog.isEmpty()) return;
        if (PageLoader.getInstance().isChapterCached(bookId, (CataloguesBean)catalog.get(0))) return;
        io.reactivex.disposables.Disposable p =
                ServiceManager.getInstance()
                        .getService()
                        .getChapterContent(bookId, 1)
                        .compose(PageLoaderBridge.getInstance().asLoader())
                        .subscribe(
                                response -> onFirstChapterResponse(bookId, response),
                                BookDetailPresenter::logChapterRequestError); // 处理发生错误的情况
        disposables.add(p);
    }

    public static void logChapterRequestError(Throwable e) {
        LogUtils.e(e.getMessage());
    }

    /**
     * Being static, it touches no view state. A code other than 0 or 200, an empty decrypt result
     * or a null parse all end silently; otherwise the single ZipUrlBean is queued as the book's
     * next cache task, tagged book_detail.
     */
    public static void onFirstChapterResponse(int bookId, HttpResponse response) {
        if (response.getCode() == 0 || response.getCode() == 200) {
            String decryptedData = AesUtils.aesDecrypt(
                    (String) response.getData(), UserPrefs.getString2("config_sign", ""));
            if (TextUtils.isEmpty(decryptedData)) {
                return;
            }
            ZipUrlBean zipUrlBean = GsonUtils.fromJson(decryptedData, ZipUrlBean.class);
            if (zipUrlBean != null) {
                BookCacheManager.instance.handleNextTask(String.valueOf(bookId), zipUrlBean, "book_detail");
            }
        }
    }
}
