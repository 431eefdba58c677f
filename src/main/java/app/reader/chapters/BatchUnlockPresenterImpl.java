/*
 * Serves a BatchUnlockView by sending unlock-related service requests, each routed through the
 * PageLoaderBridge loader transformer and kept in the inherited disposables. A batch unlock posts
 * the book, start chapter and unlock type. It then decrypts the returned string with the
 * config_sign key and parses it into ZipUrlBean entries. Next it deducts the fee from the locally
 * stored coin balance when the balance suffices, posts a sticky ChapterUnlockEvent, queues the
 * entries for caching and reports success. Auto-unlock changes are saved and broadcast only after
 * the server confirms them. Product data is only kept in a public field.
 */
package app.reader.chapters;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.cache_chapters.BookCacheManager;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.web2App_chapters.Web2AppProvider;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookProductBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ZipUrlBean;

import app.analytics.Analytics;
import app.analytics.TrackEvent;
import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import app.event.ChapterUnlockEvent;
import app.util.AesUtils;
import app.util.UserPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BatchUnlockPresenterImpl extends BasePresenter implements BatchUnlockPresenter {

  /**
   * Filled asynchronously by loadBookProduct and null until that request succeeds; a failed
   * request leaves the previous value in place.
   */
  public BookProductBean product;

  public BatchUnlockPresenterImpl(BatchUnlockView batchUnlockView) {
    super(batchUnlockView);
  }

  private void setProduct(BookProductBean product) {
    this.product = product;
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    super.onCreate(owner);
  }

  /**
   * The second argument goes to getUnlockConsumes unchanged. On success the error view is hidden
   * before the list is shown; on failure the network-error text fills the empty/error view
   * instead.
   */
  @Override
  public void loadBatchUnlockList(int bookId, int chapterId) {
    io.reactivex.disposables.Disposable p =
            ServiceManager.getInstance()
                    .getService()
                    .getUnlockConsumes(bookId, chapterId)
                    .compose(PageLoaderBridge.getInstance().asLoader())
                    .compose(MainScheduler.transformer())
                    .subscribe(this::onBatchUnlockListLoaded, this::onBatchUnlockListError);
    disposables.add(p);
  }

  private void onBatchUnlockListLoaded(List items) {
    BatchUnlockView view = (BatchUnlockView) this.view;
    view.hideEmptyErrorView();
    view.showBatchUnlockList(items);
  }

  private void onBatchUnlockListError(Throwable e) {
    BatchUnlockView view = (BatchUnlockView) this.view;
    view.showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
  }

  /**
   * The loading dialog shown here is hidden again by each handled outcome: empty decrypt result,
   * success or request error. fee_coin is not part of the request body; it is only used afterwards
   * to adjust the local balance.
   */
  @Override
  public void batchUnlock(int bookId, int chapterId, int unlockType, int fee_coin) {
    ((BatchUnlockView) view).showLoadingDialog();
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("bookId", bookId);
    jsonObject.addProperty("startChapterIndex", chapterId);
    jsonObject.addProperty("unlockType", unlockType);
    io.reactivex.disposables.Disposable p =
            ServiceManager.getInstance()
                    .getService()
                    .postPayload(jsonObject)
                    .compose(PageLoaderBridge.getInstance().asLoader())
                    .compose(MainScheduler.transformer())
                    .subscribe(
                            encryptedData -> {
                              // The response is cast to String because it is the encrypted payload
                              // that processBatchUnlock decrypts.
                              processBatchUnlock(fee_coin, bookId, unlockType, (String) encryptedData);
                            },
                            this::onBatchUnlockError);
    disposables.add(p);
  }

  private void processBatchUnlock(int feeCoin, int bookId, int unlockType, String decryptData) {
    // An empty decrypt result stops here with a network-error message, so no coins are deducted
    // and no event or cache task is produced.
    String jsonStr = AesUtils.aesDecrypt(decryptData, UserPrefs.getString2("config_sign", ""));
    if (TextUtils.isEmpty(jsonStr)) {
      ((BatchUnlockView) this.view).hideLoadingDialog();
      ((BatchUnlockView) this.view).showMessage(R.string.chapters_txt_net_is_error);
      return;
    }
    List<ZipUrlBean> list = GsonUtils.fromJson(jsonStr, GsonUtils.getListType(ZipUrlBean.class));
    Analytics.track(TrackEvent.BATCH_UNLOCK);
    ((BatchUnlockView) this.view).hideLoadingDialog();
    // Deduction happens only when the stored balance covers the fee: balance 50 and fee 30 stores
    // 20 and tracks COIN_DEDUCTED, while balance 20 and fee 30 leaves 20 untouched and tracks
    // nothing.
    int balance_coin = UserPrefs.getInt2("balance_coin", 0);
    if (balance_coin >= feeCoin) {
      Analytics.track(TrackEvent.COIN_DEDUCTED);
      UserPrefs.putAppPreference("balance_coin", balance_coin - feeCoin);
    }
    // The event takes the last entry's chapter first and the first entry's chapter second; posting
    // it sticky lets subscribers that register later still receive it.
    ChapterUnlockEvent event = new ChapterUnlockEvent(bookId, list.get(list.size() - 1).getChapter(), list.get(0).getChapter(), unlockType);
    EventBus.getDefault().postSticky(event);
    // The whole parsed list is handed over under the book id, tagged book_batch_download.
    BookCacheManager.instance.handleTaskInBatch(list, String.valueOf(bookId), "book_batch_download");
    Web2AppProvider.get().reportChaptersSuccessEvent(String.valueOf(bookId));
    BatchUnlockView view = (BatchUnlockView) this.view;
    view.batchUnlockSuccess();
  }

  private void onBatchUnlockError(Throwable e) {
    ((BatchUnlockView) view).hideLoadingDialog();
    ((BatchUnlockView) view).showMessage(e.getMessage());
  }

  @Override
  public void setAutoUnlock(int bookId, boolean isAutoUnlock) {
    // The flag travels as 1 for on and 0 for off; failures are only logged, so the stored
    // preference keeps its old value.
    io.reactivex.disposables.Disposable p = ServiceManager.getInstance().getService().toggleAutoUnlock(bookId, isAutoUnlock ? 1 : 0)
            .compose(PageLoaderBridge.getInstance().asLoader())
            .subscribe(
                    response -> onAutoUnlockResponse(bookId, isAutoUnlock, response),
                    BatchUnlockPresenterImpl::logThrowable);
    disposables.add(p);
  }

  public static void logThrowable(Throwable e) {
    String message = e.getMessage();
    LogUtils.i(message);
  }

  /**
   * Codes 0 and 200 both count as success; only then is is_auto_unlock_<bookId> written (for book
   * 42, is_auto_unlock_42) and the sticky BOOK_AUTO_UNLOCK_CHANGE string posted. Any other code is
   * ignored without telling the user.
   */
  public static void onAutoUnlockResponse(int bookId, boolean isAutoUnlock, HttpResponse response) {
    if (response.getCode() == 0 || response.getCode() == 200) {
      UserPrefs.putAppPreference("is_auto_unlock_" + bookId, isAutoUnlock);
      EventBus.getDefault().postSticky("BOOK_AUTO_UNLOCK_CHANGE");
    }
  }

  /**
   * The view is not notified; the result only lands in product, and errors are just printed.
   */
  @Override
  public void loadBookProduct() {
    io.reactivex.disposables.Disposable p =
            ServiceManager.getInstance()
                    .getService()
                    .getBookProducts()
                    .compose(PageLoaderBridge.getInstance().asLoader())
                    .compose(MainScheduler.transformer())
                    .subscribe(this::setProduct, Throwable::printStackTrace);
    disposables.add(p);
  }

  /**
   * The content type is sent as type and the text as desc.
   */
  @Override
  public void submitFeedback(int contentType, String content) {
    JsonObject json = new JsonObject();
    json.addProperty("type", contentType);
    json.addProperty("desc", content);
    io.reactivex.disposables.Disposable p = ServiceManager.getInstance()
            .getService()
            .postFeedback(json)
            .compose(PageLoaderBridge.getInstance().asLoader())
            .subscribe(this::onFeedbackResponse, Throwable::printStackTrace); // 处理发生错误的情况
    disposables.add(p);
  }

  /**
   * Codes 0 and 200 show the fixed submitted message; any other code shows the server's msg text.
   */
  private void onFeedbackResponse(HttpResponse response) {
    if (response.getCode() == 0 || response.getCode() == 200) {
      ((BatchUnlockView) view).showMessage(R.string.chapters_feedback_has_been_submitted);
    } else {
      ((BatchUnlockView) view).showMessage(response.getMsg());
    }
  }
}
