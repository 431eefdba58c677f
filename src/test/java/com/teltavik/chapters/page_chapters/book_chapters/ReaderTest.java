package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookPageMenu;
import com.teltavik.chapters.page_chapters.book_chapters.widget.SimulationLayoutManager;
import com.teltavik.chapters.page_chapters.book_chapters.widget.commontab.CommonTabLayout;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookCopyrightView;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import app.page.PageStyle;
import app.reader.ReaderSettings;
import app.settings.ReadSettings;
import app.util.UserPrefs;

import app.db.ReadHistoryManager;
import book.reader.ReadTimeManager;
import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;
import app.page.TextLine;
import stubs.backend.Account;
import stubs.backend.State;

/**
 * The reader from the detail page's start-reading: reading (with the copyright page), its menus,
 * the read reward and the read time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {

    private static final String NAME = "The Lighthouse Keeper's Daughter";

    /** The reader as the detail page's start-reading opens it. */
    static ActivityController<ReadUIActivity> openReader() throws Exception {
        MkDetailChaptersActivity detail = BookTestSupport.openLoadedDetail(101, NAME);
        AppHost.waitFor(() -> detail.clChapterOneContent.getVisibility() == View.VISIBLE, 15_000);
        detail.tvStartRead.performClick();
        Intent read = Shadows.shadowOf(detail).getNextStartedActivity();
        ActivityController<ReadUIActivity> controller = Robolectric.buildActivity(ReadUIActivity.class, read).setup();
        ReadUIActivity reader = controller.get();
        AppHost.waitFor(() -> reader.adapter.getItemCount() > 1 && reader.mPageView.getChildCount() > 0, 20_000);
        return controller;
    }

    /** The text the page view's BookTextViews draw. */
    static String shownText(ReadUIActivity reader) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < reader.mPageView.getChildCount(); i++) {
            BookTextView text = reader.mPageView.getChildAt(i).findViewById(com.teltavik.chapters.R.id.tv_content);
            if (text != null && text.page != null && text.page.getLines() != null) {
                for (Object line : text.page.getLines()) {
                    out.append(((TextLine) line).getText()).append(' ');
                }
            }
        }
        return out.toString();
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Chapter 1 is downloaded, paginated and shown; pausing saves the place. */
    @Test
    public void startReadingShowsTheChapterAndPauseSavesProgress() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        ActivityController<ReadUIActivity> controller = openReader();
        ReadUIActivity reader = controller.get();

        // The window holds chapter 1 (no chapter before it) and the downloaded chapter 2.
        assertEquals(1, reader.adapter.getItem(0).getChapterNum());
        assertEquals(2, reader.adapter.getItem(reader.adapter.getItemCount() - 1).getChapterNum());
        // Chapter 1 opens on the book's copyright page with its author.
        BookCopyrightView copyright = reader.mPageView.getChildAt(0).findViewById(com.teltavik.chapters.R.id.copyright_view);
        assertEquals("@Mara Ellison", copyright.authorView.getText().toString());
        assertEquals(View.VISIBLE, copyright.copyrightView.getVisibility());

        // Scrolling on (scroll mode) brings the chapter's first text page and makes it current.
        reader.mPageView.scrollBy(0, reader.mPageView.getHeight());
        AppHost.waitFor(() -> shownText(reader).length() > 0, 10_000);
        String chapter = state.catalog.book(101).chapter(1).text;
        String words = chapter.substring(0, chapter.indexOf(' ', 20));
        assertTrue(shownText(reader).replace("  ", " ").contains(words));
        assertEquals(View.GONE, reader.emptyErrorView.getVisibility());
        // The first open shows the scroll guide over the menus; a tap clears it for good.
        tap(reader.mBookGuideView);
        assertFalse(ReaderSettings.getInstance().isVerticalGuideTips());
        AppHost.screenshot(reader, "target/reader.png");

        // Opening saved chapter 1 at 0 %; pausing on the text page saves that page's place.
        double percent = reader.adapter.getItem(reader.lastVisiblePosition).getProgress();
        assertTrue(percent > 0);
        controller.pause();
        AppHost.waitFor(() -> state.historyOf(account.id).get(101).percent == percent, 15_000);
        assertEquals(1, state.historyOf(account.id).get(101).chapter);
        AppHost.waitFor(() -> {
            try {
                ReadHistoryBean saved = ReadHistoryManager.getInstance().getReadHistory(101);
                return saved != null && saved.getPercent() == percent && saved.getProgress() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 15_000);
    }

    /** Size, spacing, font, flip mode, background, brightness, auto-read, more dialog and night. */
    @Test
    public void menusChangeAndKeepTheReadingSettings() throws Exception {
        BookTestSupport.startSignedIn();
        ReadUIActivity reader = openReader().get();
        BookPageMenu menu = reader.mPageMenu;

        menu.mBottomMenu.findViewById(R.id.iv_setting).performClick();
        assertEquals(View.VISIBLE, menu.mSettingMenu.getVisibility());
        for (int i = 0; i < 6; i++) {
            menu.mSettingMenu.findViewById(R.id.tv_text_size_add).performClick();
        }
        assertEquals(20, ReaderSettings.getInstance().getTextSize());
        assertEquals(SizeUtils.dp2px(20), (int) PageStyle.getInstance().getTextPaint().getTextSize());
        menu.mSettingMenu.findViewById(R.id.iv_spacing_add).performClick();
        assertEquals(1.0f, ReaderSettings.getInstance().getSpacingRatio(), 0.01f);
        View spacingMinus = menu.mSettingMenu.findViewById(R.id.iv_spacing_minus);
        for (int i = 0; i < 5; i++) {
            spacingMinus.performClick();
        }
        assertEquals(0.2f, ReaderSettings.getInstance().getSpacingRatio(), 0.01f);
        assertEquals(0.2f, spacingMinus.getAlpha(), 0.01f);

        CommonTabLayout fonts = menu.mSettingMenu.findViewById(R.id.tab_common_fonts);
        fonts.getChildAt(2).performClick();
        assertEquals(2, ReaderSettings.getInstance().getTextFont());
        assertEquals(PageStyle.getInstance().typefaces.get(2), PageStyle.getInstance().getTextPaint().getTypeface());

        CommonTabLayout modes = menu.mSettingMenu.findViewById(R.id.sliding_view_over_type);
        modes.getChildAt(1).performClick();
        assertEquals(1, ReaderSettings.getInstance().getPageModePref());
        assertTrue(reader.mPageView.getLayoutManager() instanceof SimulationLayoutManager);

        RecyclerView styles = menu.mSettingMenu.findViewById(R.id.recycler_background);
        AppHost.idle(100);
        styles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("#D7BB9B", ReaderSettings.getInstance().getPageStyle().getBackgroundColor().getColorCover());
        assertFalse(ReaderSettings.getInstance().isDarkMode());

        SeekBar brightness = menu.mSettingMenu.findViewById(R.id.seek_bar_brightness);
        brightness.setProgress(128);
        assertEquals(128, UserPrefs.getInt2("shared_book_brightness", 0));
        assertEquals(128 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.01f);

        // Auto-read scrolls in scroll mode; a tap opens its speed dialog, whose exit restores the mode.
        menu.mSettingMenu.findViewById(R.id.ll_auto_read).performClick();
        assertTrue(reader.mPageView.isAutoRead());
        assertEquals(2, ReaderSettings.getInstance().getPageModePref());
        AppHost.idle(100);
        tap(reader.mPageView);
        View speed = AppHost.windows().get(AppHost.windows().size() - 1);
        ((SeekBar) speed.findViewById(R.id.seek_bar_read_speed)).setProgress(20);
        speed.findViewById(R.id.tv_claim).performClick();
        assertEquals(20, ReadSettings.getInstance().getScrollSpeed());
        AppHost.idle(100);
        tap(reader.mPageView);
        AppHost.windows().get(AppHost.windows().size() - 1).findViewById(R.id.tv_exit).performClick();
        assertFalse(reader.mPageView.isAutoRead());
        assertEquals(1, ReaderSettings.getInstance().getPageModePref());

        menu.mTopMenu.findViewById(R.id.fl_more).performClick();
        assertTrue(reader.bonusDialog.isShowing());
        reader.bonusDialog.findViewById(R.id.iv_dismiss).performClick();
        assertFalse(reader.bonusDialog.isShowing());

        menu.mBottomMenu.findViewById(R.id.iv_night).performClick();
        assertTrue(ReaderSettings.getInstance().isDarkMode());
        // The pages are laid out again in the new size and font and still show the chapter.
        AppHost.waitFor(() -> reader.adapter.getItemCount() > 1 && reader.emptyErrorView.getVisibility() == View.GONE, 10_000);
    }

    /** The read reward, then the read time: the 30-minute read task completes and pays what it shows (+20); the reporter sends every 20 s. */
    @Test
    public void readingCompletesTheReadTaskAndReportsReadingTime() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        String today = account.id + ":" + LocalDate.now();
        state.readSeconds.put(today, 1797);
        state.readTasksClaimed.put(today, new TreeSet<>(Arrays.asList(0, 1)));
        int bonus = account.bonus;
        ReadUIActivity reader = openReader().get();

        // The task timer counts real seconds; the progress view's steps are posted with delays.
        AppHost.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return account.bonus == bonus + 20;
        }, 20_000);
        assertTrue(ReadTimeManager.getInstance().allTasks.get(2).isDone());
        reader.readTaskProgressView.findViewById(R.id.top_view).performClick();
        AppHost.idle(200);
        assertTrue(AppHost.texts(reader).contains("5 min"));

        // ReadTimeReporter ticks on the main looper each second and reports the session at 20 s.
        int before = state.readSeconds.get(today);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        AppHost.waitFor(() -> state.readSeconds.get(today) > before, 10_000);
        assertEquals(before + 20, (int) state.readSeconds.get(today));
        AppHost.waitFor(() -> UserPrefs.getInt2("read_total_time", 0) >= 20, 10_000);
    }

    /** With no reply in 8 s the reader loads once more, and after 8 s more shows the error view. */
    @Test
    public void aSilentServerIsRetriedOnceThenShowsTheErrorView() throws Exception {
        BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            ReadUIActivity reader;
            // The stand-in answers nothing while the test holds its state.
            synchronized (state) {
                Intent read = new Intent(RuntimeEnvironment.getApplication(), ReadUIActivity.class)
                        .putExtra("book_id", 101).putExtra("book_chapter", 1);
                reader = Robolectric.buildActivity(ReadUIActivity.class, read).setup().get();
                Thread.sleep(1000); // the timer is subscribed on an io thread
                clock.advanceTimeBy(8, TimeUnit.SECONDS);
                ShadowLooper.idleMainLooper();
                // Still loading: the view shows its loading state, not the error.
                View error = reader.emptyErrorView.findViewById(R.id.ll_empty_container);
                assertEquals(View.GONE, error.getVisibility());
                Thread.sleep(1000); // the timer is subscribed on an io thread
                clock.advanceTimeBy(8, TimeUnit.SECONDS);
                ShadowLooper.idleMainLooper();
                assertEquals(View.VISIBLE, error.getVisibility());
                assertEquals(View.VISIBLE, reader.emptyErrorView.getBtnAction().getVisibility());
            }
            AppHost.waitFor(() -> reader.adapter.getItemCount() > 1, 20_000);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
