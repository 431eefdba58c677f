package com.teltavik.chapters.page_chapters.book_chapters;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.page_chapters.book_chapters.widget.BookPageView;

import app.analytics.Analytics;

/**
 * Reports to analytics each time the reader's page view comes to rest on a page.
 */
final class ReadViewTracker {
    private ReadViewTracker() {
    }

    static void attach(BookPageView pageView) {
        pageView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Analytics.logEvent("read_page_view");
                }
            }
        });
    }
}
