/*
 * Compose modifier that makes an element clickable but ignores further clicks for a while after
 * each one. A click turns the remembered flag off and runs onClick, and an effect keyed on the
 * flag turns it back on after delay milliseconds. The flag is remembered separately for each
 * modified element.
 */
package com.teltavik.chapters.kotlin_chapters.ext_chapters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.delay

/**
 * 全局防重点击 Compose 扩展
 */
fun Modifier.applyGlobalDebounceClick(
    delay: Long = 600L,
    onClick: () -> Unit
): Modifier {
    return composed {
        var isEnabled by remember { mutableStateOf(true) }
        // Changing isEnabled restarts this effect. With the default of 600, a click at t=0 blocks
        // clicks until about t=600 ms, then the flag flips back and the effect runs again doing
        // nothing.
        LaunchedEffect(isEnabled) {
            if (!isEnabled) {
                delay(delay)
                isEnabled = true
            }
        }
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = isEnabled,
            onClick = {
                isEnabled = false
                onClick()
            }
        )
    }
}
