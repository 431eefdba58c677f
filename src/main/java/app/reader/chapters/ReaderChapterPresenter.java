/*
 * Drives the chapter reader for one book: it loads the book's details and catalogue and keeps
 * chapterWindow, a sliding window of previous, current and next chapter pages centred on a 1-based
 * chapter number, which it hands to the ReaderChapterView. Start-up runs loadBookDetail, then
 * loadInitialChapters, then loadChapterPreview, which reports the window once it is ready. Slots
 * without pages start downloadChapter and raise a per-slot loading flag; sticky EventBus handlers
 * later pull pages into the window or mark chapters free. Paging slides the window unless that
 * side is loading. Unlock flows post to the service, mirror balances in UserPrefs, then fetch them
 * again from the server.
 */
package app.reader.chapters;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.base_chapters.cache_chapters.BookCacheManager;
import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.web2App_chapters.Web2AppProvider;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookProductBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookUnlockBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.PassCard;
import com.teltavik.chapters.page_chapters.book_chapters.bean.RemoveBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ZipUrlBean;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ChapterUnlockView;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import app.ui.BasePresenter;

import app.api.ServiceManager;

import io.reactivex.Observable;

import book.reader.ReadTimeManager;
import book.reader.ReadTimeReporter;

import app.page.ChapterCache;
import app.page.PageLoader;
import app.loader.PageLoaderBridge;

import app.event.ChapterUnlockEvent;

import app.rx.MainScheduler;

import io.reactivex.disposables.Disposable;

import app.db.ReadHistoryManager;

import app.analytics.Analytics;
import app.analytics.TrackEvent;

import app.util.AesUtils;
import app.util.LogHelper;
import app.util.UserPrefs;

import app.util.BookDownloadEvent;

import autodispose.util.RxTransformers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * Every view call below casts view to ReaderChapterView, so the view passed to the constructor
 * must implement that interface.
 */
public class ReaderChapterPresenter extends BasePresenter {

    /**
     * Assigned by loadChapters inside Observable callables and read from view callbacks; volatile
     * makes a newly assigned window visible across threads.
     */
    public volatile ChapterCache chapterWindow;

    /**
     * Unlock settings for this book from fetchUnlockInfo, null until that response arrives.
     * getCachedChapter treats null like auto-unlock on, so an uncached paid chapter is downloaded
     * rather than read from PageLoader.
     */
    public BookUnlockBean unlockBean;
    /**
     * Book details with the chapter catalogue, set by onBookDetailLoaded. Most methods return
     * early while it is null, but findChapter and loadChapterPreview read it directly, so they
     * must only run after the detail has loaded.
     */
    public BookDetailsBean bookDetail;

    /**
     * Numeric book id sent with every request; events that carry it as a string are matched
     * through String.valueOf, and it also keys the auto-unlock preference.
     */
    public int bookId;
    public BookProductBean productBean;


    public ReaderChapterPresenter(ReaderChapterView view, int bookId) {
        super(view);
        this.bookId = bookId;
    }

    private void setProduct(BookProductBean bookProductBean) {
        productBean = bookProductBean;
    }

    /**
     * Stores the unlock info and persists its auto-unlock flag under a per-book key, for example
     * is_auto_unlock_42 for book 42. A null result clears unlockBean but leaves the stored
     * preference unchanged.
     */
    private void setUnlock(BookUnlockBean bookUnlock) {
        unlockBean = bookUnlock;
        if (unlockBean != null) {
            UserPrefs.putAppPreference("is_auto_unlock_" + bookId, unlockBean.isAutoUnlock());
        }
    }

    public boolean enabled = true;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Hooks billing to the lifecycle owner. A successful purchase passes only the purchase token
     * on to the view and drops the order id; a cancel is passed on; the auto-renew callback does
     * nothing. Both forwarding callbacks check view for null first.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {

            @Override
            public void onGooglePaySuccess(String purchaseToken, String orderId) {
                if (view != null) {
                    ((ReaderChapterView) view).onGooglePaySuccess(purchaseToken);
                }

            }

            @Override
            public void onGooglePayCancel() {
                if (view != null) {
                    ((ReaderChapterView) view).onGooglePayCancel();
                }
            }

            @Override
            public void onHaveAutoRenewing(boolean haveAutoRenewing) {

            }
        });
    }


    /**
     * 加载书籍商品信息
     */
    public void loadBookProduct() {
        // On failure the stack trace is printed and productBean keeps its previous value.
        Disposable disposable = ServiceManager.getInstance().getService().getBookProducts().compose(PageLoaderBridge.getInstance().asLoader()).compose(MainScheduler.transformer()).subscribe(this::setProduct, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    /**
     * 获取本书的解锁信息
     */
    public void fetchUnlockInfo() {
        Disposable disposable = ServiceManager.getInstance().getService().getBookUnlock(bookId).compose(PageLoaderBridge.getInstance().asLoader()).compose(MainScheduler.transformer()).subscribe(this::setUnlock, Throwable::printStackTrace);
        disposables.add(disposable);
    }


    /**
     * 加载书籍详情
     */
    public void loadBookDetail(int curChapter) {
        // The chapter passed in, not the progress stored in the detail, decides which chapter
        // window is built once the detail arrives.
        Disposable disposable = ServiceManager.getInstance().getService().getBookDetails(String.valueOf(bookId)).compose(PageLoaderBridge.getInstance().asLoader()).compose(MainScheduler.transformer()).subscribe(response -> {
            this.onBookDetailLoaded(curChapter, response);
        }, error -> {
            this.onBookDetailError(curChapter, error);
        });

        disposables.add(disposable);
    }

    /**
     * bookFree must be set before loadInitialChapters, because loadChapters marks the chapters it
     * touches free when it is true. A progress below 1, such as 0, is raised to 1 and saved
     * through ReadTimeManager. The reporter is given this same object, so later changes to
     * bookDetail are seen through ReadTimeReporter as well.
     */
    private void onBookDetailLoaded(int curChapter, BookDetailsBean detail) {
        bookFree = detail.getIsFree();
        if (detail.getProgress() < 1) {
            detail.setProgress(1);
            ReadTimeManager.getInstance().saveProgressWithTask(detail.getProgress(), detail.getPercent(), 0, null);
        }
        this.bookDetail = detail;
        ReadTimeReporter.getInstance().bookDetails = detail;
        ((ReaderChapterView) view).onLoadBookDetailSuccess(detail);
        loadInitialChapters(curChapter);
    }

    /**
     * Only when a detail from an earlier load exists does a failure fall back to the read history
     * and rebuild the chapters from it; on a first load nothing happens beyond printing the trace.
     */
    private void onBookDetailError(int curChapter, Throwable error) {
        if (bookDetail != null) {
            loadReadHistory(curChapter);
        }
        error.printStackTrace();
    }


    /**
     * Asks the server whether bonus can be used for unlocking and passes the answer to the view;
     * on a network error the view is told true.
     */
    public void loadBonusUnlockState() {
        Disposable disposable = ServiceManager.getInstance().getService().setBookFlag(bookId).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
            this.onBonusUnlockState(response);
        }, error -> {
            this.onBonusUnlockError(error);
        });
        disposables.add(disposable);
    }

    /**
     * Responses with a code other than 0 or 200 are ignored, so the view keeps its last state; the
     * data is cast to Boolean.
     */
    private void onBonusUnlockState(HttpResponse response) {
        if (response.getCode() == 0 || response.getCode() == 200) {
            ((ReaderChapterView) view).isUseBonusUnlock((Boolean) response.getData());
        }
    }

    private void onBonusUnlockError(Throwable error) {
        ((ReaderChapterView) view).isUseBonusUnlock(Boolean.TRUE);
        LogUtils.e(error.getMessage());
    }


    /**
     * 加载当前章节及其前一章和后一章
     *
     * @param curChapter 开始章节
     */
    public boolean loadChapters(int curChapter) {
        if (bookDetail == null) {
            return false;
        }

        List<CataloguesBean> chapters = bookDetail.getCatalogues();

        // No detail, an empty catalogue or a chapter past the end (11 of 10) gives false, and
        // loadInitialChapters then shows the error view.
        if (chapters == null || chapters.size() == 0 || curChapter > chapters.size()) {
            return false;
        }

        // A new ChapterCache replaces any previous window, and later slot updates go to this one.
        chapterWindow = new ChapterCache();
        chapterWindow.setCenterChapter(curChapter);
        chapterWindow.setChapterCount(chapters.size());

        int index = curChapter - 1;

        CataloguesBean curBean = findChapter(curChapter);

        if (curBean == null) {
            curBean = chapters.get(index);
        }

        // Marking the bean free makes getCachedChapter return null for it when it is not cached,
        // so it gets downloaded.
        if (bookFree) {
            curBean.setFree(true);
        }

        List curList = getCachedChapter(curBean);

        if (curList != null) {
            chapterWindow.setCurChapter(curList);
        } else {
            downloadChapter(curBean, 0);
        }

        if (curChapter == 1) {
            chapterWindow.setPrevChapter(new ArrayList<>());
        } else {
            // findChapter(index) looks for the chapter numbered curChapter - 1; the fallback is
            // list position curChapter - 2.
            CataloguesBean prevBean = findChapter(index);

            if (prevBean == null) {
                prevBean = chapters.get(index - 1);
            }

            if (bookFree) {
                prevBean.setFree(true);
            }

            List prevList = getCachedChapter(prevBean);

            if (prevList != null) {
                chapterWindow.setPrevChapter(prevList);
            } else {
                downloadChapter(prevBean, -1);
            }
        }

        if (curChapter == chapters.size()) {
            chapterWindow.setNextChapter(new ArrayList<>());
        } else {
            CataloguesBean nextBean = findChapter(curChapter + 1);

            if (nextBean == null) {
                nextBean = chapters.get(index + 1);
            }

            if (bookFree) {
                nextBean.setFree(true);
            }

            List nextList = getCachedChapter(nextBean);

            if (nextList != null) {
                chapterWindow.setNextChapter(nextList);
            } else {
                downloadChapter(nextBean, 1);
            }
        }

        return true;
    }

    /**
     * 未缓存的免费章节（或开启自动解锁时）返回 null，由调用方下载
     */
    public final List getCachedChapter(final CataloguesBean bookChapter) {
        if (!PageLoader.getInstance().isChapterCached(bookId, bookChapter)) {
            if (bookChapter.isFree() || UserPrefs.isVipActive()) {
                return null;
            }
            if (unlockBean == null || unlockBean.isAutoUnlock()) {
                return null;
            }
        }

        return PageLoader.getInstance().getChapterPages(bookId, bookChapter, true);
    }


    /**
     * Sticky events delivered on the main thread. A book_read event for this book refreshes that
     * chapter with force. A book_batch_download event within two chapters of the centre rereads
     * all three slots, and one for the centre chapter also refreshes it through
     * updateChapterCache. Example: with centre 5, chapter 7 rereads the window and chapter 8 is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookDownloadEvent event) {
        if (event.bookId.equals(String.valueOf(bookId)) && "book_read".equals(event.type)) {
            this.loadChapterAndRefresh(event.chapter, true);
        }

        if (event.bookId.equals(String.valueOf(bookId)) && "book_batch_download".equals(event.type)) {
            if (Math.abs(event.chapter - getCurrentChapterIndex()) <= 2) {
                this.updateChapterWindow(getCurrentChapterIndex());
            }

            if (event.chapter == getCurrentChapterIndex()) {
                this.loadChapterAndRefresh(getCurrentChapterIndex(), true);
            }
        }
    }


    /**
     * Unlock events for this book mark their chapter range free; until the detail has loaded they
     * are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookUnlockEvent(ChapterUnlockEvent event) {
        if (this.bookDetail == null) {
            return;
        }

        if (this.bookId == event.bookId) {
            this.applyUnlockEvent(event.getStartChapter(), event.getEndChapter(), event.getUnlockType());
        }
    }


    /**
     * type 的含义 取值 -1、0、1 分别是 prev、current、next，不同的类型代表不同类型的字段加载状态
     */
    public void downloadChapter(CataloguesBean catalogue, final int type) {
        setLoading(type, true);
        Disposable disposable = ServiceManager.getInstance().getService().getChapterContent(bookId, catalogue.getChapter()).observeOn(PageLoaderBridge.getInstance().getCacheSource()).subscribeOn(PageLoaderBridge.getInstance().getCacheSource()).subscribe(response -> {
            this.onFirstChapterLoaded(catalogue, type, response);
        }, error -> {
            this.onChapterLoadFailed(type, error);
        });
        disposables.add(disposable);
    }

    /**
     * Looks up by chapter number, not list position, returning the first match or null; callers
     * then fall back to position chapter - 1. bookDetail must be non-null.
     */
    public CataloguesBean findChapter(final int curChapter) {
        List<CataloguesBean> catalogues = bookDetail.getCatalogues();

        return CollectionUtils.find(catalogues, item -> {
            return isSameChapter(curChapter, item);
        });
    }

    public static boolean isSameChapter(int curChapter, CataloguesBean item) {
        return item.getChapter() == curChapter;
    }

    /**
     * Fetches preview text unless chapters curChapter, curChapter + 10 and curChapter - 10 all
     * already have it; in that case the window is only reported, and only when initPager is set
     * and the window is ready. If curChapter itself is not in the catalogue, nothing is fetched
     * and the view is not called.
     */
    public void loadChapterPreview(final int curChapter, boolean initPager) {
        CataloguesBean curBean = CollectionUtils.find(bookDetail.getCatalogues(), item -> {
            return isChapterMatch(curChapter, item);
        });

        int minChapter = 0;
        if (curBean != null) {
            // Example of the start point: curChapter 80 without preview requests from chapter 30,
            // while curChapter 20 requests from 0 because of the floor.
            if (TextUtils.isEmpty(curBean.getPreviewContent())) {
                //当前章节没有预览内容，从前50章开始获取预览内容
                minChapter = Math.max(curChapter - 50, minChapter);
            } else {

                //当前章节有预览内容。检查向下10章节的预览内容
                CataloguesBean nextBean = CollectionUtils.find(bookDetail.getCatalogues(), item -> {
                    return isChapterAhead(curChapter, item);
                });
                // When chapter curChapter + 10 does not exist, for example near the end of the
                // book, minChapter stays 0 and previews are fetched from the start.
                if (nextBean != null) {
                    if (TextUtils.isEmpty(nextBean.getPreviewContent())) {
                        //没有。从前50章开始加载
                        minChapter = Math.max(curChapter - 50, minChapter);
                    } else {
                        //向下10章节有预览内容。向上检查10章节的预览内容
                        CataloguesBean preBean = CollectionUtils.find(bookDetail.getCatalogues(), item -> {
                            return isChapterBehind(curChapter, item);
                        });

                        // When chapter curChapter - 10 does not exist, as for chapter 5,
                        // minChapter likewise stays 0.
                        if (preBean != null) {
                            if (TextUtils.isEmpty(preBean.getPreviewContent())) {
                                //没有。从前50章开始加载
                                minChapter = Math.max(curChapter - 50, minChapter);
                            } else {
                                //向上10章节有预览内容
                                if (initPager) {
                                    if (isChapterWindowReady()) {
                                        ((ReaderChapterView) view).onLoadInitialSuccess(chapterWindow);
                                    }
                                }
                                return;
                            }

                        }
                    }
                }
            }
            // The response is merged by onCatalogueLoaded; a failure still reports the window
            // through onInitialChaptersError.
            Disposable disposable = ServiceManager.getInstance().getService().getChaptersFrom(bookId, minChapter).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
                this.onCatalogueLoaded(initPager, curChapter, response);

            }, error -> {
                this.onInitialChaptersError(initPager, error);
            });
            disposables.add(disposable);
        }
    }

    public static boolean isChapterMatch(int curChapter, CataloguesBean item) {
        return item.getChapter() == curChapter;
    }

    /**
     * Matches the chapter ten after curChapter, used to test whether previews already reach that
     * far ahead.
     */
    public static boolean isChapterAhead(int curChapter, CataloguesBean item) {
        return item.getChapter() == curChapter + 10;
    }

    /**
     * Matches the chapter ten before curChapter, used to test whether previews already reach that
     * far back.
     */
    public static boolean isChapterBehind(int curChapter, CataloguesBean item) {
        return item.getChapter() == curChapter - 10;
    }

    /**
     * Copies preview text only into catalogue entries that have none, matching entries by chapter
     * number with a nested loop over both lists, so existing previews are never overwritten.
     * Non-success codes skip the merge. With initPager the window is built again from scratch by
     * loadChapters, which may start downloads for slots still uncached, before the view is told.
     */
    private void onCatalogueLoaded(boolean initPager, int curChapter, HttpResponse response) {
        if (response.getCode() == 0 || response.getCode() == 200) {
            List<CataloguesBean> list = (List<CataloguesBean>) response.getData();
            List<CataloguesBean> catalogues = bookDetail.getCatalogues();
            if (CollectionUtils.isNotEmpty(catalogues) && CollectionUtils.isNotEmpty(list)) {
                for (CataloguesBean item : catalogues) {
                    if (TextUtils.isEmpty(item.getPreviewContent())) {
                        for (CataloguesBean chapter : list) {
                            if (item.getChapter() == chapter.getChapter()) {
                                item.setPreviewContent(chapter.getPreviewContent());
                            }
                        }
                    }
                }
            }
        }

        if (initPager) {
            loadChapters(curChapter);
            if (isChapterWindowReady()) {
                ((ReaderChapterView) view).onLoadInitialSuccess(chapterWindow);
            }
        }
    }

    /**
     * A preview failure does not block reading: the window is still reported if it is ready.
     */
    private void onInitialChaptersError(boolean initPager, Throwable error) {
        if (initPager && isChapterWindowReady()) {
            ((ReaderChapterView) view).onLoadInitialSuccess(chapterWindow);
        }
    }

    /**
     * Runs on the cache source scheduler. The two listed codes skip the payload and reload the
     * chapter from local cache without force. Otherwise the payload is decrypted with AesUtils
     * using the value stored under config_sign, parsed into a ZipUrlBean and handed to
     * BookCacheManager tagged book_read; an empty decryption counts as failure.
     */
    private void onFirstChapterLoaded(CataloguesBean catalogue, int type, HttpResponse response) {
        if (response.getCode() == 5003024) {
            loadChapterAndRefresh(catalogue.getChapter(), false);
            return;
        } else if (response.getCode() == 5003022) {
            loadChapterAndRefresh(catalogue.getChapter(), false);
            return;
        }

        if ((response.getCode() == 0 || response.getCode() == 200) && response.getData() != null) {
            String data = (String) response.getData();
            String decryptData = AesUtils.aesDecrypt(data, UserPrefs.getString2("config_sign", ""));

            if (TextUtils.isEmpty(decryptData)) {
                onChapterLoadFailed(type, null);
                return;
            }
            ZipUrlBean zipUrlBean = GsonUtils.fromJson(decryptData, ZipUrlBean.class);

            BookCacheManager.instance.handleNextTask(String.valueOf(bookId), zipUrlBean, "book_read");

            // A successful download of a chapter not marked free is treated as an unlock: the
            // local balance is charged, server balances, bonus state and pass card are fetched
            // again, and the bean is marked free so later downloads skip this block.
            if (!catalogue.isFree()) {
                applyChapterUnlockCost(catalogue.getChapter());
                fetchAccountBalance();
                loadBonusUnlockState();//更新用户红包信息
                catalogue.setFree(true);
                loadFreePassCard();
            }

            // Unlock types 0 and 3 are reported through Web2AppProvider; a null type is not.
            if (zipUrlBean.getUnlockType() != null && (zipUrlBean.getUnlockType() == 0 || zipUrlBean.getUnlockType() == 3)) {
                Web2AppProvider.get().reportChaptersSuccessEvent(String.valueOf(bookId));
            }
        } else {
            onChapterLoadFailed(type, null);
        }
    }

    /**
     * Only clears the slot's loading flag so paging can ask again; the slot gets no pages and the
     * error is not shown.
     */
    private void onChapterLoadFailed(int type, Throwable error) {
        setLoading(type, false);
    }

    //本书是否免费
    public boolean bookFree;

    /**
     * getCurrentChapterIndex returns 1 while there is no window, so this is true before any window
     * exists.
     */
    public boolean isFirstChapter() {
        try {
            if (getCurrentChapterIndex() == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Without a window, getChapterCount throws a NullPointerException that is caught here, giving
     * false.
     */
    public boolean isLastChapter() {
        try {
            int centerChapter = getCurrentChapterIndex();

            if (centerChapter == chapterWindow.getChapterCount()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*前一章、当前章、后一章的加载状态：true 加载中*/
    public boolean loadingPrev, loadingNext, loadingCurrent;

    // 加载下一章节
    public void loadNextPage() {
        if (chapterWindow == null) return;
        int centerChapter = chapterWindow.getCenterChapter();

        if (!loadingNext && centerChapter < chapterWindow.getChapterCount()) {
            if (centerChapter == chapterWindow.getChapterCount() - 1) {
                chapterWindow.setPrevChapter(chapterWindow.getCurChapter());
                chapterWindow.setCurChapter(chapterWindow.getNextChapter());
                chapterWindow.setNextChapter(new ArrayList<>());
                chapterWindow.setCenterChapter(++centerChapter);
                ((ReaderChapterView) this.view).onLoadMoreSuccess(chapterWindow);
            } else {
                // Otherwise chapter centre + 2 must be read or fetched, so the work runs through
                // Observable.
                final int index = centerChapter;
                Disposable disposable = Observable.fromCallable(() -> this.prepareNextChapter(index)).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(aBoolean -> {
                    this.onNextChapterReady(aBoolean);
                }, Throwable::printStackTrace);
                disposables.add(disposable);
            }
        }
    }

    private Boolean prepareNextChapter(int position) {
        return loadNextChapterWindow(position);
    }

    /**
     * False means a download was started instead and the window did not move, so no callback is
     * made here.
     */
    private void onNextChapterReady(Boolean isSuccess) {
        if (isSuccess) {
            if (isChapterWindowReady()) {
                ((ReaderChapterView) this.view).onLoadMoreSuccess(chapterWindow);
            }
        }
    }

    // 加载上一章节
    public void loadPrevPage() {
        if (chapterWindow == null) {
            return;
        }

        int centerChapter = chapterWindow.getCenterChapter();

        if (!loadingPrev && centerChapter > 1) {
            if (centerChapter == 2) {
                chapterWindow.setNextChapter(chapterWindow.getCurChapter());
                chapterWindow.setCurChapter(chapterWindow.getPrevChapter());
                chapterWindow.setPrevChapter(new ArrayList<>());
                chapterWindow.setCenterChapter(centerChapter - 1);

                ((ReaderChapterView) this.view).onLoadMoreSuccess(chapterWindow);
            } else {
                Disposable disposable = Observable.fromCallable(() -> this.preparePrevChapter(centerChapter)).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(aBoolean -> {
                    this.onPrevChapterReady(aBoolean);
                }, Throwable::printStackTrace);
                disposables.add(disposable);

            }
        }
    }

    private Boolean preparePrevChapter(int position) {
        return loadPrevChapterWindow(position);
    }

    private void onPrevChapterReady(Boolean isSuccess) {
        if (isSuccess) {
            if (isChapterWindowReady()) {
                ((ReaderChapterView) this.view).onLoadMoreSuccess(chapterWindow);
            }
        }
    }

    /**
     * The view's pages run prev, then current, then next in one list, so the first page of next
     * sits at prevCount + curCount. Example: 4 prev pages and 6 current pages give position 10.
     */
    public boolean isFirstPageInNextChapter(int contentPosition) {
        LogHelper.log("isFirstPageInNextChapter position ::" + contentPosition);
        LogHelper.log("isFirstPageInNextChapter getPrevChapterPageSize ::" + chapterWindow.getPrevPageCount());
        LogHelper.log("isFirstPageInNextChapter getCurChapterPageSize ::" + chapterWindow.getCurPageCount());
        return contentPosition == chapterWindow.getPrevPageCount() + chapterWindow.getCurPageCount();
    }

    /**
     * Example: with 4 prev pages the last one is position 3; with an empty prev list the check is
     * against -1.
     */
    public boolean isLastPageInPrevChapter(int contentPosition) {
        return contentPosition == chapterWindow.getPrevPageCount() - 1;

    }

    /**
     * 读取阅读历史后加载初始章节
     */
    public void loadReadHistory(int curChapter) {
        Observable.fromCallable(() -> queryReadHistory()).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(readHistoryBean -> {
            onReadHistoryLoaded(curChapter, readHistoryBean);
        }, error -> {
            onReadHistoryError(curChapter, error);
        });
    }

    /**
     * Checked exceptions from the history lookup become errors of the Observable and end in
     * onReadHistoryError.
     */
    private ReadHistoryBean queryReadHistory() throws NoSuchMethodException, InvocationTargetException {
        return ReadHistoryManager.getInstance().getReadHistory(bookId);
    }

    /**
     * The stored percent and progress replace those in the detail and in the reporter's detail;
     * getReadProgressPage later uses this percent to pick the starting page.
     */
    private void onReadHistoryLoaded(int curChapter, ReadHistoryBean history) {
        if (bookDetail != null) {
            bookDetail.setPercent(history.getPercent());
            bookDetail.setProgress(history.getProgress());
            ReadTimeReporter.getInstance().bookDetails.setPercent(history.getPercent());
            ReadTimeReporter.getInstance().bookDetails.setProgress(history.getProgress());
        }
        loadInitialChapters(curChapter);
    }

    private void onReadHistoryError(int curChapter, Throwable error) {
        loadInitialChapters(curChapter);
    }

    /**
     * The window is built in a callable. True continues with loadChapterPreview with initPager
     * set, which is where the view first receives the window; false or an error shows the error
     * view.
     */
    public void loadInitialChapters(int curChapter) {
        Disposable disposable = Observable.fromCallable(() -> this.loadChapterWindow(curChapter)).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(success -> {
            this.onInitialChaptersLoaded(curChapter, success);
        }, error -> {
            this.onInitialChaptersFailed(error);
        });
        disposables.add(disposable);
    }

    private void onInitialChaptersLoaded(int curChapter, Boolean success) {
        if (success) {
            loadChapterPreview(curChapter, true);
        } else {
            ((ReaderChapterView) this.view).showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
        }
    }

    private void onInitialChaptersFailed(Throwable error) {
        error.printStackTrace();
        ((ReaderChapterView) view).showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
    }

    private Boolean loadChapterWindow(int curChapter) {
        boolean success = loadChapters(curChapter);

        return success;
    }

    /**
     * Rereads all three slots of the existing window for curChapter without moving the centre,
     * taking pages straight from PageLoader with the flag false, so no download starts and
     * getCachedChapter's rules are not applied. Loading flags are left as they are. Returns false
     * with no window or detail, or when curChapter is past the end.
     */
    public final boolean updateChapterWindow(int curChapter) {
        if (chapterWindow == null) {
            return false;
        }

        if (bookDetail == null) {
            return false;
        }

        List<CataloguesBean> chapters = bookDetail.getCatalogues();

        if (chapters == null || chapters.size() == 0 || curChapter > chapters.size()) {
            return false;
        }

        int index = curChapter - 1;

        CataloguesBean curBean = findChapter(curChapter);

        if (curBean == null) {
            curBean = chapters.get(index);
        }

        if (bookFree) {
            curBean.setFree(true);
        }

        //读取 小说内容
        List curList = PageLoader.getInstance().getChapterPages(bookId, curBean, false);

        chapterWindow.setCurChapter(curList);

        if (curChapter == 1) {
            chapterWindow.setPrevChapter(new ArrayList<>());
        } else {
            CataloguesBean prevBean = findChapter(curChapter - 1);

            if (prevBean == null) {
                prevBean = chapters.get(index - 1);
            }

            List prevList = PageLoader.getInstance().getChapterPages(bookId, prevBean, false);
            chapterWindow.setPrevChapter(prevList);
        }

        //加载后一章
        if (curChapter == chapters.size()) {
            chapterWindow.setNextChapter(new ArrayList<>());
        } else {
            CataloguesBean nextBean = findChapter(curChapter + 1);

            if (nextBean == null) {
                nextBean = chapters.get(index + 1);
            }

            if (bookFree) {
                nextBean.setFree(true);
            }

            List nextList = PageLoader.getInstance().getChapterPages(bookId, nextBean, false);
            chapterWindow.setNextChapter(nextList);
        }

        return true;
    }

    /**
     * 加载前一个章节的内容
     */
    public final boolean loadPrevChapterWindow(int preChapter) {
        if (chapterWindow == null) {
            return false;
        }

        List<CataloguesBean> chapters = bookDetail.getCatalogues();
        // preChapter is the current centre chapter. This loads centre - 2 (list index preChapter -
        // 3). loadPrevPage only calls it with a centre above 2, so the index is not negative.
        // Example: centre 5 loads chapter 3 and centre becomes 4. If the chapter is uncached, a
        // download into the prev slot starts and false is returned.
        if (chapters != null && chapters.size() > preChapter - 3) {
            CataloguesBean curBean = findChapter(preChapter - 2);

            if (curBean == null) {
                curBean = chapters.get(preChapter - 3);
            }

            if (bookFree) {
                curBean.setFree(true);
            }

            //读取 小说内容
            List curList = getCachedChapter(curBean);

            // Order matters: next takes cur and cur takes prev before prev is overwritten,
            // otherwise a slot's pages would be lost.
            if (curList != null) {
                chapterWindow.setNextChapter(chapterWindow.getCurChapter());
                chapterWindow.setCurChapter(chapterWindow.getPrevChapter());
                chapterWindow.setPrevChapter(curList);
                chapterWindow.setCenterChapter(preChapter - 1);
            } else {
                downloadChapter(curBean, -1);
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * 加载后一个章节的内容
     */
    public final boolean loadNextChapterWindow(int nextChapter) {
        if (chapterWindow == null) {
            return false;
        }

        List<CataloguesBean> chapters = bookDetail.getCatalogues();
        // nextChapter is the current centre chapter. This loads centre + 2 (list index nextChapter
        // + 1) and slides the window forward. Example: centre 5 needs at least 7 entries, loads
        // chapter 7, and centre becomes 6. If the chapter is not cached, a download into the next
        // slot starts and false is returned; updateChapterCache handles the +2 case when it
        // arrives.
        if (chapters != null && chapters.size() > nextChapter + 1) {
            CataloguesBean curBean = findChapter(nextChapter + 2);

            if (curBean == null) {
                curBean = chapters.get(nextChapter + 1);
            }

            if (bookFree) {
                curBean.setFree(true);
            }

            //读取 小说内容
            List curList = getCachedChapter(curBean);

            // Mirror order: prev takes cur before cur is replaced by next, and only then do the
            // new pages become next.
            if (curList != null) {
                chapterWindow.setPrevChapter(chapterWindow.getCurChapter());
                chapterWindow.setCurChapter(chapterWindow.getNextChapter());
                chapterWindow.setNextChapter(curList);
                chapterWindow.setCenterChapter(nextChapter + 1);
            } else {
                downloadChapter(curBean, 1);
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * 章节窗口是否可用
     */
    public synchronized boolean isChapterWindowReady() {
        return chapterWindow != null && chapterWindow.isReady() && chapterWindow.hasCurChapter();
    }

    /**
     * 查询免费阅读卡
     */
    public void loadFreePassCard() {
        Disposable disposable = ServiceManager.getInstance().getService().getPassCard(bookId).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
            this.onFreePassCardLoaded(response);
        }, error -> {
            logThrowable(error);
        });
        disposables.add(disposable);
    }

    /**
     * Code 0 or 200 passes the PassCard to the view; any other code shows the server message.
     */
    private void onFreePassCardLoaded(HttpResponse response) {
        if (response.getCode() != 0 && response.getCode() != 200) {
            ((ReaderChapterView) view).showMessage(response.getMsg());
        } else {
            ((ReaderChapterView) view).onFreePassCard((PassCard) response.getData());
        }
    }

    /**
     * 重建当前章节窗口
     */
    public void rebuildChapterWindow() {
        if (chapterWindow == null) {
            return;
        }

        Disposable disposable = Observable.fromCallable(() -> rebuildCurrentChapter()).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(aBoolean -> {
            this.onRebuildSuccess(aBoolean);
        }, error -> {
            this.onRebuildError(error);
        });
        disposables.add(disposable);
    }

    private Boolean rebuildCurrentChapter() {
        return updateChapterWindow(chapterWindow.getCenterChapter());
    }

    private void onRebuildSuccess(Boolean success) {
        if (success && isChapterWindowReady()) {
            ((ReaderChapterView) this.view).onRebuildSuccess(chapterWindow);
        }
    }

    private void onRebuildError(Throwable error) {
        ((ReaderChapterView) view).hideLoadingDialog();
    }

    public static void logThrowable(Throwable error) {
        LogUtils.e(error.getMessage());
    }

    /**
     * 刷新当前页面
     */
    public void refreshCurrentPage() {
        if (chapterWindow == null) {
            return;
        }

        Disposable disposable = Observable.fromCallable(() -> refreshCurrentChapter()).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(aBoolean -> {
            this.onRebuildRefresh(aBoolean);
        }, error -> ignoreError(error));
        disposables.add(disposable);
    }

    private Boolean refreshCurrentChapter() {
        return updateChapterWindow(chapterWindow.getCenterChapter());
    }

    private void onRebuildRefresh(Boolean success) {
        if (success && isChapterWindowReady()) {
            ((ReaderChapterView) this.view).onRebuildRefresh(chapterWindow);
        }
    }

    /**
     * Errors from refreshCurrentPage end here and are dropped without logging.
     */
    public static void ignoreError(Throwable error) {

    }


    /**
     * 刷新指定章节的缓存并更新章节窗口
     */
    public void loadChapterAndRefresh(int curChapter, boolean force) {
        refreshChapterCache(curChapter, 1, false, force);
    }

    /**
     * The centre is captured before the asynchronous update because updateChapterCache may slide
     * the window; onChapterCacheLoaded compares against the centre that held when the request was
     * made.
     */
    public void refreshChapterCache(int curChapter, int retryCount, boolean showLoading, boolean force) {
        if (chapterWindow == null) {
            return;
        }
        int centerChapter = chapterWindow.getCenterChapter();
        Disposable disposable = Observable.fromCallable(() -> this.prepareChapterCache(curChapter, force)).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(success -> {
            this.onChapterCacheLoaded(curChapter, centerChapter, showLoading, retryCount, force, success);
        }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private Boolean prepareChapterCache(int curChapter, boolean force) {
        return updateChapterCache(curChapter, force);
    }

    /**
     * A chapter not two away from the captured centre reports success through
     * onLoadInitialSuccess; if its pages were not ready and a retry remains, it tries once more
     * after 300 ms with retryCount 0. A chapter two away means the window slid, so success goes to
     * onLoadMoreSuccess, while failure shows the loading dialog and restarts preview loading only
     * when showLoading is set. Example: centre 5, chapter 6 not ready: one retry, then stop.
     */
    private void onChapterCacheLoaded(int curChapter, int centerChapter, boolean showLoading, int retryCount, boolean force, Boolean success) {
        if (curChapter != centerChapter - 2 && curChapter != centerChapter + 2) {
            if (success) {
                if (isChapterWindowReady()) {
                    ((ReaderChapterView) this.view).onLoadInitialSuccess(chapterWindow);
                }
            } else if (retryCount > 0) {
                //延迟后再刷新一次
                Observable.timer(300L, TimeUnit.MILLISECONDS).compose(RxTransformers.getIoToMain()).subscribe(tick -> onDelayedRefresh(curChapter, showLoading, force, tick));
            }
        } else if (success && isChapterWindowReady()) {
            ((ReaderChapterView) this.view).onLoadMoreSuccess(chapterWindow);
        } else if (showLoading) {
            ((ReaderChapterView) this.view).showLoadingDialog();
            loadChapterPreview(curChapter, true);
        }
    }

    private void onDelayedRefresh(int curChapter, boolean showLoading, boolean force, Long tick) {
        refreshChapterCache(curChapter, 0, showLoading, force);
    }

    /**
     * Looks up by chapter number, then by position curChapter - 1; returns null without a detail,
     * without a catalogue or when the chapter is past the end. With bookFree the position fallback
     * is also marked free.
     */
    public final CataloguesBean getChapterBean(int curChapter) {
        if (bookDetail == null) {
            return null;
        }
        CataloguesBean curBean = findChapter(curChapter);
        if (curBean != null) {
            return curBean;
        }

        List<CataloguesBean> chapters = bookDetail.getCatalogues();

        if (chapters == null) {
            return null;
        }


        if (chapters.size() < curChapter) {
            return null;
        }

        if (bookFree) {
            chapters.get(curChapter - 1).setFree(true);
        }

        return chapters.get(curChapter - 1);
    }


    /**
     * type 的含义 取值 -1、0、1 分别是 prev、current、next，不同的类型代表不同类型的字段加载状态
     */
    public final void setLoading(int type, boolean loading) {
        if (-1 == type) {
            this.loadingPrev = loading;
        } else if (1 == type) {
            this.loadingNext = loading;
        } else {
            this.loadingCurrent = loading;
        }
    }


    /**
     * Shows the loading dialog, then posts the unlock as read progress carrying the unlock type;
     * onUnlockResult or onUnlockError handles the reply.
     */
    public void unlockChapter(final int chapter, int type) {
        ((ReaderChapterView) view).showLoadingDialog();
        Disposable disposable = ServiceManager.getInstance().getService().postReadProgress(bookId, chapter, type).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
            this.onUnlockResult(type, chapter, response);
        }, error -> onUnlockError(error));
        disposables.add(disposable);
    }

    /**
     * Charges the local balance for a chapter unlocked by download: ChapterUnlockView chooses the
     * unlock type from the stored coin and bonus balances and the chapter's coin and bonus costs,
     * and deductBalance applies it.
     */
    public void applyChapterUnlockCost(int chapter) {
        CataloguesBean curBean = getChapterBean(chapter);

        if (curBean == null) {
            return;
        }

        int unlockType = ChapterUnlockView.getUnlockType(UserPrefs.getInt2("balance_coin", 0), UserPrefs.getInt2("balance_bonus", 0), curBean.getNeedCoin(), curBean.getNeedBonus());

        deductBalance(unlockType, chapter);
    }

    /**
     * Mirrors a charge in the stored balances, which fetchAccountBalance later overwrites with
     * server values when they differ. Type 0 pays coins, 1 pays bonus, 3 pays coins first and
     * bonus for the rest, and any other type spends one free pass. A balance too small to pay is
     * left unchanged, except that type 3 always zeroes coins.
     */
    public final void deductBalance(int unlockType, int chapter) {
        CataloguesBean curBean = getChapterBean(chapter);

        if (curBean == null) {
            return;
        }

        if (unlockType == 0) {
            Analytics.track(TrackEvent.UNLOCK);
            int payCoin = UserPrefs.getInt2("balance_coin", 0);
            int needCoin = curBean.getNeedCoin();

            // Example: 50 coins and a cost of 30 leave 20; 20 coins and a cost of 30 leave the 20
            // untouched.
            if (payCoin >= needCoin) {
                UserPrefs.putAppPreference("balance_coin", payCoin - needCoin);
            }
        } else if (unlockType == 3) {
            int coin = UserPrefs.getInt2("balance_coin", 0);
            int bonus = UserPrefs.getInt2("balance_bonus", 0);

            // The shortfall is the coin cost minus coins held; the bonus cost is not used.
            // Example: 20 coins, a cost of 30 and 15 bonus give a shortfall of 10, leaving 5 bonus
            // and 0 coins.
            int deductBonus = curBean.getNeedCoin() - coin;

            if (bonus >= deductBonus) {
                UserPrefs.putAppPreference("balance_bonus", bonus - deductBonus);
            }
            UserPrefs.putAppPreference("balance_coin", 0);
        } else if (unlockType == 1) {
            int bonus = UserPrefs.getInt2("balance_bonus", 0);
            int needBonus = curBean.getNeedBonus();

            if (bonus >= needBonus) {
                UserPrefs.putAppPreference("balance_bonus", bonus - needBonus);
            }
        } else {
            int balanceFreePass = UserPrefs.getInt2("balance_free_pass", 0);
            if (balanceFreePass >= 1) {
                UserPrefs.putAppPreference("balance_free_pass", balanceFreePass - 1);
            }
        }
    }

    /**
     * 将已缓存的章节内容更新到章节窗口
     */
    public synchronized boolean updateChapterCache(int curChapter, boolean force) {
        if (chapterWindow == null) {
            return false;
        }

        if (bookDetail == null) {
            return false;
        }

        List<CataloguesBean> chapters = bookDetail.getCatalogues();

        if (chapters == null) {
            return false;
        }

        if (chapters.size() <= curChapter - 1) {
            return false;
        }

        CataloguesBean curBean = findChapter(curChapter);

        if (curBean == null) {
            curBean = chapters.get(curChapter - 1);
        }

        if (bookFree) {
            curBean.setFree(true);
        }

        List pages = PageLoader.getInstance().getChapterPages(bookId, curBean, force);

        if (pages == null || pages.isEmpty()) {
            return false;
        }

        int centerChapter = chapterWindow.getCenterChapter();

        int size = chapters.size();

        //章节位置偏移量
        int offset = -1;

        int centerPos = -1;

        //更新章节偏移量。最坏的时间复杂度 = O(n)
        for (int i = 0; i < size; i++) {
            // The loop finds the list positions of the loaded chapter and of the centre; null
            // entries are skipped, and with duplicate chapter numbers the last match wins.
            CataloguesBean item = chapters.get(i);

            if (item == null) {
                continue;
            }

            if (item.chapter == curChapter) {
                offset = i;
            }

            if (item.chapter == centerChapter) {
                centerPos = i;
            }
        }

        //如果偏移量不匹配时直接判断是否需要更新前后上下元素

        if (offset >= 0 && centerPos >= 0) {

            // Positions are matched by catalogue index first: offset is where the loaded chapter
            // sits in the list, and centerPos is where the window's centre chapter sits. A
            // difference of 0 or ±1 fills that slot. A difference of ±2 means the chapter lies
            // just past an edge, so the window slides one step toward it and the new pages fill
            // the far slot. Example: with centre 5, loading chapter 7 gives prev=5, cur=6, next=7
            // and centre 6. Any other distance leaves the window unchanged, yet the method still
            // returns true.
            if (offset == centerPos) {
                chapterWindow.setCurChapter(pages);
                loadingCurrent = false;
            } else if (offset == centerPos - 1) {
                chapterWindow.setPrevChapter(pages);
                loadingPrev = false;
            } else if (offset == centerPos + 1) {
                chapterWindow.setNextChapter(pages);
                loadingNext = false;
            } else if (offset == centerPos - 2) {
                chapterWindow.setNextChapter(chapterWindow.getCurChapter());
                chapterWindow.setCurChapter(chapterWindow.getPrevChapter());
                chapterWindow.setPrevChapter(pages);
                chapterWindow.setCenterChapter(centerChapter - 1);
                loadingPrev = false;
            } else if (offset == centerPos + 2) {
                chapterWindow.setPrevChapter(chapterWindow.getCurChapter());
                chapterWindow.setCurChapter(chapterWindow.getNextChapter());
                chapterWindow.setNextChapter(pages);
                chapterWindow.setCenterChapter(centerChapter + 1);
                loadingNext = false;
            }
        } else {
            // When either chapter number is not found in the catalogue, the same rules are applied
            // to the chapter numbers themselves. Example: centre 5 and chapter 3 slide the window
            // back to centre 4 with chapter 3 as prev.
            if (curChapter == centerChapter) {
                chapterWindow.setCurChapter(pages);
                loadingCurrent = false;
            } else if (curChapter == centerChapter - 1) {
                chapterWindow.setPrevChapter(pages);
                loadingPrev = false;
            } else if (curChapter == centerChapter + 1) {
                chapterWindow.setNextChapter(pages);
                loadingNext = false;
            } else if (curChapter == centerChapter - 2) {
                chapterWindow.setNextChapter(chapterWindow.getCurChapter());
                chapterWindow.setCurChapter(chapterWindow.getPrevChapter());
                chapterWindow.setPrevChapter(pages);
                chapterWindow.setCenterChapter(centerChapter - 1);
                loadingPrev = false;
            } else if (curChapter == centerChapter + 2) {
                chapterWindow.setPrevChapter(chapterWindow.getCurChapter());
                chapterWindow.setCurChapter(chapterWindow.getNextChapter());
                chapterWindow.setNextChapter(pages);
                chapterWindow.setCenterChapter(centerChapter + 1);
                loadingNext = false;
            }

        }

        return true;
    }

    public void fetchAccountBalance() {
        // Failures only print the trace, and the stored balances stay as they are.
        Disposable disposable = ServiceManager.getInstance().getService().getAccount().compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
            this.syncAccountBalance(response);
        }, error -> {
            error.printStackTrace();
        });
        disposables.add(disposable);
    }

    /**
     * Only code 0 is accepted here, not 200. The account is saved and the view told to update only
     * when coins, bonus or free passes differ from the stored values, so a local deduction that
     * already matches the server causes no callback.
     */
    private void syncAccountBalance(HttpResponse response) {
        if (response.getCode() == 0 && response.getData() != null) {
            int savedCoin = UserPrefs.getInt2("balance_coin", 0);
            int savedBonus = UserPrefs.getInt2("balance_bonus", 0);
            int savedFreePass = UserPrefs.getInt2("balance_free_pass", 0);
            int coin = ((AccountBean) response.getData()).getCoin();
            int bonus = ((AccountBean) response.getData()).getBonus();
            int freePass = ((AccountBean) response.getData()).getFreePass();
            if (coin != savedCoin || bonus != savedBonus || savedFreePass != freePass) {
                UserPrefs.saveAccount((AccountBean) response.getData());
                ((ReaderChapterView) view).onUpdateBalance();
            }
        }
    }

    /**
     * Sends the feedback type and text as a JSON body; success shows the submitted message, while
     * a failure code or error shows the server or error message.
     */
    public void submitFeedback(int type, String desc) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("desc", desc);

        Disposable disposable = ServiceManager.getInstance().getService().postFeedback(json).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
            this.onFeedbackSubmitted(response);
        }, error -> {
            this.onFeedbackError(error);
        });
        disposables.add(disposable);
    }

    /**
     * Adds this book by id; the result goes to onAddToLibrary and errors are only logged.
     */
    public void addToBookshelf() {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);

        Disposable disposable = ServiceManager.getInstance().getService().saveBookshelf(params).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
            this.onAddToLibrary(response);
        }, error -> {
            logError(error);
        });
        disposables.add(disposable);
    }

    public static void logError(Throwable error) {
        LogUtils.e(error.getMessage());
    }

    /**
     * Sends the book id as a string in a RemoveBean; success is not reported to the view and
     * errors are only logged.
     */
    public void removeFromBookshelf() {
        RemoveBean params = new RemoveBean();
        params.setBookId(String.valueOf(bookId));
        ServiceManager.getInstance().getService().removeFromBookshelf(params).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
        }, ReaderChapterPresenter::logError);
    }

    /**
     * Turns auto-unlock on with value 1 and, if the server accepts, goes on to unlock the given
     * chapter through unlockChapter.
     */
    public void enableAutoUnlock(final int chapter, int type) {
        ((ReaderChapterView) view).showLoadingDialog();
        Disposable disposable = ServiceManager.getInstance().getService().toggleAutoUnlock(bookId, 1).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> {
            this.onAutoUnlockSwitched(chapter, type, response);
        }, error -> {
            showLoadError(error);
        });
        disposables.add(disposable);
    }

    private void showLoadError(Throwable error) {
        ((ReaderChapterView) view).hideEmptyErrorView();

        ((ReaderChapterView) view).showMessage(error.getMessage());

    }

    /**
     * On success the local unlockBean is switched to auto-unlock, so getCachedChapter downloads
     * uncached paid chapters from then on.
     */
    private void onAutoUnlockSwitched(int chapter, int unlockType, HttpResponse response) {
        ((ReaderChapterView) view).hideEmptyErrorView();

        if (response.getCode() == 0 || response.getCode() == 200) {
            if (unlockBean != null) {
                unlockBean.setAutoUnlock(true);
            }

            ((ReaderChapterView) view).switchAutoUnlockSuccess();
            unlockChapter(chapter, unlockType);
        } else {
            ((ReaderChapterView) view).hideEmptyErrorView();
            ((ReaderChapterView) view).showMessage(response.getMsg(), response.getCode());
        }
    }

    private void onAddToLibrary(HttpResponse response) {
        if (response.getCode() == 0 || response.getCode() == 200) {
            ((ReaderChapterView) view).addToLibrarySuccess((AddBookshelf) response.getData());
        } else {
            ((ReaderChapterView) view).showMessage(response.getMsg());
        }
    }

    private void onFeedbackSubmitted(HttpResponse response) {
        if (response.getCode() == 0 || response.getCode() == 200) {
            ((ReaderChapterView) view).showMessage(R.string.chapters_feedback_has_been_submitted);
        } else {
            ((ReaderChapterView) view).showMessage(response.getMsg());
        }
    }

    private void onFeedbackError(Throwable error) {
        LogUtils.e(error.getMessage());
        ((ReaderChapterView) view).showMessage(error.getMessage());
    }

    /**
     * On success the local balance is charged first, then the chapter is marked free and the pass
     * card refreshed; types 3 and 1 also fetch balances and bonus state again, and types 0 and 3
     * are reported through Web2AppProvider. The view is told after all of these; any other code
     * shows the unlock-failed message.
     */
    private void onUnlockResult(int unlockType, int chapter, HttpResponse response) {
        if (response.getCode() == 0 || response.getCode() == 200) {
            deductBalance(unlockType, chapter);

            markChapterFree(chapter, unlockType);

            loadFreePassCard();

            if (unlockType == 3 || unlockType == 1) {
                fetchAccountBalance();
                loadBonusUnlockState();//更新用户红包信息
            }

            /*解锁成功时，再上报解锁事件*/
            if (unlockType == 0 || unlockType == 3) {
                Web2AppProvider.get().reportChaptersSuccessEvent(String.valueOf(bookId));
            }

            ((ReaderChapterView) view).unlockSuccess(chapter);
            ((ReaderChapterView) view).showMessage(R.string.chapters_unlock_success);
        } else {
            ((ReaderChapterView) view).hideEmptyErrorView();
            ((ReaderChapterView) view).showMessage(R.string.chapters_unlock_failed);
        }
    }

    /**
     * Sets coin-unlocked to true only for type 0, so any other type clears it. The chapter is
     * looked up by number, then by position chapter - 1; a chapter past the end of the catalogue
     * is ignored.
     */
    public final void markChapterFree(int chapter, int unlockType) {
        if (bookDetail == null) {
            return;
        }

        bookDetail.setCoinUnlocked(unlockType == 0);
        CataloguesBean bookChapter = findChapter(chapter);

        if (bookChapter == null) {
            List<CataloguesBean> catalogues = bookDetail.getCatalogues();
            if (catalogues == null || catalogues.size() < chapter) {
                return;
            }
            catalogues.get(chapter - 1).setFree(true);
        } else {
            bookChapter.setFree(true);
        }
    }

    private void onUnlockError(Throwable error) {
        ((ReaderChapterView) view).hideEmptyErrorView();

        ((ReaderChapterView) view).showMessage(error.getMessage());
    }

    /**
     * Marks chapters startChapter to endChapter inclusive as free, by number with a position
     * fallback. Example: 3 to 5 in a 10-chapter book marks 3, 4 and 5. A start of 0 or less, or an
     * end past the catalogue, skips the whole range, though the coin-unlocked flag is still
     * updated.
     */
    public final void applyUnlockEvent(int startChapter, int endChapter, int unlockType) {
        if (bookDetail == null) {
            return;
        }

        bookDetail.setCoinUnlocked(unlockType == 0);

        List<CataloguesBean> catalogues = bookDetail.getCatalogues();
        if (startChapter > 0 && catalogues.size() >= endChapter) {
            for (int i = startChapter; i <= endChapter; ++i) {
                CataloguesBean cachedBean = findChapter(i);
                if (cachedBean != null) {
                    cachedBean.setFree(true);
                } else {
                    catalogues.get(i - 1).setFree(true);
                }
            }
        }
    }

    /**
     * After a top-up in the reader: balances, bonus state and the book's unlock setting are
     * fetched again, and the chapter window is rebuilt so unlock pages show the new balance.
     */
    public void refreshAfterPurchase() {
        // These four requests run independently, with no order among their replies.
        fetchAccountBalance();
        loadBonusUnlockState();
        fetchUnlockInfo();
        rebuildChapterWindow();
    }

    /**
     * Clearing the flags lets paging start again even if a download is still in flight.
     */
    public void resetLoadingFlags() {
        loadingPrev = false;
        loadingCurrent = false;
        loadingNext = false;
    }

    /**
     * Returns a position in the combined prev, current, next page list: the prev page count plus
     * the current page count times percent, rounded. Example: 4 prev pages, 10 current pages and
     * 0.35 give 4 + round(3.5) = 8. A percent of 0 or less gives the first current page.
     * chapterWindow must exist.
     */
    public int calcPageIndex(double percent) {

        int currentIndex = chapterWindow.getPrevPageCount();

        if (percent > 0) {
            double value = chapterWindow.getCurPageCount() * percent;
            int beyondView = (int) Math.round(value);

            currentIndex += beyondView;

            if (currentIndex < 0) {
                currentIndex = 0;
            }
        }

        return currentIndex;
    }

    /**
     * Defaults to 1 with no window, which isFirstChapter and onBookEvent rely on.
     */
    public int getCurrentChapterIndex() {
        return chapterWindow == null ? 1 : chapterWindow.getCenterChapter();
    }

    /**
     * Gives 0 without a detail; otherwise the page for the percent taken from the detail or from
     * the read history.
     */
    public int getReadProgressPage() {
        if (bookDetail == null) {
            return 0;
        }

        return calcPageIndex(bookDetail.getPercent());
    }

}
