/*
 * Shows a book detail screen built around a swipeable cover carousel, where the selected cover
 * decides which book's details, first-chapter preview, similar books and batch-unlock button
 * appear. Requests start in initBookData, and their results come back through the view callbacks.
 * bookDetailData fills the carousel, and the other callbacks feed showBookDetails and
 * showCatalogues. currentBook is the state shared by every click handler, event subscriber and
 * dialog: it is whatever showBookDetails last displayed. Swiping the carousel fetches the new
 * book's details as soon as a page is selected, then loads its unlock button, similar books and
 * catalogue once scrolling goes idle. EventBus subscribers keep shelf, download and unlock state
 * in line with other screens.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.DrawerLayoutCatalogView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.ExpandableTextView;
import com.teltavik.chapters.base_chapters.widgets_chapters.MyCustomDialog;
import com.teltavik.chapters.base_chapters.widgets_chapters.RatingBar;
import com.teltavik.chapters.base_chapters.widgets_chapters.ZoomOutPageTransformer;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BatchUnlockButton;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SimilarBookBean;
import com.teltavik.chapters.page_chapters.discover_chapters.RkClassInfoChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.CategoryTagBean;
import com.teltavik.chapters.page_chapters.share_chapters.XShare;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import app.account.AccountHelper;
import chapters.adapter.CoverBannerAdapter;
import chapters.adapter.SimilarBooksAdapter;
import chapters.adapter.TagsAdapter;
import app.api.ServiceManager;
import app.config.AppUrls;
import app.deeplink.DeepLinkRouter;
import app.reader.chapters.BookDetailPresenter;
import app.reader.chapters.BookDetailPresenterContract;
import app.reader.chapters.BookDetailView;
import app.util.BookDownloadEvent;
import app.event.BookStatusEvent;
import app.loader.PageLoaderBridge;
import app.page.PageLoader;
import app.ui.ErrorViewHelper;
import app.event.ChapterUnlockEvent;
import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.ImageLoader;
import app.util.SvgaPlayer;
import app.util.UiUtils;
import app.util.UserPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * MVP activity that is both the presenter's BookDetailView and an IAccountState backed by
 * AccountHelper; views are bound by ButterKnife and clicks are routed through onViewClicked.
 */
@SuppressLint("NonConstantResourceId")
public class MkDetailChaptersActivity extends BaseMvpActivity<BookDetailPresenterContract> implements BookDetailView, IAccountState {

  /**
   * Container of the promotional banner; its taps are debounced in setupBannerClick, and it is
   * hidden whenever the book has no banner cover or the user has closed it.
   */
  @BindView(R.id.rlBanner)
  FrameLayout rlBanner;
  @BindView(R.id.ivBanner)
  AppCompatImageView ivBanner;
  @BindView(R.id.ivBannerClose)
  ImageView ivBannerClose;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ivShare)
  ImageView ivShare;
  @BindView(R.id.ivClose)
  ImageView ivClose;
  @BindView(R.id.clTitle)
  ConstraintLayout clTitle;
  @BindView(R.id.tvToolbar)
  Toolbar tvToolbar;
  /**
   * Cover carousel whose current item picks the book shown below it; its position indexes
   * bookList.
   */
  @BindView(R.id.mViewPage)
  Banner mBanner;
  @BindView(R.id.ivLikeDel)
  ImageView ivLikeDel;
  @BindView(R.id.svImage)
  SVGAImageView svImage;
  @BindView(R.id.ivLikeAdd)
  ImageView ivLikeAdd;
  @BindView(R.id.iv_detail_trans)
  ImageView ivDetailTrans;
  @BindView(R.id.iv_arrow)
  ImageView ivArrow;
  @BindView(R.id.tvStartRead)
  TextView tvStartRead;
  @BindView(R.id.tvChaptersTotal)
  TextView tvChaptersTotal;
  @BindView(R.id.tvBookName)
  TextView tvBookName;
  @BindView(R.id.tvStateName)
  TextView tvStateName;
  @BindView(R.id.llTypes)
  LinearLayoutCompat llTypes;

  @BindView(R.id.tvAdventureNum)
  AppCompatTextView tvAdventureNum;
  @BindView(R.id.tvTypes)
  TextView tvTypes;

  @BindView(R.id.viewLine)
  View viewLine;
  @BindView(R.id.iv_detail_up)
  ImageView ivDetailUp;

  @BindView(R.id.nestedScrollView)
  NestedScrollView nestedScrollView;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.empty_error_view)
  EmptyErrorView emptyErrorView;

  @BindView(R.id.rvTags)
  RecyclerView rvTags;
  @BindView(R.id.tvScore)
  TextView tvScore;
  @BindView(R.id.tvScoreTextView)
  TextView tvScoreTextView;
  @BindView(R.id.rbStar)
  RatingBar rbStar;
  @BindView(R.id.tvSeeNum)
  TextView tvSeeNum;
  @BindView(R.id.llPercent)
  LinearLayoutCompat llPercent;
  @BindView(R.id.tvPercent)
  AppCompatTextView tvPercent;
  @BindView(R.id.tvIntro)
  ExpandableTextView tvIntro;
  @BindView(R.id.tvContent)
  AppCompatTextView tvContent;
  @BindView(R.id.tvSimilarBooks)
  TextView tvSimilarBooks;
  @BindView(R.id.recommendRecyclerView)
  RecyclerView recommendRecyclerView;
  @BindView(R.id.cl_detail_bg)
  ConstraintLayout clDetailBg;
  @BindView(R.id.cl_book_bottom)
  ConstraintLayout clBookBottom;
  /**
   * Created in onAfterCreate (banner adapter lazily on the first list); the tag and similar-book
   * adapters start on the empty lists below and are refilled with setList.
   */
  private CoverBannerAdapter bannerAdapter;
  private TagsAdapter tagsAdapter;
  private SimilarBooksAdapter recommendAdapter;
  private List<BookDetailsBean.TagsBean> tagList = new ArrayList<>();
  private List<BookDetailsBean> recommendList = new ArrayList<>();
  @BindView(R.id.clIntro)
  ConstraintLayout clIntro;
  @BindView(R.id.clTags)
  ConstraintLayout clTags;
  @BindView(R.id.llRefresh)
  LinearLayoutCompat llRefresh;
  @BindView(R.id.clChapterOneContent)
  ConstraintLayout clChapterOneContent;
  @BindView(R.id.dlDrawerLayout)
  DrawerLayout dlDrawerLayout;
  @BindView(R.id.dlDrawerLayoutCatalogView)
  DrawerLayoutCatalogView dlDrawerLayoutCatalogView;

  /**
   * The intent's book id as a string; it stays fixed while the carousel moves, so handlers that
   * use it refer to the opened book, not the one under the carousel.
   */
  private String bookId;
  /**
   * Book whose details are on screen; null until the first showBookDetails, which is why most
   * handlers test it.
   */
  private BookDetailsBean currentBook;
  /**
   * Banner opened by onBannerClick; assigned only when a banner is shown and not closed.
   */
  private BookDetailsBean.DiscoverBannerVO discoverBanner;
  private MyCustomDialog addLibraryDialog;
  /**
   * Award amount the cached dialog was built for, used to decide whether it must be rebuilt.
   */
  private int addLibraryDialogAmount;
  /**
   * Books behind the carousel, replaced by each non-empty bookDetailData list.
   */
  private List<BookDetailsBean> bookList;
  /**
   * Last catalogue received from the presenter, kept so it can be rendered after a swipe or a
   * download event.
   */
  private List<CataloguesBean> bookCatalogues;
  private boolean needRefresh = false;


  /**
   * currentPage and startPage both choose the carousel item; lists shorter than 3 use currentPage
   * (0 at first), longer ones startPage (2 at first). Selecting a page sets both to its position.
   */
  private int currentPage = 0;
  private int startPage = 2;

  private BookDetailsBean.TagsBean typeTag;
  /**
   * Catalogue last passed to showCatalogues; the drawer opens only when this is non-null.
   */
  private List<CataloguesBean> catalogues;
  private SvgaPlayer likeAnimator;
  /**
   * True until the first non-empty carousel list sets its start position.
   */
  private boolean firstLoad = true;
  /**
   * Set after the first carousel list, so later lists scroll to the remembered page and the page
   * listener is attached only once.
   */
  private boolean bannerInitialized = false;
  private int scrollOffset = 0;
  /**
   * True from page selection until scrolling goes idle; catalogue results are not rendered
   * meanwhile because the current item may still change.
   */
  private boolean pageSelected = false;
  @BindView(R.id.fl_download_container)
  FrameLayout downloadContainer;
  /**
   * Set by the first non-empty carousel list; onResume reloads only after that.
   */
  private boolean hasBookData = false;

  @BindView(R.id.tv_discount)
  TextView tvDiscount;

  @Override
  public void initContentView() {
    setContentView(R.layout.chapters_activity_book_detail);
  }

  @Override
  public BookDetailPresenter createPresenter() {
    return new BookDetailPresenter(this);
  }

  @Override
  public void onAfterCreate() {
    // Order matters: initBookData builds likeAnimator and tagsAdapter and starts the requests,
    // while setRecommend later uses recommendAdapter, so setupRecommend must have run before the
    // similar-books result arrives.
    setupImages();
    initBookData();
    setupRecommend();
    setupDrawer();
    setupScrollListener();
    setupBanner();
    setupBannerClick();
  }

  /**
   * The drawer is locked closed, so a swipe cannot open it; only the clCatalog tap opens it, and
   * it is unlocked while open so a swipe can close it.
   */
  private void setupDrawer() {
    // 初始化关闭时禁止侧滑
    dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    // 监听抽屉的状态
    dlDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
      // 打开抽屉
      @Override
      public void onDrawerOpened(View drawerView) {
        // 允许侧滑
        dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      }

      // 关闭抽屉
      @Override
      public void onDrawerClosed(View drawerView) {
        // 禁止侧滑
        dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      }

      @Override
      public void onDrawerStateChanged(int newState) {

      }

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {

      }
    });
    // Drawer actions: the header opens a detail screen for the carousel's current book, and a
    // chapter item opens the reader at that chapter.
    dlDrawerLayoutCatalogView.setCatalogViewAction(new DrawerLayoutCatalogView.CatalogViewAction() {

      @Override
      public void onDetailClick() {
        if (dlDrawerLayout != null) {
          dlDrawerLayout.closeDrawers();
        }

        if (bookList != null) {

          // The carousel's current item indexes bookList; with items [A, B, C] and the carousel on
          // 1, B's id is passed as book_id.
          int bookId = bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId();
          Bundle extras = new Bundle();
          extras.putInt("book_id", bookId);
          ActivityNavigator.startActivityWithExtras(MkDetailChaptersActivity.this, MkDetailChaptersActivity.class, extras);

        }


      }

      @Override
      public void onItemClick(CataloguesBean cataloguesBean) {

        if (dlDrawerLayout != null) {
          dlDrawerLayout.closeDrawers();
        }

        if (cataloguesBean != null) {
          // The reader starts 300 ms after closeDrawers is requested, so the drawer's close begins
          // first.
          new android.os.Handler().postDelayed(() -> {
            openChapter(cataloguesBean);
          }, 300L);

        }
      }

      private void openChapter(CataloguesBean cataloguesBean) {
        // Uses currentBook rather than the drawer's book; the drawer is only opened when
        // currentBook is non-null.
        ReadUIActivity.start(MkDetailChaptersActivity.this, currentBook.getBookId(), cataloguesBean.chapter);
      }
    });
  }

  /**
   * Icons are loaded by resource name through ChapterImageLoader instead of being set in the
   * layout.
   */
  private void setupImages() {
    ChapterImageLoader.loadLocalImage(ivDetailTrans, "chapters_bg_book_detail_transparent");
    ChapterImageLoader.loadLocalImage(svImage, "chapters_ic_action_like");
    ChapterImageLoader.loadLocalImage(ivLikeAdd, "chapters_ic_action_like");
    ChapterImageLoader.loadLocalImage(ivArrow, "chapters_ic_arrow_right_white");
    ChapterImageLoader.loadLocalImage(ivDetailUp, "chapters_ic_book_detail_up");
    ChapterImageLoader.loadLocalImage(ivLikeDel, "chapters_ic_book_on_shelf");
    ChapterImageLoader.loadLocalImage(ivBannerClose, "chapters_ic_library_banner_close");

    // The share button is shown unless the isShareOpenFlag preference is false; a missing
    // preference counts as true.
    if (UserPrefs.getBoolean2("isShareOpenFlag", true)) {
      ivShare.setVisibility(View.VISIBLE);
    } else {
      ivShare.setVisibility(View.GONE);
    }
  }

  private void initBookData() {
    // The starting intent must carry extras; a missing book_id gives "0", and because the id is
    // built from an int the string is never empty and always parses.
    bookId = "" + getIntent().getExtras().getInt("book_id", 0);
    // The like animation plays in svImage and is given ivLikeDel as well; init must run before
    // enqueue.
    likeAnimator = new SvgaPlayer(this, svImage, ivLikeDel);
    likeAnimator.init();

    nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    recommendRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    // 初始化基础适配器
    tagsAdapter = new TagsAdapter(tagList);
    // tagsAdapter must exist before showBookDetails, which fills it and attaches its click
    // listener.
    rvTags.setAdapter(tagsAdapter);

    // 加载书籍数据
    if (!TextUtils.isEmpty(bookId)) {
      // The opaque loading view covers the page while the details, the catalogue wrapper, the
      // similar books and the catalogue list are requested in parallel.
      showLoadingDialog();
      mPresenter.loadBookDetail(bookId);
      mPresenter.loadCataloguesWrapper(bookId);
      mPresenter.loadSimilarBooks(bookId);
      mPresenter.loadCatalogues(Integer.parseInt(bookId));
    }
  }

  private void setupRecommend() {
    // The adapter wraps recommendList, which setRecommend replaces through setList.
    recommendAdapter = new SimilarBooksAdapter(recommendList);
    recommendRecyclerView.setAdapter(recommendAdapter);

    recommendAdapter.setOnItemClickListener((adapter, view, position) ->
      onRecommendItemClick(adapter, view, position));
  }

  /**
   * Starts a new detail screen for the tapped similar book from the application context; a null
   * item is ignored.
   */
  private static void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
    BookDetailsBean bookBean = (BookDetailsBean) adapter.getItem(position);
    if (bookBean == null) {
      return;
    }

    Bundle extras = new Bundle();
    extras.putInt("book_id", bookBean.getBookId());
    ActivityNavigator.startActivityWithExtras(
      Utils.getApp(),
      MkDetailChaptersActivity.class,
      extras
    );
  }

  private void setupBanner() {
    // Manual swiping only, with neighbouring covers visible beside the current one, a zoom-out and
    // fade transform, and start and stop tied to this activity's lifecycle.
    mBanner.isAutoLoop(false);
    mBanner.setBannerGalleryEffect(90, 90, 1, 0.6f);
    mBanner.setPageTransformer(new ZoomOutPageTransformer());
    mBanner.addPageTransformer(new AlphaPageTransformer());
    mBanner.addBannerLifecycleObserver(this);
  }

  private void setupBannerClick() {

    // Taps within 1200 ms of the last accepted one are dropped, so one tap cannot fire a banner
    // command twice.
    ClickUtils.applySingleDebouncing(rlBanner, 1200L, view -> {
      onBannerClick(view);
    });

  }

  /**
   * Fades in the title bar over the first 170 dp of scrolling and attaches the pull-to-refresh
   * handler.
   */
  public void setupScrollListener() {
    NestedScrollView.OnScrollChangeListener listener = new NestedScrollView.OnScrollChangeListener() {
      private final int minHeight = SizeUtils.dp2px(170); // 170dp
      // Masking with 0xffffff drops the colour's alpha byte so a computed alpha can be ORed into
      // the top byte.
      private final int color = ContextCompat.getColor(getApplicationContext(), R.color.chapters_white) & 0xffffff;
      private int lastScrollY = 0;

      @Override
      public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


        if (scrollY == 0) {
          tvTitle.setText("");
          viewLine.setVisibility(View.GONE);
        }

        // The fade runs while the previous or the current offset is below minHeight. scrollY is
        // clamped first, so at full opacity lastScrollY equals minHeight and deeper scrolls leave
        // the header as it is. Fading resumes on the event where the offset drops back below
        // minHeight.
        if (lastScrollY < minHeight || scrollY < minHeight) {
          // Worked example with minHeight = 510 px: scrollY 255 gives scrollOffset 255, title
          // alpha 0.5 and toolbar colour (255*255/510 = 127) << 24 | rgb, so 0x7F alpha; scrollY
          // 900 is clamped to 510, giving alpha 1.0 and 0xFF.
          scrollY = Math.min(minHeight, scrollY);

          scrollOffset = scrollY <= minHeight ? scrollY : minHeight;
          clTitle.setAlpha(1.0f * scrollOffset / minHeight);
          // The shift applies after the multiply and divide, so the byte 0 to 255 lands in bits 24
          // to 31 and the ORed colour supplies the RGB.
          tvToolbar.setBackgroundColor(scrollOffset * 255 / minHeight << 24 | color);

          if (currentBook != null) {
            tvTitle.setText(currentBook.getBookName());
          }
          viewLine.setVisibility(View.VISIBLE);
          viewLine.setAlpha(1.0f * scrollOffset / minHeight);
        }
        // Stores the clamped value, so one event at or past minHeight ends fading until the offset
        // drops below it.
        lastScrollY = scrollY;

        View child = view.getChildAt(0);
        int childHeight = child.getMeasuredHeight();
        int scrollHeight = view.getMeasuredHeight();


      }
    };
    nestedScrollView.setOnScrollChangeListener(listener);
    // The header starts fully transparent to match a scroll offset of 0.
    clTitle.setAlpha(0.0f);
    tvToolbar.setBackgroundColor(0);
    viewLine.setAlpha(0.0f);

    // Pulling down ends the refresh after 500 ms and opens the reader at the saved progress of the
    // current book.
    smartRefreshLayout.setOnRefreshListener(this::onPullRefresh);

  }

  private void toggleIntro(View view) {
    tvIntro.toggle();
  }

  /**
   * Re-attached on every showBookDetails, so the listener captures the book whose tags are now
   * displayed.
   */
  private void setupDiscoverTags(BookDetailsBean book) {
    tagsAdapter.setOnItemClickListener((
      (adapter, view, position) -> openTagCategory(book, adapter, view, position)));
  }

  /**
   * Maps the tapped tag to an index in the category list and opens the category screen with that
   * list and index.
   */
  private void openTagCategory(BookDetailsBean book, BaseQuickAdapter adapter, View view, int position) {
    // Adapter position 0 is the book's type tag added in showBookDetails; the rest are the book's
    // own tags.
    BookDetailsBean.TagsBean tag = (BookDetailsBean.TagsBean) tagsAdapter.getData().get(position);
    String tagName = tag.getTagName();

    List<CategoryTagBean> categoryTags = buildCategoryTags(book);
    int index = 0;
    // The loop does not break, so the last matching name wins; with no match the index stays 0.
    // Example: list [Fantasy, Magic, Romance] and tapping Romance gives 2.
    for (int i = 0; i < categoryTags.size(); i++) {
      if (categoryTags.get(i).getName().equals(tagName)) {
        index = i;
      }
    }

    Bundle extras = new Bundle();
    extras.putInt("position", index);
    extras.putString("title", categoryTags.get(index).getName());
    extras.putSerializable("discover_classify_index", (Serializable) categoryTags);
    ActivityNavigator.startActivityWithExtras(this, RkClassInfoChaptersActivity.class, extras);
  }

  /**
   * Prefers the presenter's catalogue list; otherwise it builds [type tag, currentBook's tags...]
   * with type 2, the same order as the tag adapter.
   */
  private List<CategoryTagBean> buildCategoryTags(BookDetailsBean book) {
    List<CategoryTagBean> tags = mPresenter.getCatalogueList();
    if (CollectionUtils.isNotEmpty(tags)) {
      return tags;
    }

    tags = new ArrayList<>();
    if (currentBook != null) {
      for (BookDetailsBean.TagsBean tagBean : currentBook.getTags()) {
        CategoryTagBean tag = new CategoryTagBean();
        tag.setCid(tagBean.getTagId());
        tag.setName(tagBean.getTagName());
        tag.setType(2);
        tags.add(tag);
      }
    }

    CategoryTagBean defaultTag = new CategoryTagBean();
    defaultTag.setCid(book.getCid());
    // The type name is the book's first type, or "" when it has none.
    defaultTag.setName(book.getTypes().isEmpty() ? "" : (String) book.getTypes().get(0));
    defaultTag.setType(2);
    // Inserted at 0 so the list lines up with adapter positions, where the type tag is first as
    // well.
    tags.add(0, defaultTag);
    return tags;
  }

  private void onPullRefresh(RefreshLayout refreshLayout) {
    refreshLayout.finishRefresh(500);
    if (currentBook != null) {
      ReadUIActivity.start(this, currentBook.getBookId(), currentBook.getProgress());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reset on every resume; nothing in this class sets it back to true.
    needRefresh = false;

    // hasBookData is set only by the first non-empty banner list, so the first resume after
    // creation does not reload. On later resumes the transparent loading view covers the page and the book
    // reloads after 650 ms.
    if (hasBookData && currentBook != null) {
      // Shows the transparent loading view over the existing content instead of the opaque one
      // used on the first load.
      showNoDataView();
      ThreadUtils.runOnUiThreadDelayed(() -> refreshBookData(), 650L);
    }

  }

  /**
   * Reloads details, the unlock button and the catalogue of the book on screen; with no book it
   * only removes the loading and error views so the page is not left covered.
   */
  private void refreshBookData() {
    if (currentBook != null) {
      mPresenter.loadBookDetail(String.valueOf(currentBook.getBookId()));
      mPresenter.loadBatchUnlockButton(currentBook.getBookId());
      mPresenter.loadCatalogues(currentBook.getBookId());
    } else {
      hideLoadingDialog();
      if (emptyErrorView != null) {
        emptyErrorView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The batch download entry is hidden for active VIP users and when the server turns it off. A
   * discount of 30 shows "30%OFF", and 0 or less shows "OFF"; isShowOff alone decides whether the
   * label is visible.
   */
  @Override
  public void showBatchUnlockButton(BatchUnlockButton data) {
    if (data.isShowDownload() && !UserPrefs.isVipActive()) {
      downloadContainer.setVisibility(View.VISIBLE);
      tvDiscount.setVisibility(data.isShowOff() ? View.VISIBLE : View.GONE);
      if (data.getDiscount() > 0) {
        tvDiscount.setText(String.format(Locale.getDefault(), "%d%%OFF", data.getDiscount()));
      } else {
        tvDiscount.setText("OFF");
      }
    } else {
      downloadContainer.setVisibility(View.GONE);
    }
  }

  @OnClick({
    R.id.tvStartRead,
    R.id.ivShare,
    R.id.ivClose,
    R.id.ivLikeAdd,
    R.id.ivLikeDel,
    R.id.llRefresh,
    R.id.svImage,
    R.id.clCatalog,
    R.id.ivBannerClose,
    R.id.fl_download_container
  })
  public void onViewClicked(View view) {

    // Taps that antiShakeUtils.checkKey rejects are dropped before any action runs.
    if (antiShakeUtils.checkKey(view)) return;


    switch (view.getId()) {
      case R.id.tvStartRead:
        if (currentBook != null) {
          ReadUIActivity.start(this, currentBook.getBookId(), currentBook.getProgress());

        }
        break;
      case R.id.ivClose:
        finish();
        break;
      case R.id.ivShare:

        if (currentBook != null) {
          new XShare.Builder(this).setBookDetails(currentBook).createDialog().show();
        }
        break;
      // The shelf request needs a book, but the icon switch and animation run regardless, without
      // waiting for the result; onBookShelfChanged then updates the flag and shows the award
      // dialog or a toast.
      case R.id.ivLikeAdd:
        if (currentBook != null) {
          mPresenter.addToBookshelf(String.valueOf(currentBook.getBookId()));
        }
        svImage.setVisibility(View.VISIBLE);
        ivLikeAdd.setVisibility(View.GONE);
        // Re-initialised before each play so the "praise" animation starts over on repeated adds.
        likeAnimator.init();
        likeAnimator.enqueue("praise");
        break;
      case R.id.llRefresh:
        // Reloads similar books for the intent's book, not for the carousel's current book.
        mPresenter.loadSimilarBooks(String.valueOf(bookId));
        break;
      // Tapping the animation view removes the book and restores the add button straight away.
      case R.id.svImage:
        if (currentBook != null) {
          mPresenter.removeBook(String.valueOf(currentBook.getBookId()));
        }
        ivLikeAdd.setVisibility(View.VISIBLE);
        svImage.setVisibility(View.GONE);
        break;
      case R.id.ivLikeDel:
        if (currentBook != null) {
          mPresenter.removeBook(String.valueOf(currentBook.getBookId()));
        }
        svImage.setVisibility(View.GONE);
        ivLikeAdd.setVisibility(View.VISIBLE);
        ivLikeDel.setVisibility(View.GONE);
        break;
      // The drawer opens only after both the details and a catalogue have been shown.
      case R.id.clCatalog:

        if (currentBook != null && catalogues != null) {
          dlDrawerLayoutCatalogView.setInfo(false, currentBook, catalogues, false);
          dlDrawerLayout.openDrawer(GravityCompat.START);
        }
        break;
      case R.id.ivBannerClose:
        // The closed state is kept in AppFlags, so later showBookDetails calls keep the banner
        // hidden.
        AppFlags.getInstance().setDetailBannerClosed(true);
        rlBanner.setVisibility(View.GONE);
        break;
      case R.id.fl_download_container:
        if (currentBook != null) {
          // Opens batch unlocking for the current book starting at chapter 1.
          startActivity(new Intent(this, RkBatchLockChaptersActivity.class)
            .putExtra("RkBatchLockChaptersActivity.booId", currentBook.getBookId())
            .putExtra("RkBatchLockChaptersActivity.startChapter", 1));
        }
        break;
    }
  }

  private void onBannerClick(View v) {
    // Read into a local so the null check and the routing see the same banner.
    final BookDetailsBean.DiscoverBannerVO discoverBanner = this.discoverBanner;
    if (discoverBanner == null || TextUtils.isEmpty(discoverBanner.getCmd())) {

      return;
    }

    // Stops here when checkForceLogin returns true, so the banner command is not routed.
    if (ActivityNavigator.checkForceLogin()) {
      return;
    }

    DeepLinkRouter.handleUri(this, discoverBanner.getCmd());
  }

  @Override
  public void onBackPressed() {
    // 目录抽屉打开时先关闭抽屉
    if (dlDrawerLayout != null && !dlDrawerLayout.isDrawerOpen(dlDrawerLayoutCatalogView)) {
      // With the catalogue drawer closed, back leaves the screen; otherwise it only closes the
      // drawer.
      super.onBackPressed();
    } else {
      if (dlDrawerLayout != null) {
        dlDrawerLayout.closeDrawers();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes the drawer and lets the catalogue view release its resources when the screen is
    // destroyed.
    if (dlDrawerLayout != null) {
      dlDrawerLayout.closeDrawers();
    }

    if (dlDrawerLayoutCatalogView != null) {
      dlDrawerLayoutCatalogView.onDestroyView();
    }
  }

  @Override
  public void onBookShelfChanged(boolean isAdd, AddBookshelf addBookshelf) {
    if (currentBook != null) {
      currentBook.setOnBookshelf(isAdd);
    }
    if (isAdd) {
      if (addBookshelf != null && addBookshelf.getAwardAmount() > 0) {
        showAddLibraryDialog(addBookshelf.getAwardAmount());
      } else {
        showMessage(R.string.chapters_add_library_success);
      }
    }
  }

  @Override
  public void bookDetails(BookDetailsBean bookDetails) {
    showBookDetails(bookDetails);
    if (bookList != null) {
      for (BookDetailsBean bookDetailsBean : bookList) {
        if (bookDetailsBean.getBookId() == bookDetails.getBookId()) {
          bookDetailsBean.setOnBookshelf(bookDetails.isOnBookshelf());
        }
      }
    }
  }

  @Override
  public void bookDetailData(List<BookDetailsBean> bookList) {
    if (bookList != null && bookList.size() > 0) {
      hasBookData = true;
      this.bookList = bookList;
      if (firstLoad) {
        firstLoad = false;

        // First list: 2 books start on currentPage 0, while 5 start on startPage 2; after a swipe
        // both fields hold the selected position, so later lists return to that page.
        if (bookList.size() < 3) {
          mBanner.setStartPosition(currentPage);
        } else {
          mBanner.setStartPosition(startPage);
        }

      }
      // The adapter is created once; later lists only swap the data.
      if (bannerAdapter == null) {
        bannerAdapter = new CoverBannerAdapter(this, bookList);
        mBanner.setAdapter(bannerAdapter);
      } else {
        mBanner.setDatas(bookList);
      }


      // Only lists after the first scroll, smoothly, back to the remembered page; the first list
      // relies on the start position set above.
      if (bannerInitialized) {
        if (bookList.size() < 3) {
          mBanner.setCurrentItem(currentPage, true);
        } else {
          mBanner.setCurrentItem(startPage, true);
        }
      }

      // Shows the book at the same index the carousel was sent to.
      if (bookList.size() < 3) {
        showBookDetails(bookList.get(currentPage));
      } else {
        showBookDetails(bookList.get(startPage));
      }
      if (!bannerInitialized) {
        addBannerPageListener(bookList);
      }
      bannerInitialized = true;
      // A catalogue that arrived before this list is rendered now, because showCatalogues needs
      // bookList.
      if (bookCatalogues != null && !pageSelected) {
        showCatalogues(bookCatalogues);
      }
    }

  }

  @Override
  public void bookCatalogData(int nowChapter, List<CataloguesBean> cataloguesBeans) {
    this.bookCatalogues = cataloguesBeans;
    if (!pageSelected) {
      showCatalogues(this.bookCatalogues);
    }
  }

  @Override
  public void setRecommend(SimilarBookBean similarBookBeans) {
    // An empty result hides the header and the refresh button; the adapter still receives the
    // list.
    if (CollectionUtils.isEmpty(similarBookBeans.items)) {
      tvSimilarBooks.setVisibility(View.GONE);
      llRefresh.setVisibility(View.GONE);
    } else {
      tvSimilarBooks.setVisibility(View.VISIBLE);
      llRefresh.setVisibility(View.VISIBLE);
    }
    recommendAdapter.setList(similarBookBeans.items);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onBookEvent(BookDownloadEvent event) {
    int bookId = 0;
    if (bookList != null) {
      bookId = bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId();
    }
    if (event.bookId.equals("" + bookId)) {
      showCatalogues(bookCatalogues);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onBookUnlockEvent(ChapterUnlockEvent event) {

    if (Integer.parseInt(bookId) == event.bookId) {
      applyUnlockState(event.getStartChapter(), event.getEndChapter(), event.getUnlockType());
    }

  }

  @Override
  public boolean isSupportEventBus() {
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAddToLibraryEvent(BookStatusEvent event) {
    if (currentBook != null && currentBook.getBookId() == event.bookId) {
      currentBook.setOnBookshelf(event.onBookshelf);
      updateLikeState();
    }
  }

  /**
   * These account methods delegate to AccountHelper with this activity as the context.
   */
  @Override
  public String getUserToken() {
    return AccountHelper.getUserToken(this);
  }

  @Override
  public boolean isLogin() {
    return AccountHelper.isLogin(this);
  }

  @Override
  public void saveAccountInfo(LoginResultBean loginResultBean, boolean isResetUUID) {
    AccountHelper.saveAccountInfo(this, loginResultBean, isResetUUID);
  }

  @Override
  public void onBookUnshelve() {
    Bundle extras = new Bundle();
    extras.putInt("book_id", Integer.parseInt(bookId));
    ActivityNavigator.startActivityWithExtras(Utils.getApp(), NoFoundUIActivity.class, extras);
    finish();
  }

  /**
   * Marks chapters start..end, 1-based and inclusive, as free: start 3, end 5 sets list indices 2,
   * 3 and 4. Nothing changes when start is 0 or less or the catalogue holds fewer than end
   * chapters; unlock type 0 sets the coin-unlocked flag.
   */
  private void applyUnlockState(int start, int end, int swipType) {
    if (currentBook == null) {
      return;
    }

    boolean isCoinLock = swipType == 0;
    currentBook.setCoinUnlocked(isCoinLock);
    List<CataloguesBean> chapterList = currentBook.getCatalogues();
    if (start > 0 && chapterList.size() >= end) {
      for (int i = start; i <= end; i++) {
        chapterList.get(i - 1).setFree(true);
      }
    }
  }

  public void showAddLibraryDialog(int amount) {
    // The dialog is reused for the same amount and rebuilt when it changes: 50 then 50 reuses it,
    // while 50 then 80 builds a new one.
    if (addLibraryDialog == null || addLibraryDialogAmount != amount) {
      addLibraryDialogAmount = amount;
      addLibraryDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
        .setContentResId(R.layout.chapters_dialog_coin_award)
        .setText(R.id.tv_title, getResources().getString(R.string.chapters_added_to_library_award_n_bonus, amount))
        .setText(R.id.tv_left, getResources().getString(R.string.chapters_ok))
        .setText(R.id.tv_understand, getResources().getString(R.string.chapters_check))
        .setViewClick(R.id.tv_left, (view, dialog) -> {
          onAddLibraryOkClick(view, dialog);
        })
        .setViewClick(R.id.tv_understand, (view, dialog) -> {
          openWelfarePage(view, dialog);
        })
        .setWidth(305)
        .setHeight(0)
        .build();
    }
    UiUtils.showDialogSafely(addLibraryDialog);
  }

  private static void onAddLibraryOkClick(View view, View dialog) {
  }

  private void openWelfarePage(View view, View dialog) {
    // Opens the welfare web page with hideNav=1.
    ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1");
  }

  /**
   * Requires currentBook to be non-null; on-shelf shows only the remove icon, off-shelf only the
   * add icon, and the animation view is hidden either way.
   */
  private void updateLikeState() {
    if (currentBook.isOnBookshelf()) {
      svImage.setVisibility(View.GONE);
      ivLikeAdd.setVisibility(View.GONE);
      ivLikeDel.setVisibility(View.VISIBLE);
    } else {

      svImage.setVisibility(View.GONE);
      ivLikeAdd.setVisibility(View.VISIBLE);
      ivLikeDel.setVisibility(View.GONE);
    }
  }

  private void showBookDetails(BookDetailsBean book) {
    // Every caller's book becomes currentBook, including results fetched directly after a swipe.
    this.currentBook = book;
    // Progress 0 means reading has not started.
    tvStartRead.setText(book.getProgress() == 0
      ? R.string.chapters_start_reading : R.string.chapters_continue_reading);

    tvChaptersTotal.setText(book.getNowChapter() + " " + getString(R.string.chapters_txt_chapters));
    tvBookName.setText(book.getBookName());
    tvStateName.setText(book.getStateName());

    // 设置排名信息
    if (book.getRank() == 0 || TextUtils.isEmpty(book.getRankCidName())) {
      // The rank row needs both a non-zero rank and a category name.
      llTypes.setVisibility(View.GONE);
    } else {
      llTypes.setVisibility(View.VISIBLE);
      tvAdventureNum.setText(String.valueOf(book.getRank()));
      tvTypes.setText(" in " + book.getRankCidName());
    }

    // 设置阅读数据
    String nowReadCount = book.getNowReadCount();
    tvSeeNum.setText(nowReadCount);

    // 设置评分数据
    String score = book.getScore();
    tvScore.setText(score);

    // 设置评分
    rbStar.setStar(Float.parseFloat(book.getScore()));

    // getScore must hold a parseable float, because Float.parseFloat throws otherwise. A score
    // below 4, such as 3.9, shows the score text; 4.0 and above shows the rank percent.
    if (Float.parseFloat(book.getScore()) < 4) {
      tvScoreTextView.setVisibility(View.VISIBLE);
      llPercent.setVisibility(View.GONE);
    } else {
      llPercent.setVisibility(View.VISIBLE);
      tvScoreTextView.setVisibility(View.GONE);
      tvPercent.setText(book.getRankPercent());
    }

    // The banner needs a non-empty cover and must not have been closed.
    if (book.getDiscoverBannerVO() != null && !TextUtils.isEmpty(book.getDiscoverBannerVO().getCover())) {
      if (AppFlags.getInstance().isDetailBannerClosed()) {
        rlBanner.setVisibility(View.GONE);
      } else {
        rlBanner.setVisibility(View.VISIBLE);
        discoverBanner = book.getDiscoverBannerVO() ;
        ImageLoader.loadImageUrl(this, ivBanner, book.getDiscoverBannerVO().getCover(), 5);
      }
    } else {
      rlBanner.setVisibility(View.GONE);
    }

    // 设置书架状态
    updateLikeState();

    // 设置简介
    if (!TextUtils.isEmpty(book.getIntro())) {
      // The intro section is shown only for a non-empty intro, and tapping it expands or collapses
      // the text.
      clIntro.setVisibility(View.VISIBLE);
      tvIntro.setText(book.getIntro());
      tvIntro.setTextInvalidate(bannerInitialized);
      tvIntro.setOnClickListener(this::toggleIntro);
    } else {
      clIntro.setVisibility(View.GONE);
    }

    // 设置标签
    if (book.getTags() == null || book.getTags().size() == 0) {
      // Tags are hidden when the book has none, so the type tag is only added alongside real tags.
      clTags.setVisibility(View.GONE);
    } else {
      clTags.setVisibility(View.VISIBLE);

      typeTag = new BookDetailsBean.TagsBean();
      typeTag.setTagId(book.getCid());
      typeTag.setTagName(book.getTypes().isEmpty()
        ? "" : (String) book.getTypes().get(0));
      tagsAdapter.setNightMode(true);
      tagsAdapter.setList(book.getTags());
      // The type tag goes first, which is why openTagCategory and buildCategoryTags treat index 0
      // as the type.
      tagsAdapter.addData(0, typeTag);

      setupDiscoverTags(book);
    }

  }

  /**
   * The parameter is not read; both callbacks use the bookList field, so a newer list is seen
   * after setDatas.
   */
  private void addBannerPageListener(List<BookDetailsBean> bookList) {
    mBanner.addOnPageChangeListener(new OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        List<BookDetailsBean> bookList = MkDetailChaptersActivity.this.bookList;
        // pageSelected defers catalogue rendering until the swipe settles, and both page fields
        // remember this position for the next carousel list.
        pageSelected = true;
        currentPage = position;
        startPage = position;

        if (bookList != null && bookList.size() > 0 && position < bookList.size()) {

          // Details are fetched right away, bypassing the presenter, so the text under the cover
          // changes before scrolling stops.
          requestBookDetails("" + bookList.get(position).getBookId());
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // Once idle, the unlock button, similar books and catalogue are requested for the item the
        // carousel settled on; bookList must be set by then.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
          pageSelected = false;

          List<BookDetailsBean> bookList = MkDetailChaptersActivity.this.bookList;
          int position = mBanner.getViewPager2().getCurrentItem();
          mPresenter.loadBatchUnlockButton(bookList.get(position).getBookId());

          mPresenter.loadSimilarBooks(String.valueOf(bookList.get(position).getBookId()));
          mPresenter.loadCatalogues(bookList.get(position).getBookId());
        }
      }
    });


  }

  private void requestBookDetails(String bookId) {
    // Calls the service directly and runs it through the PageLoaderBridge loader transformer.
    ServiceManager.getInstance().getService()
      .getBookDetails(bookId)
      .compose(PageLoaderBridge.getInstance().asLoader())
      .subscribe(
        response -> onBookDetailsResponse((HttpResponse<BookDetailsBean>) response),
        throwable -> logError(throwable)
      );
  }

  private void onBookDetailsResponse(HttpResponse<BookDetailsBean> response) {
    // Codes 0 and 200 count as success; other codes are ignored without a message.
    if (response.getCode() == 0 || response.getCode() == 200) {
      showBookDetails(response.getData());
    }
  }

  private static void logError(Throwable throwable) {
    // Failures are only logged; the previous book stays on screen.
    LogUtils.e(throwable.getMessage());
  }

  @Override
  public void showLoadingDialog() {
    // Shows the opaque loading state; the view may be null, so each helper checks it first.
    if (emptyErrorView == null) {
      return;
    }
    emptyErrorView.setVisibility(View.VISIBLE);
    emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
  }

  @Override
  public void hideLoadingDialog() {
    if (emptyErrorView == null) {
      return;
    }
    emptyErrorView.setVisibilityGone();
  }

  private void showNoDataView() {
    if (emptyErrorView == null) {
      return;
    }
    // The same view in its transparent loading mode, used by onResume to cover the reload.
    emptyErrorView.setVisibility(View.VISIBLE);
    emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING_TRANSPARENT);
  }

  @Override
  public void showEmptyErrorView(String message, String state) {
    if (emptyErrorView == null) {
      return;
    }
    emptyErrorView.setVisibility(View.VISIBLE);
    emptyErrorView.showEmptyView(message, state);
    // The retry button is bound each time the error view is shown.
    emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
  }

  private void onRetryClick(View view) {
    if (antiShakeUtils.checkKey(view)) {
      return;
    }
    // Retry reloads details and the catalogue wrapper only; similar books are not requested again.
    showLoadingDialog();
    mPresenter.loadBookDetail(bookId);
    mPresenter.loadCataloguesWrapper(bookId);
  }

  @Override
  public void showMessage(int messageResId) {
    ErrorViewHelper.showMessageCode(this, messageResId);
  }

  @Override
  public void showMessage(String message) {
    ErrorViewHelper.showMessageText(this, message);
  }

  @Override
  public void showMessage(String errorCode, int messageResId) {
    ErrorViewHelper.showMessageIfNotNetwork(this, errorCode, messageResId);
  }

  public void showLoadingDialog(int statusCode) {
    // Shows the error for statusCode through ErrorViewHelper; the loading view is not touched.
    ErrorViewHelper.showErrorCode(this, statusCode);
  }

  @Override
  public EmptyErrorView getErrorView() {
    return emptyErrorView;
  }

  @Override
  public void hideEmptyErrorView() {
    ErrorViewHelper.hideErrorView(this);
  }

  /**
   * The first-chapter preview shows only when the list is non-empty and PageLoader returns text
   * for it. The book id comes from the banner's current item, so the preview is hidden until
   * bookList is set.
   */
  public void showCatalogues(List<CataloguesBean> chapterList) {

    // Stored even when null, and clCatalog only opens the drawer when this is non-null.
    this.catalogues = chapterList;

    if (chapterList != null) {
      if (chapterList.size() > 0 && bookList != null){
        CataloguesBean firstChapter = chapterList.get(0);
        // The preview uses the carousel's current book, which can differ from the intent's book
        // after a swipe.
        int centerPosition = mBanner.getViewPager2().getCurrentItem();
        int bookId = bookList.get(centerPosition).getBookId();

        String chapterText = PageLoader.getInstance().getChapterText(bookId, firstChapter);
        if (!TextUtils.isEmpty(chapterText)) {
          clChapterOneContent.setVisibility(View.VISIBLE);
          tvContent.setText(chapterText);
        } else {
          clChapterOneContent.setVisibility(View.GONE);
        }
      }else {
        clChapterOneContent.setVisibility(View.GONE);
      }

    }else {
      clChapterOneContent.setVisibility(View.GONE);
    }

  }

}
