/*
 * Lists chapter names for the table of contents. The checked chapter shows in bold with a
 * highlight color, and users without an active VIP status see a lock or unlock icon on chapters
 * not marked as free. Night mode, set through setNightMode, swaps the divider color and the color
 * of unchecked names; it only reaches rows bound afterwards. findCheckedIndex scans the data for
 * the checked chapter.
 */
package chapters.adapter;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import java.util.List;

import app.util.UserPrefs;

public class CatalogueAdapter extends BaseQuickAdapter {

    /**
     * Read on every bind, so changing it needs a refresh of the rows to take effect.
     */
    public boolean isNight;

    public CatalogueAdapter(@Nullable List<CataloguesBean> data) {
        super(R.layout.chapters_item_view_catalog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindCatalogue(helper, (CataloguesBean) item);
    }

    public void bindCatalogue(BaseViewHolder helper, CataloguesBean bean) {
        final AppCompatTextView tvCategory = helper.getView(R.id.tv_category);
        final AppCompatImageView isFreeIcon = helper.getView(R.id.iv_is_free);
        View line = helper.getView(R.id.v_line);
        if (isNight) {
            line.setBackgroundResource(R.color.chapters_book_catalog_line_night);
        } else {
            line.setBackgroundResource(R.color.chapters_book_catalog_line_white);
        }

        tvCategory.setText(bean.getName());
        // Icon decision: VIP means hidden, and a free chapter means hidden. Otherwise the icon is
        // shown, with the unlock image when isFree is true and the lock image when it is false.
        if (UserPrefs.isVipActive()) {
            isFreeIcon.setVisibility(View.GONE);
        } else {
            if (bean.isFreeChapter()) {
                isFreeIcon.setVisibility(View.GONE);
            } else {
                isFreeIcon.setVisibility(View.VISIBLE);
                if (bean.isFree()) {
                    ChapterImageLoader.loadLocalImage(isFreeIcon, "chapters_icon_unlock");
                } else {
                    ChapterImageLoader.loadLocalImage(isFreeIcon, "chapters_icon_lock");
                }
            }
        }

        // The paint belongs to the TextView, and views are recycled, so fake bold has to be
        // cleared explicitly on unchecked rows.
        Paint paint = tvCategory.getPaint();
        if (bean.isChecked()) {
            paint.setFakeBoldText(true);
            tvCategory.setTextColor(getContext().getResources().getColor(R.color.chapters_tv_catalog_ck));
        } else {
            paint.setFakeBoldText(false);
            if (isNight) {
                tvCategory.setTextColor(getContext().getResources().getColor(R.color.chapters_white));
            } else {
                tvCategory.setTextColor(getContext().getResources().getColor(R.color.chapters_tv_catalog_unck));
            }
        }
    }

    /**
     * Returns the index of the first checked chapter, skipping null entries. Returns -1 when
     * nothing is checked or the list is empty.
     */
    public int findCheckedIndex() {
        List<CataloguesBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            CataloguesBean bean = list.get(i);
            if (bean != null && bean.isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does not notify the adapter; the caller has to refresh rows for the new colors to show.
     */
    public void setNightMode(boolean night) {
        this.isNight = night;
    }
}
