/*
 * Style helpers for dialogs. applyCenterDialogStyle makes a plain Dialog's window a transparent,
 * dimmed, centred, full-width panel, and applyFullScreenStyle sets a DialogFragment's style and
 * makes it cancelable.
 */
package com.teltavik.chapters.kotlin_chapters.ext_chapters

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.teltavik.chapters.R

/**
 * 通用居中 Dialog 样式
 */
fun Dialog.applyCenterDialogStyle(dimAmount: Float) {
    // requestWindowFeature must run before the dialog's content is set, or the platform throws;
    // window is assumed to be non-null throughout.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window!!.setBackgroundDrawable(ColorDrawable(0))
    window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window!!.setDimAmount(dimAmount)
    window!!.setGravity(Gravity.CENTER)
    setCanceledOnTouchOutside(true)
    window!!.setWindowAnimations(R.style.center_dialog_anim_style)
    window!!.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

/**
 * 通用全屏样式 DialogFragment
 */
fun DialogFragment.applyFullScreenStyle() {
    // setStyle only takes effect if it is called before the fragment creates its dialog.
    setStyle(
        DialogFragment.STYLE_NO_TITLE,
        R.style.DialogFragmentFullScreen
    )
    isCancelable = true
}
