/*
 * Shows a centred tips dialog whose layout follows the reader's dark mode setting. onCreateView
 * inflates either the day or the night binding. onViewCreated reads the setting again to attach
 * the close click to that same binding. Both handlers dismiss through the base class, which does
 * nothing when the dialog is not added.
 */
package com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.reader.ReaderSettings
import chapters.binding.PassCardTipsDialogBinding
import chapters.binding.PassCardTipsNightBinding
import com.teltavik.chapters.kotlin_chapters.ext_chapters.applyCenterDialogStyle

//Pass卡使用说明

class PassCardTipsDialog : BaseDialogFragment() {
    /**
     * Only one of the two bindings is set on each instance, and reading the other throws because
     * it is lateinit.
     */
    lateinit var mBinding: PassCardTipsDialogBinding
    lateinit var mBindingNight: PassCardTipsNightBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // If dialog is null, no style is applied.
        dialog?.applyCenterDialogStyle(0.85f)
        val isDark = ReaderSettings.getInstance().isDarkMode
        return if (isDark) {
            mBindingNight = PassCardTipsNightBinding.inflate(layoutInflater)
            mBindingNight.root
        } else {
            mBinding = PassCardTipsDialogBinding.inflate(layoutInflater)
            mBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This branch must match the one taken in onCreateView, because it reads the binding
        // inflated there.
        val isDark = ReaderSettings.getInstance().isDarkMode
        if (isDark) {
            mBindingNight.run {
                // The night layout closes through tvGotIt, the day layout through tipsText.
                tvGotIt.setOnClickListener {
                    onNightCloseClicked(this@PassCardTipsDialog, it)
                }
            }
        } else {
            mBinding.run {
                tipsText.setOnClickListener {
                    onDayCloseClicked(this@PassCardTipsDialog, it)
                }
            }
        }
    }

    companion object {
        // The click listener implementation
        fun onDayCloseClicked(dialog: PassCardTipsDialog, v: View) {
            dialog.dismiss()
        }

        // The click listener implementation
        fun onNightCloseClicked(dialog: PassCardTipsDialog, v: View) {
            dialog.dismiss()
        }
    }
}
