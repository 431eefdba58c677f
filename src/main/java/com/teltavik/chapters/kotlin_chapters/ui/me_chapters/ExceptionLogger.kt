/*
 * Acts as a coroutine context element registered under the exception handler key, so a coroutine
 * that fails with an uncaught exception reports it here.
 */
package com.teltavik.chapters.kotlin_chapters.ui.me_chapters

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Prints uncaught coroutine exceptions instead of crashing.
class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The context argument is ignored, and the full stack trace goes to standard error.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
