/*
 * Shows the screen reached after the last chapter of a book: a title, a status line, a horizontal
 * list of recommended books with a detail pane, and a button that either adds the book to the
 * library or opens the main screen. The static start methods pack the book id, name, completion
 * state and shelf flag into extras, and createPresenter copies them into fields before initView
 * and initData read them. initData asks ChaptersPresenter for recommendations, which come back
 * through loadLastReadRecommendSuccess; addBookshelf results come back through addSelfSuccess.
 * Selecting a recommendation stores it in selectedItem, which the pull-to-refresh gesture then
 * opens in the reader.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.MyCustomDialog;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.LastReadRecommend;
import com.teltavik.chapters.page_chapters.book_chapters.bean.RecommendData;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import app.reader.chapters.BookshelfAddView;
import presenter.ChaptersPresenter;
import app.ui.ErrorViewHelper;
import app.util.ActivityNavigator;
import app.util.UiUtils;
import app.config.AppUrls;

import chapters.adapter.LastReadRecommendAdapter;
import chapters.adapter.LastTagsAdapter;
import chapters.binding.ActivityReadLastBinding;

import app.event.BookStatusEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RkTailChaptersActivity extends BaseMvpActivity<ChaptersPresenter> implements
        BookshelfAddView {

    /**
     * Book name shown as the screen title; null when the extra was not supplied.
     */
    public String bookName;
    /**
     * Zero selects the all-chapters-read message in initView; any other value selects the
     * new-chapter-coming message.
     */
    public int bookState = 0;  //书籍完结状态
    public int bookId = 0;
    /**
     * Decides what a tap on the library button does: true navigates to the main screen, false asks
     * the presenter to add the book; addSelfSuccess flips it to true.
     */
    public boolean onShelf = false;//是否添加

    public LastTagsAdapter tagAdapter;
    public LastReadRecommendAdapter recommendAdapter;
    /**
     * Set by the recommend list's selection listener and read by onContinueReading; it stays null
     * until a selection happens, and while it is null pulling to continue opens nothing.
     */
    public LastReadRecommend.LastReadRecommendItem selectedItem;
    /**
     * Built on first use by showAddLibraryDialog and reused on later calls.
     */
    public MyCustomDialog addLibraryDialog;

    public ActivityReadLastBinding binding;

    /**
     * The four extra keys written here must match those read in createPresenter; a missing key
     * falls back to 0, null or false there.
     */
    public static void start(Context context, int bid, String bname, int state, boolean
            addBookShelf) {
        Bundle extras = new Bundle();
        extras.putInt("book_id", bid);
        extras.putString("book_name", bname);
        extras.putInt("book_state", state);
        extras.putBoolean("is_on_shelf", addBookShelf);
        ActivityNavigator.startActivityWithExtras(context, RkTailChaptersActivity.class, extras);
    }

    /**
     * Writes the same extras as the other overload, taken from a loaded book detail bean.
     */
    public static void start(Context context, BookDetailsBean bookbase) {
        Bundle extras = new Bundle();
        extras.putInt("book_id", bookbase.getBookId());
        extras.putString("book_name", bookbase.getBookName());
        extras.putInt("book_state", bookbase.getState());
        extras.putBoolean("is_on_shelf", bookbase.isOnBookshelf());
        ActivityNavigator.startActivityWithExtras(context, RkTailChaptersActivity.class, extras);
    }

    @Override
    public void initContentView() {
        binding = ActivityReadLastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onAfterCreate() {
        initView();
        initData();
    }

    @Override
    public ChaptersPresenter createPresenter() {
        // Extras are copied into fields here because initView and initData, run from
        // onAfterCreate, read these fields rather than the intent.
        bookId = getIntent().getIntExtra("book_id", 0);
        bookName = getIntent().getStringExtra("book_name");
        bookState = getIntent().getIntExtra("book_state", 0);
        onShelf = getIntent().getBooleanExtra("is_on_shelf", false);

        return new ChaptersPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void initData() {
        mPresenter.loadLastReadRecommend(bookId);
    }

    public final void initView() {
        binding.titleView.setTitle(bookName);
        // With the default state of 0 the screen shows the all-chapters-read text.
        binding.tvDiscoverMore.setText(bookState == 0 ? R.string
                .chapters_all_the_chapters_have_been_read : R.string
                .chapters_new_chapter_is_coming_soon);

        binding.tvSimilarBooks.setText(onShelf ? R.string
                .chapters_discover_more : R.string.chapters_add_to_library);

        binding.titleView.setOnBackClickListener(() -> finish());

        binding.recyclerRecommend.setLayoutManager(new LinearLayoutManager(this, RecyclerView
                .HORIZONTAL, false));

        recommendAdapter = new LastReadRecommendAdapter();
        binding.recyclerRecommend.setAdapter(recommendAdapter);

        // Selection, not click, drives the detail pane: each selected position is looked up in the
        // adapter and passed to showBookInfo.
        binding.recyclerRecommend.setOnItemSelectedListener(this::onRecommendSelected);
        //获取图片
        ChapterImageLoader.loadLocalImage(binding.ivArrowUp, "chapters_ic_book_detail_up");

        // A click opens the detail page for the tapped book, passing only its id; a null item is
        // ignored.
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);


        tagAdapter = new LastTagsAdapter(null);
        binding.recyclerTag.setAdapter(tagAdapter);
        binding.recyclerTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView
                .HORIZONTAL, false));

        // The refresh gesture is used as a continue-reading action rather than to reload data.
        binding.smartRefreshLayout.setOnRefreshListener(this::onContinueReading);

        // Taps are debounced and routed to onClick, which acts only for a view whose id is
        // tv_to_library.
        ClickUtils.applyGlobalDebouncing(binding.tvSimilarBooks, this::onClick);
    }


    private void onRecommendSelected(int position) {
        selectedItem = recommendAdapter.getItem(position);
        showBookInfo(selectedItem);
    }

    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        LastReadRecommend.LastReadRecommendItem item = recommendAdapter.getItem(position);
        if (item != null) {
            Bundle extras = new Bundle();
            extras.putInt("book_id", item.getBookId());
            ActivityNavigator.startActivityWithExtras(this, MkDetailChaptersActivity.class,
                    extras);
        }
    }

    private void onContinueReading(RefreshLayout refreshLayout) {
        // The refresh indicator is dismissed after 500 ms whether or not a book is opened.
        refreshLayout.finishRefresh(500);
        if (selectedItem != null) {
            ReadUIActivity.start(this, selectedItem.getBookId(), 1);
        }
    }


    @Override
    public void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> last) {
        // Replaces the whole recommendation list with the presenter's result.
        recommendAdapter.setList(last);
        binding.recyclerRecommend.smoothScrollBy(1, 1);
    }

    public void setRecommend(RecommendData recommend) {
        // The note is hidden when the item list is null or empty and shown otherwise.
        if(recommend.getItems() == null|| recommend.getItems().size() == 0){
            binding.tvNote.setVisibility(View.GONE);
        }else {
            binding.tvNote.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick()
    public void onClick(View v) {

        // If the book is already on the shelf, the main activity is started with argument 1;
        // otherwise the add request goes out and the UI changes only when addSelfSuccess is called
        // back.
        if (v.getId() == R.id.tv_to_library) {
            if (onShelf) {
                RkMainChaptersActivity.start(this, 1);
            } else {
                mPresenter.addBookshelf(bookId);
            }
        }
    }

    @Override
    public void addSelfSuccess(AddBookshelf bookshelf) {
        // Marking the book as shelved first means a later tap on the button navigates instead of
        // adding the book again.
        onShelf = true;

        binding.tvSimilarBooks.setText(R.string.chapters_discover_more);

        // 提示已加入书架
        UiUtils.showToastById(R.string.chapters_add_to_library_success);
        // Screens subscribed to the default EventBus learn that this book is now on the shelf.
        EventBus.getDefault().post(new BookStatusEvent(bookId, true));

        // A null result or an award of 0 or less falls back to a plain success message; only a
        // positive amount opens the award dialog.
        if (bookshelf != null && 0 < bookshelf.getAwardAmount()) {
            showAddLibraryDialog(bookshelf.getAwardAmount());
        } else {
            showMessage(R.string.chapters_add_library_success);
        }
    }


    public void showAddLibraryDialog(int awardAmount) {
        // The title with the award amount is formatted only when the dialog is first built, so
        // later calls show the amount passed on the first call.
        if (addLibraryDialog == null) {
            addLibraryDialog = new MyCustomDialog.Builder(this, R.style
                    .translate_no_tittle_dialog)
                    .setContentResId(R.layout.chapters_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string
                            .chapters_added_to_library_award_n_bonus, awardAmount))
                    .setText(R.id.tv_left, getResources().getString(R.string.chapters_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string
                            .chapters_check))
                    .setViewClick(R.id.tv_left, (view, v) -> onAwardDialogLeftClick(view, v))
                    .setViewClick(R.id.tv_understand, (view, v) -> onWelfareClick(view, v))
                    .setWidth(305)
                    .setHeight(0)
                    .build();
        }
        UiUtils.showDialogSafely(addLibraryDialog);
    }

    public static void onAwardDialogLeftClick(View v, View dialog) {
    }

    //点击弹窗跳转福利页
    private void onWelfareClick(View v, View dialog) {
        // Opens the welfare page by appending a hash route with hideNav=1 to the H5 base URL.
        ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1");
    }


    /**
     * 展示简介
     */
    public void showBookInfo(LastReadRecommend.LastReadRecommendItem recommendItem) {
        // Any exception, such as the NullPointerException a null item would raise, is caught and
        // printed so a bad item does not close the screen.
        try {
            binding.tvBookName.setText(recommendItem.getBookName());

            // Only a null tag list hides the tag row; an empty list keeps the row visible with no
            // tags.
            if (recommendItem.getTags() == null) {
                binding.recyclerTag.setVisibility(View.GONE);
            } else {
                binding.recyclerTag.setVisibility(View.VISIBLE);
                tagAdapter.setList(recommendItem.getTags());
            }
            binding.tvIntro.setText(recommendItem.getIntro());
            binding.tvIntro.setTextInvalidate(false);
            // The listener is set again on every selection; each tap toggles the intro between
            // expanded and collapsed.
            binding.tvIntro.setOnClickListener(this::toggleIntroExpand);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换简介展开状态
     */
    private void toggleIntroExpand(View view) {
        binding.tvIntro.toggle();
    }


    @Override
    public EmptyErrorView getErrorView() {
        // The loading, error and message methods below each delegate to ErrorViewHelper with this
        // activity, so their visible behaviour is defined there.
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void showEmptyErrorView(String errorTitle, String errorDesp) {
        ErrorViewHelper.showErrorView(this, errorTitle, errorDesp);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    public void showLoadingDialog(int msgId) {
        ErrorViewHelper.showErrorCode(this, msgId);
    }

    @Override
    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, code);
    }

    @Override
    public void showMessage(int msgId) {
        ErrorViewHelper.showMessageCode(this, msgId);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }
}
