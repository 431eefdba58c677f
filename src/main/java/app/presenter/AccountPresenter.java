/*
 * Loads a list into an ItemListView when the screen is entered, and on reload refreshes the stored
 * account. loadItems sends the getDiscoverBanners result to showItems. reload sends the getAccount
 * HttpResponse to handleAccountResponse, which saves the account and posts an AccountEvent. Each
 * subscription is added to the inherited disposables, and errors from either request are only
 * printed.
 */
package app.presenter;

import org.greenrobot.eventbus.EventBus;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import app.api.ServiceManager;
import app.event.AccountEvent;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import app.util.UserPrefs;

import java.util.List;

public class AccountPresenter extends BasePresenter implements ReloadContract.Presenter {

    public AccountPresenter(ItemListView view) {
        super(view);
    }

    private void showList(List list) {
        ((ItemListView) view).showItems(list);
    }

    @Override
    public void onEnterScreen() {
        // Entering the screen always starts a fresh list request; nothing checks whether a list is
        // already shown.
        loadItems();
    }

    public void loadItems() {
        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .getDiscoverBanners()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::showList, Throwable::printStackTrace);

        disposables.add(disposable);
    }

    @Override
    public void reload() {
        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .getAccount()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(this::handleAccountResponse, Throwable::printStackTrace);

        disposables.add(disposable);
    }


    /**
     * Only code 0 hides the loading dialog; any other code replaces the content with the network
     * error view instead.
     */
    private void handleAccountResponse(HttpResponse response) {
        if (response.getCode() == 0) {
            ((ItemListView) view).hideLoadingDialog();
            // A success with null data saves nothing and posts no event, though the dialog is
            // still hidden.
            if (response.getData() != null) {
                AccountBean mProfile = (AccountBean) response.getData();
                UserPrefs.saveAccount(mProfile);
                // Posted sticky, so EventBus subscribers that register later still receive the
                // latest AccountEvent.
                EventBus.getDefault().postSticky(new AccountEvent());
            }
        } else {
            ((ItemListView) view).showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
        }
    }


    @Override
    public void onParentVisible() {
        super.onParentVisible();
    }
}
