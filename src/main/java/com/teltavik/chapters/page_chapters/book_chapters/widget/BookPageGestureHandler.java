/*
 * Turns the taps and flings decoded by BookPageView's gesture listener into page moves on that
 * view. A tap first goes through onTapInterrupt, which opens the speed setter and consumes the tap
 * while auto-reading. Otherwise a zone tap moves one page in the way the current pageMode needs:
 * mode 4 jumps, mode 0 smooth-scrolls and mode 1 asks the simulation layout manager. Flings act
 * only in mode 4. At the first or last page, the next and previous handlers report
 * onPageEdgeReached to the view's listener instead of moving.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.view.View;

public class BookPageGestureHandler extends BookPageView.GestureTouchListener {

    private final BookPageView pageView;

    public BookPageGestureHandler(BookPageView view, Context context) {
        // GestureTouchListener is an inner class of BookPageView, so the enclosing view must be
        // named in this qualified super call; the same view is kept for the page moves below.
        view.super(context);
        pageView = view;
    }

    @Override
    public boolean onTapInterrupt(View view, int position) {
        if (pageView.isAutoRead()) {
            pageView.showScrollSpeedSetter();
            return true;
        }
        return false;
    }

    @Override
    public void onCenterTap(View view, int position) {
        if (pageView.onPageEventListener != null) {
            pageView.onPageEventListener.onCenterTapped();
        }
    }

    @Override
    public void onNextZoneTap(View view, int position) {
        if (pageView.getAdapter() == null) return;
        // Moves only while a later item exists: with 10 items, position 8 goes to 9, while
        // position 9 reports the forward edge. Any pageMode other than 0, 1 or 4 makes no move
        // here.
        if (position < (pageView.getAdapter().getItemCount() -1)) {
            if (4 == pageView.pageMode) {
                pageView.scrollToPosition(position + 1);
            } else if (pageView.pageMode == 0) {
                pageView.smoothScrollToPosition(position + 1);
            } else if (pageView.pageMode == 1) {
                pageView.simulationLayoutManager.nextPage();
            }

        } else {
            if (pageView.onPageEventListener != null) {
                pageView.onPageEventListener.onPageEdgeReached(position, true);
            }
        }
    }

    @Override
    public void onPrevZoneTap(View view, int position) {
        // Position 0 is the first page, so a backward tap there reports the edge with isNext
        // false.
        if (position > 0) {
            if (4 == pageView.pageMode) {
                pageView.scrollToPosition(position - 1);
            } else if (pageView.pageMode == 0) {
                pageView.smoothScrollToPosition(position - 1);
            } else if (pageView.pageMode == 1) {
                pageView.simulationLayoutManager.prevPage();
            }
        } else {
            if (pageView.onPageEventListener != null) {
                pageView.onPageEventListener.onPageEdgeReached(position, false);
            }
        }
    }

    @Override
    public void onNextZoneFling(View view, int position) {
        // Flings act only in mode 4, whose layout manager refuses horizontal scrolling, so a fling
        // there must be turned into an explicit one-page jump.
        if (4 != pageView.pageMode) return;

        if (pageView.getAdapter() == null) return;
        if (position < (pageView.getAdapter().getItemCount() -1)) {
            if (4 == pageView.pageMode) {
                pageView.scrollToPosition(position + 1);
            }
        } else {
            if (pageView.onPageEventListener != null) {
                pageView.onPageEventListener.onPageEdgeReached(position, true);
            }
        }
    }

    @Override
    public void onPrevZoneFling(View view, int position) {
        if (4 != pageView.pageMode) return;

        if (pageView.getAdapter() == null) return;
        if (position > 0) {
            if (4 == pageView.pageMode) {
                pageView.scrollToPosition(position - 1);
            }
        } else {
            if (pageView.onPageEventListener != null) {
                pageView.onPageEventListener.onPageEdgeReached(position, false);
            }
        }
    }

}
