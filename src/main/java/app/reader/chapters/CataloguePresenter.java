/*
 * Loads a book's catalogue bean and shows it through its CatalogueView, or shows the network-error
 * view on failure. Only the newest request stays live: each load disposes the previous
 * subscription before starting another, and onDestroy disposes the last one before calling
 * BasePresenter's onDestroy.
 */
package app.reader.chapters;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailCataloguesBean;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;

/**
 * Keeps its own typed view reference and a single subscription field next to BasePresenter's.
 */
public class CataloguePresenter extends BasePresenter implements CatalogueLoader {

  public final CatalogueView view;
  /**
   * Not added to the inherited disposables, so only loadBookDetailCatalogues and dispose() cancel
   * it.
   */
  public io.reactivex.disposables.Disposable disposable;

  public CataloguePresenter(CatalogueView view) {
    super(view);
    this.view = view;
  }

  @Override
  public void loadBookDetailCatalogues(int bookId) {
    // Two quick loads cancel the first request, so its result never reaches the view and only the
    // second book's catalogue is shown.
    if (disposable != null) disposable.dispose();
    disposable =
            ServiceManager.getInstance()
                    .getService()
                    .getBookCatalogues(bookId)
                    .compose(PageLoaderBridge.getInstance().asLoader())
                    .compose(MainScheduler.transformer())
                    .subscribe(
                            bookDetailCataloguesBean -> onBookDetailCataloguesLoaded(bookDetailCataloguesBean),
                            this::onBookDetailCataloguesError);
  }

  private void onBookDetailCataloguesLoaded(BookDetailCataloguesBean bean) {
    // Shows the data before hiding any error view left by an earlier failed load.
    view.bookCatalogData(bean);
    view.hideEmptyErrorView();
  }

  private void onBookDetailCataloguesError(Throwable e) {
    String message = e.getMessage();
    LogUtils.e(message);
    view.showEmptyErrorView(
            Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW // txt_net_is_error
    );
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    // prepare is an empty hook, and BasePresenter's onCreate is not called here.
    this.prepare();
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    this.dispose();
    super.onDestroy(owner);
  }

  public void prepare() {
  }

  public void dispose() {
    // Disposes the latest subscription, which is null if no load ever ran.
    if (disposable != null) disposable.dispose();
  }
}
