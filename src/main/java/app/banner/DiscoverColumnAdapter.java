/*
 * Builds the discover page as a list of columns, each drawn by a custom section view chosen by the
 * column's layout type. setColumns wraps each incoming column in a multi item whose type is its
 * layout type and whose details copy the column's fields, then setList hands them to the base
 * adapter. The base adapter inflates the layout registered for that type and calls convert, which
 * passes the details to the matching view's setData.
 */
package app.banner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnMultiItem;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverIndexClassifyTagView;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverIndexDefaultView;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverIndexSectionHotView;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverIndexSectionSpecialView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现列表适配器
 */
public class DiscoverColumnAdapter
        extends BaseMultiItemQuickAdapter<DiscoverColumnMultiItem, BaseViewHolder> {

    /**
     * Passing null starts the adapter with no data; columns arrive through setColumns. Types 1, 3,
     * 4 and 5 map to the hot section, special section, index and classify tag layouts.
     */
    public DiscoverColumnAdapter() {
        super(null);

        // 多布局注册
        addItemType(
                1,
                R.layout.chapters_item_discover_section_hot_multi
        );
        addItemType(
            3,
            R.layout.chapters_item_discover_section_special_multi
        );
        addItemType(
            4,
            R.layout.chapters_item_discover_index_multi
        );
        addItemType(
            5,
            R.layout.chapters_item_discover_classify_tag_multi
        );
    }

    @Override
    public void convert(BaseViewHolder holder, DiscoverColumnMultiItem item) {
        bindColumn(holder, item);
    }

    /**
     * Each case looks up a view id that exists only in the layout registered for the same type in
     * the constructor, so a type and its id must change together. A type with no case binds
     * nothing.
     */
    public void bindColumn(BaseViewHolder holder, DiscoverColumnMultiItem item) {
        switch (item.getItemType()) {
            case 1:
                DiscoverIndexSectionHotView sectionHotView =
                        (DiscoverIndexSectionHotView) holder.getView(R.id.discover_section_hot_multi);
                sectionHotView.setData(item.getColumnDetails());
                break;

            case 3:
                DiscoverIndexSectionSpecialView sectionSpecialView =
                        (DiscoverIndexSectionSpecialView) holder.getView(R.id.discover_section_special_multi);
                sectionSpecialView.setData(item.getColumnDetails());
                break;

            case 4:
                DiscoverIndexDefaultView discoverDefaultView =
                        (DiscoverIndexDefaultView) holder.getView(R.id.discover_index_default_multi);
                discoverDefaultView.setData(item.getColumnDetails());
                break;

            case 5:
                DiscoverIndexClassifyTagView classifyTagView =
                        (DiscoverIndexClassifyTagView) holder.getView(R.id.discover_classify_tag_multi);
                classifyTagView.setData(item.getColumnDetails());
                break;
        }
    }

    public void setColumns(List<DiscoverColumnBean.Column> bookList) {
        List<DiscoverColumnMultiItem> list = new ArrayList<>(3);

        DiscoverColumnBean.Column bean;
        for (int i = 0, max = bookList.size(); i < max; ++i) {
            bean = bookList.get(i);
            // The layout type, not the column type, becomes the item type. A column with layout
            // type 3, for example, is drawn with the special section layout.
            int columnType = bean.getLayoutType();
            // A fresh details object per column carries name, place code, column type, layout type
            // and homepage code to the section view.
            DiscoverColumnBean.ColumnDetails details = new DiscoverColumnBean.ColumnDetails();
            details.setName(bean.getName());
            details.setPlaceCode(bean.getPlaceCode());
            details.setColumnType(bean.getColumnType());
            details.setLayoutType(bean.getLayoutType());
            details.setHomepageCode(bean.getHomepageCode());
            list.add(new DiscoverColumnMultiItem(columnType, 1, details));
        }
        // Replaces the adapter's whole data with the new list and refreshes it.
        setList(list);
    }
}
