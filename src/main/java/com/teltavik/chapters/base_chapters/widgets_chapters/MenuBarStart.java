/*
 * Side drawer for the reading page that shows a book's cover, name, chapter count and chapter
 * list. The constructors inflate the layout and bind the views. They also set on the list a
 * LoadMoreAdapter with its footer on, wrapping the chapter adapter. Nothing loads until setInfo
 * stores the book id, cover, name and current chapter and requests the catalogue. On a response,
 * setCataloguesData fills the header and marks the current chapter. It then shows the count and
 * installs a click listener that opens ReadUIActivity on another chapter. The listener reads
 * mBookId and mChapter when a row is tapped.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailCataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import chapters.adapter.LoadMoreAdapter;
import app.api.ServiceManager;
import app.chapters.list.ChapterAdapter;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.util.ImageLoader;

import java.util.List;

/**
 * @Description 阅读页面的侧滑菜单
 */
@SuppressLint("NonConstantResourceId")
public class MenuBarStart extends ConstraintLayout {

       /**
        * These four fields are set by MenuBarStart_ViewBinding and stay null until
        * ButterKnife.bind runs.
        */
       @BindView(R.id.iv_image)
       AppCompatImageView iv_image; // 图标封面
       @BindView(R.id.tv_name)
       AppCompatTextView tv_name; // 书名

       @BindView(R.id.rv_range_menu)
       RecyclerView rv_range_menu; // 目录
       private ChapterAdapter mCatalogAdapter; // 目录适配器
       /**
        * The wrapper, not mCatalogAdapter, is the RecyclerView's adapter, so data changes are
        * announced through it.
        */
       private LoadMoreAdapter mEndWrapperAdapter;
       @BindView(R.id.tv_chapters_total)
       TextView tvChaptersTotal;

       // 入参
       private int mBookId;
       private String mBookCover;
       private String mBookName;
       /**
        * The chapter being read: rows with this chapter number are marked checked, and tapping one
        * is ignored.
        */
       private int mChapter;
       private Context mContext;

       public MenuBarStart(Context context) {
              super(context);
              mContext = context;
              initView(context);
       }

       public MenuBarStart(Context context, AttributeSet attrs) {
              super(context, attrs);
              mContext = context;
              initView(context);
       }

       private void initView(Context context) {
              // Inflating with this as root attaches the layout directly under this
              // ConstraintLayout.
              View container = LayoutInflater.from(context).inflate(R.layout.chapters_view_start_draw_layout, this);
              // Must run before rv_range_menu is used below, or that field is still null.
              ButterKnife.bind(this, container);

              // 初始化适配器
              mCatalogAdapter = new ChapterAdapter(R.layout.chapters_item_view_catalog, context);
              mEndWrapperAdapter = new LoadMoreAdapter(mCatalogAdapter);
              mEndWrapperAdapter.setShowFooter(true);
              rv_range_menu.setAdapter(mEndWrapperAdapter);
       }

       /**
        * 获取列表信息
        */
       private void initData() {
              // The result arrives on the main thread. A failure is only passed to LogUtils.e with its
              // message, and the list stays empty.
              ServiceManager.getInstance().getService().getBookCatalogues(mBookId)
                      .compose(PageLoaderBridge.getInstance().asLoader())
                      .compose(MainScheduler.transformer())
                      .subscribe(r -> setCataloguesData((BookDetailCataloguesBean)r)
                              , e -> LogUtils.e(e.getMessage()));
       }

       /**
        * mBookCover and mBookName are read when the response arrives.
        */
       private void setCataloguesData(BookDetailCataloguesBean bean) {
              // The cover and name are filled even when the response carries no chapters.
              ImageLoader.loadRoundedCover(getContext(), iv_image, mBookCover, 7);
              if (mBookName != null) {
                     tv_name.setText(mBookName);
              }
              // A null bean or a null or empty list leaves the list, the count and the click
              // listener unchanged.
              if (bean != null && bean.getCatalogues() != null && bean.getCatalogues().size() > 0){
                     mCatalogAdapter.addItems(getCataloguesWithChecked(mChapter, bean.getCatalogues()));
                     mEndWrapperAdapter.notifyDataSetChanged();
                     // For example, 120 chapters gives "120 " followed by the chapters string
                     // resource.
                     tvChaptersTotal.setText(bean.getCatalogues().size() + " " + mContext.getString(R.string.chapters_txt_chapters));
                     mCatalogAdapter.setItemClickListener(new ChapterAdapter.ItemClickListener<CataloguesBean>() {
                            @Override
                            public void onItemClick(View view, RecyclerView viewGroup, int position, CataloguesBean item) {
                                   // Tapping the chapter already open does nothing.
                                   if (item.chapter == mChapter){
                                          return;
                                   }
                                   ReadUIActivity.start(MenuBarStart.this.mContext, MenuBarStart.this.mBookId, item.chapter);
                            }
                     });
              }
       }

       /**
        * Marks the list in place and returns that same list: for chapter 3, only the entry whose
        * getChapter() is 3 is checked and all others are cleared. A chapter below 1 returns the
        * list with its flags untouched, and a null or empty list returns null.
        */
       public List<CataloguesBean> getCataloguesWithChecked(int chapter, List<CataloguesBean> mCatalogues){
              if (mCatalogues != null && mCatalogues.size() != 0){
                     if (chapter < 1){
                            return mCatalogues;
                     }
                     for (CataloguesBean bean : mCatalogues){
                            bean.setChecked(bean.getChapter() == chapter);
                     }
                     return mCatalogues;
              }
              return null;
       }

       /**
        * Stores the values, then requests the book's catalogue.
        */
       public void setInfo(int bookId, String bookCover, String bookName, int chapter){
              mBookId = bookId;
              mBookCover = bookCover;
              mBookName = bookName;
              mChapter = chapter;
              // Each call starts a new request, and results are handled as they arrive.
              initData();
       }

}
