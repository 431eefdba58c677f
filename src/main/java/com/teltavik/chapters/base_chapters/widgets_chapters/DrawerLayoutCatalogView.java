/*
 * Drawer panel that shows a book's cover, name and chapter list, and reports chapter and detail
 * taps to a CatalogViewAction. A caller passes book details and chapters to setInfo, which stores
 * them, applies day or night colors and then fills the list. Before the rows reach the adapter,
 * getCatalogues marks the free rows and the checked row, taking the checked row either from the
 * given chapter or from the saved reading record. Tapping a row saves it as checked and forwards
 * it, and the order icon reverses the displayed rows. onDestroyView must be the last call, since
 * it clears every bound view.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.MkCatalogListChaptersActivity;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import chapters.adapter.CatalogueAdapter;
import app.db.CataloguesManager;
import app.loader.PageLoaderBridge;
import io.reactivex.Observable;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The click handler switches on R.id values, which the NonConstantResourceId suppression allows.
 */
@SuppressLint("NonConstantResourceId")
public class DrawerLayoutCatalogView extends LinearLayoutCompat {


    /**
     * Created once in initView with no rows; each setInfo call that has rows replaces its rows and
     * its item-click listener.
     */
    private CatalogueAdapter mBookCatalogAdapter;
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvDetail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tvMenuChaptersTotal)
    AppCompatTextView tvMenuChaptersTotal;
    @BindView(R.id.ivListOrder)
    AppCompatImageView ivListOrder;
    @BindView(R.id.rvRangeMenu)
    RecyclerView rvRangeMenu;
    @BindView(R.id.clContent)
    LinearLayoutCompat clContent;
    @BindView(R.id.vLine)
    View vLine;
    /**
     * True while the adapter's rows are in reverse order; onViewClicked reads it to pick the next
     * icon.
     */
    private boolean isReverse = false;

    private Context mContext;
    private CatalogViewAction mAction;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, and a second call throws.
     */
    private Unbinder mUnbinder;
    private String mBookCover;
    private String mBookName;
    /**
     * A copy of the list given to setInfo, or null before setInfo or when it was given null.
     */
    private List<CataloguesBean> mCataloguesData;
    //免费章节
    private int mFreeChapter;
    //当前章
    private int mCurChapter;
    //书籍id
    private int mBookId;


    public DrawerLayoutCatalogView(Context context) {
        super(context);
        this.mContext = context;
        // Inflation and binding happen in the constructor, so every bound view exists before
        // setInfo can run.
        initView();
    }

    public DrawerLayoutCatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout to this view, and this must come before binding
        // so the ids can be found.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.chapters_view_start_draw_layout, this);
        // The binding throws if any bound id is missing from the inflated layout.
        mUnbinder = ButterKnife.bind(this);
        // With attachToRoot false the footer takes layout params from the content view but is
        // added only as the adapter footer.
        final View ivError = LayoutInflater.from(mContext).inflate(R.layout.chapters_layout_common_recycler_end, (ViewGroup) contentView, false);

        // mCataloguesData is still null here; rows arrive later through setNewData.
        mBookCatalogAdapter = new CatalogueAdapter(mCataloguesData);
        mBookCatalogAdapter.addFooterView(ivError);
        rvRangeMenu.setAdapter(mBookCatalogAdapter);
        // The chapter count opens the whole catalogue page, with its range menu and order toggle.
        tvMenuChaptersTotal.setOnClickListener(v -> MkCatalogListChaptersActivity.start(mContext, mBookId, mCurChapter));
    }

    //加入已读列表
    private void setCatalogueChecked(int chapter, boolean checked) {
        // The bean passed to saveCatalogue carries only the book id, the chapter number and the
        // checked flag.
        CataloguesBean cataloguesBean = new CataloguesBean();
        cataloguesBean.setBookId(mBookId);
        cataloguesBean.setChapter(chapter);
        cataloguesBean.setChecked(checked);
        // Success is only logged and errors only printed; nothing here waits for the save.
        CataloguesManager.getInstance().saveCatalogue(cataloguesBean).subscribe(success -> {
                    LogUtils.d("insertReadHistory success");
                }, e -> e.printStackTrace()
        );
    }

    /**
     * When the list is null or empty only the cover and name change, so the previous rows, count,
     * listener and scroll position stay.
     */
    private void setCataloguesData(boolean isNight) {
        ImageLoader.loadRoundedCover(getContext(), ivImage, mBookCover, 7);
        if (mBookName != null) {
            tvName.setText(mBookName);
        }
        if (mCataloguesData != null && mCataloguesData.size() > 0) {
            mBookCatalogAdapter.setNightMode(isNight);
            // New rows arrive in natural order.
            isReverse = false;
            ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chapters_ic_order_menu_down));
            // getCatalogues runs first and flags free and checked rows on the copied list before
            // the adapter receives it.
            mBookCatalogAdapter.setNewData(getCatalogues(mFreeChapter, mCataloguesData));
            // Example: 120 rows give the text "120 " followed by the chapters string.
            tvMenuChaptersTotal.setText(mCataloguesData.size() + " " + mContext.getString(R.string.chapters_txt_chapters));
            // Replaced on each call; a tap saves the chapter as checked before the callback, so
            // the tap is recorded even with no action set.
            mBookCatalogAdapter.setOnItemClickListener((adapter, view, position) -> {
                CataloguesBean cataloguesBean = (CataloguesBean) adapter.getItem(position);
                if (cataloguesBean != null) {
                    setCatalogueChecked(cataloguesBean.chapter, true);
                    if (mAction != null) {
                        mAction.onItemClick(cataloguesBean);
                    }
                }
            });
            // Trace: chapter 15 with a checked row at index 14 scrolls to 14; if no row is
            // checked, 15 is used directly as a row position. setInfo without a chapter passes -1
            // and lands at the top.
            if (mCurChapter >= 0) {
                int index = mBookCatalogAdapter.findCheckedIndex();
                LogUtils.d("scrollToPosition index = " + index);
                if (index >= 0) {
                    rvRangeMenu.scrollToPosition(index);
                } else {
                    rvRangeMenu.scrollToPosition(mCurChapter);
                }


            } else {
                rvRangeMenu.scrollToPosition(0);
            }
        }
    }

    /**
     * Flags the first freeChapter rows as free by position, then marks the checked row by chapter
     * number, and returns the same list it was given. Example: freeChapter 3 on five rows marks
     * indices 0 to 2 free and 3 to 4 not free; 0 or less marks none. The CheckResult suppression
     * covers the discarded subscription.
     */
    @SuppressLint("CheckResult")
    public List<CataloguesBean> getCatalogues(int freeChapter, List<CataloguesBean> cataloguesBeans) {
        for (int i = 0; i < cataloguesBeans.size(); i++) {
            if (i < freeChapter) {
                cataloguesBeans.get(i).setFreeChapter(true);
            } else {
                cataloguesBeans.get(i).setFreeChapter(false);
            }
        }
        // Only a positive chapter counts as current; each row whose chapter equals it is checked
        // and all others cleared, so several matches are all checked and no match clears every
        // row.
        if (mCurChapter > 0) {
            for (int i = 0; i < cataloguesBeans.size(); i++) {
                if (cataloguesBeans.get(i).chapter == mCurChapter) {
                    cataloguesBeans.get(i).setChecked(true);
                } else {
                    cataloguesBeans.get(i).setChecked(false);
                }
            }
            mBookCatalogAdapter.notifyDataSetChanged();
        } else {

            // With no current chapter the book's saved record is read through the loader
            // transformer; the checked flags are set in the subscriber whenever the result is
            // delivered, and the adapter is then notified.
            Observable.fromCallable(() -> CataloguesManager.getInstance().getCatalogue(mBookId))
                    .compose(PageLoaderBridge.getInstance().asLoader())
                    .subscribe(cataloguesBean -> {
                                // A record for another book id leaves every flag as it was.
                                if (cataloguesBean.getBookId() == mBookId) {//数据库存在这本书
                                    for (int i = 0; i < cataloguesBeans.size(); i++) {
                                        if (cataloguesBeans.get(i).chapter == cataloguesBean.getChapter()) {
                                            cataloguesBeans.get(i).setChecked(true);
                                        } else {
                                            cataloguesBeans.get(i).setChecked(false);
                                        }
                                    }
                                    mBookCatalogAdapter.notifyDataSetChanged();
                                }

                            }, e -> e.printStackTrace()
                    );
        }
        return cataloguesBeans;
    }


    /**
     * Must be the final call: afterwards the bound view fields are null and the two click
     * listeners are removed, and calling it twice throws.
     */
    public void onDestroyView() {
        mUnbinder.unbind();
    }


    /**
     * Both ids are wired through the binding class, which wraps each in a debouncing listener.
     */
    @OnClick({R.id.tvDetail, R.id.ivListOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDetail:
                if (mAction != null) {
                    mAction.onDetailClick();
                }
                break;
            case R.id.ivListOrder:
                // isReverse is toggled here and cleared when new rows are set. The icon shows up while the list is reversed.
                if (isReverse) {
                    isReverse = false;
                    ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chapters_ic_order_menu_down));
                } else {
                    isReverse = true;
                    ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chapters_ic_order_menu_up));
                }
                // Reverses the adapter's own list in place; example: rows for chapters 1 to 5
                // become 5 to 1, and scrolling to position 0 then shows chapter 5.
                Collections.reverse(mBookCatalogAdapter.getData());
                mBookCatalogAdapter.notifyDataSetChanged();
                rvRangeMenu.scrollToPosition(0);
                break;
        }
    }

    /**
     * Returns this for chaining; a null action is allowed because each callback site checks for
     * it.
     */
    public DrawerLayoutCatalogView setCatalogViewAction(CatalogViewAction action) {
        this.mAction = action;
        return this;
    }

    /**
     * @param isNight        是否是夜间模式
     * @param bookDetailsBean 图书信息类
     * @param cataloguesBeans 书籍目录列表
     */
    public void setInfo(boolean isNight, BookDetailsBean bookDetailsBean, List<CataloguesBean> cataloguesBeans, boolean isFinish) {
        // -1 means no current chapter: getCatalogues then checks the row from the saved record and
        // the list scrolls to the top.
        setInfo(isNight, bookDetailsBean, cataloguesBeans, -1, isFinish);
    }

    /**
     * Only recolors the header, backgrounds and divider; the adapter's night mode is set in
     * setCataloguesData, and only when rows exist.
     */
    public void upNightMode(boolean isNight) {
        if (isNight) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.chapters_white));
            tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.chapters_white_40));
            tvMenuChaptersTotal.setTextColor(ContextCompat.getColor(mContext, R.color.chapters_book_catalog_detail_night));
            clContent.setBackgroundResource(R.color.chapters_book_catalog_bg_11_night);
            rvRangeMenu.setBackgroundResource(R.color.chapters_book_catalog_bg_11_night);
            vLine.setBackgroundResource(R.color.chapters_book_catalog_line_night);
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.chapters_tv_catalog_unck));
            tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.chapters_tv_catalog_total));
            tvMenuChaptersTotal.setTextColor(ContextCompat.getColor(mContext, R.color.chapters_tv_catalog_total));
            clContent.setBackgroundResource(R.color.chapters_white);
            rvRangeMenu.setBackgroundResource(R.color.chapters_white);
            vLine.setBackgroundResource(R.color.chapters_book_catalog_line_white);
        }
    }


    /**
     * @param isNight        是否是夜间模式
     * @param bookDetailsBean 图书信息
     * @param cataloguesBeans 书籍目录列表
     * @param chapter         跳转到的目录
     */
    public void setInfo(boolean isNight, BookDetailsBean bookDetailsBean, List<CataloguesBean> cataloguesBeans, int chapter, boolean isFinish) {
        // bookDetailsBean must not be null. Every field is stored before upNightMode and
        // setCataloguesData run, since both read this state.
        mBookId = bookDetailsBean.getBookId();
        mBookCover = bookDetailsBean.getCover();
        mBookName = bookDetailsBean.getBookName();
        // A shallow copy: reversing or replacing rows leaves the caller's list alone, but the free
        // and checked flags are written onto the caller's bean objects.
        mCataloguesData = cataloguesBeans == null ? null : new ArrayList<>(cataloguesBeans);
        mFreeChapter = bookDetailsBean.getFreeChapter();
        mCurChapter = chapter;
        // The detail link is shown only when isFinish is true.
        tvDetail.setVisibility(isFinish ? VISIBLE : GONE);

        upNightMode(isNight);
        setCataloguesData(isNight);
    }

    /**
     * Host callbacks: onItemClick after a row tap has been saved as checked, onDetailClick from
     * the detail text.
     */
    public interface CatalogViewAction {
        void onItemClick(CataloguesBean cataloguesBean);
        void onDetailClick();

    }

}
