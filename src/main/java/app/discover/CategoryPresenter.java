package app.discover;

import app.ui.MvpPresenter;

/**
 * 分类主界面
 */
public interface CategoryPresenter extends MvpPresenter {
    /**
     * 获取分类
     */
    void loadCategories();
}
