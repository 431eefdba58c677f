package com.teltavik.chapters.page_chapters.book_chapters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ChapterUnlockView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.page.TextLine;
import app.page.TxtPage;

/** What the unlock tests share: the reader's unlock page and a chapter's text pages. */
final class UnlockTestSupport {

    private UnlockTestSupport() {
    }

    /** The reader as the detail page opens it: book 101 at this chapter. */
    static ActivityController<ReadUIActivity> reader(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadUIActivity.class)
                .putExtra("book_id", 101).putExtra("book_chapter", chapter);
        return Robolectric.buildActivity(ReadUIActivity.class, intent).setup();
    }

    /** Waits for the reader to show an unlock page and returns its ChapterUnlockView. */
    static ChapterUnlockView unlockView(ReadUIActivity activity) {
        View[] found = new View[1];
        AppHost.waitFor(() -> {
            RecyclerView pages = activity.mPageView;
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1080, 1920);
            for (int i = 0; i < pages.getChildCount(); i++) {
                View unlock = pages.getChildAt(i).findViewById(R.id.chapter_unlock_view);
                if (unlock != null && unlock.isShown()) {
                    found[0] = unlock;
                    return true;
                }
            }
            return false;
        }, 15_000);
        return (ChapterUnlockView) found[0];
    }

    /** The text of the chapter's text pages in the reader's adapter. */
    static String textOf(ReadUIActivity activity, int chapter) {
        StringBuilder out = new StringBuilder();
        for (TxtPage page : activity.adapter.getItems()) {
            if (page.getPageType() == 0 && page.getChapterNum() == chapter && page.getLines() != null) {
                for (Object line : page.getLines()) {
                    out.append(((TextLine) line).getText());
                }
            }
        }
        return out.toString();
    }
}
