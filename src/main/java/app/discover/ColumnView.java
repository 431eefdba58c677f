package app.discover;

import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverBannerBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;

import app.ui.MvpView;

import java.util.List;

/**
 * 栏目View层
 */
public interface ColumnView extends MvpView {
    /**
     * 显示错误视图
     */
    void showError();

    /**
     * 显示分类头部banner
     *
     * @param bannerList
     */
    void showBanners(List<DiscoverBannerBean> bannerList);

    /**
     * 展示栏目信息
     *
     * @param categoryList
     */
    void showColumns(List<DiscoverColumnBean.Column> categoryList);

    /**
     * 展示栏目详情信息
     *
     * @param columnDetails
     */
    void showColumnDetails(DiscoverColumnBean.ColumnDetails columnDetails);

    /**
     * 所有的栏目详情信息加载完成
     */
    void showAllDetailsLoaded();
}
