package app.discover;

import app.ui.MvpPresenter;

/**
 * 栏目Presenter
 */
public interface ColumnPresenter extends MvpPresenter {
    /**
     * 获取栏目详情信息
     */
    void loadColumnDetails();
}
