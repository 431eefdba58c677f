package com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {
    fun showSafely(manager: FragmentManager) {
        // Skips showing when already added or resumed, so a dialog is not shown twice.
        if (!isResumed && !isAdded)
            super.showNow(manager, this.javaClass.simpleName)
    }

    override fun dismiss() {
        // Dismissing a fragment that is not added is ignored.
        if (isAdded) {
            super.dismiss()
        }
    }
}
