package app.discover;

import app.ui.MvpView;

import java.util.List;

/**
 * 分类主界面
 */
public interface CategoryView extends MvpView {
    /**
     * 展示分类信息
     * @param categories
     */
    void showCategories(List categories);
}
