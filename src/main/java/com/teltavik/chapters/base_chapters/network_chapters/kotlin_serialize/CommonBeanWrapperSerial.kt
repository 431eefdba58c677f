/*
 * Serializable wrapper around a generic list; a missing items field decodes as an empty list.
 */
package com.teltavik.chapters.base_chapters.network_chapters.kotlin_serialize

import kotlinx.serialization.Serializable

@Serializable
data class CommonBeanWrapperSerial<out T>(val items: List<T> = ArrayList())
