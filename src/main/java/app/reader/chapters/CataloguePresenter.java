package app.reader.chapters;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailCataloguesBean;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;

/**
 * This presenter does not extend BasePresenter. It holds its own view reference and a single
 * subscription field.
 */
public class CataloguePresenter implements CatalogueLoader, IAccountState {

  public final CatalogueView view;
  /**
   * Each load overwrites this field, so only the latest subscription is kept. It stays null until
   * the first load.
   */
  public io.reactivex.disposables.Disposable disposable;

  public CataloguePresenter(CatalogueView view) {
    this.view = view;
  }

  @Override
  public void loadBookDetailCatalogues(int bookId) {
    disposable =
            ServiceManager.getInstance()
                    .getService()
                    .getBookDetailCatalogues(bookId)
                    .compose(PageLoaderBridge.getInstance().asLoader())
                    .compose(MainScheduler.transformer())
                    .subscribe(
                            bookDetailCataloguesBean -> onBookDetailCataloguesLoaded((BookDetailCataloguesBean) bookDetailCataloguesBean),
                            this::onBookDetailCataloguesError);
  }

  private void onBookDetailCataloguesLoaded(BookDetailCataloguesBean bean) {
    view.bookCatalogData(bean);
    view.hideEmptyErrorView();
  }

  private void onBookDetailCataloguesError(Throwable e) {
    String message = e.getMessage();
    LogUtils.e(message);
    view.showEmptyErrorView(
            Utils.getApp().getString(R.string.chapters_txt_net_is_error), "1" // txt_net_is_error
    );
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    this.prepare();
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    this.dispose();
  }

  public void prepare() {
  }

  public void dispose() {
    // Passes the latest subscription, which is null if no load ever ran.
    this.addDisposable(disposable);
  }
}
