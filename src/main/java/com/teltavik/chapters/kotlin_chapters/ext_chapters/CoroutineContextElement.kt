/*
 * Base for custom coroutine context elements that all share the companion Key, so a context holds
 * at most one of them.
 */
package com.teltavik.chapters.kotlin_chapters.ext_chapters

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 自定义 CoroutineContext 元素
 */
abstract class CoroutineContextElement protected constructor() : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<CoroutineContextElement>
}
