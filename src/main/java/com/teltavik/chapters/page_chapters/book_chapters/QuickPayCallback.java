/*
 * Result listener that ChapterUnlockListener gives the quick-pay dialog; it keeps that listener,
 * and its success and close callbacks run no code.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import com.teltavik.chapters.page_chapters.book_chapters.dialog.QuickPayDialog;

public class QuickPayCallback implements QuickPayDialog.PayResultListener {

    private final ChapterUnlockListener unlockListener;

    public QuickPayCallback(ChapterUnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    @Override
    public void onPaySucceeded() {
    }

    @Override
    public void onPayClosed() {
    }
}
