/*
 * The calls MainPresenter makes on the main screen: home pop-ups, the register bonus dialog, the
 * notification check, and styling or dropping the recommend view.
 */
package mainpage;

import com.teltavik.chapters.page_chapters.core_chapters.datasource.PopBean;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import app.ui.MvpView;

public interface IMainView extends MvpView {
    /**
     * MainPresenter passes null here when the pop-up reply itself is null.
     */
    void setPopWindow(List<PopBean.ItemsBean> list) throws MalformedURLException, NoSuchAlgorithmException;

    void showRegisterDialog(int bonus);

    /**
     * enabled: whether the app may post notifications.
     */
    void checkNotifySetting(boolean enabled);

    void setRecommendViewBg();

    void detachRecommendView();

    void showWelcomeBack(int days);
}
