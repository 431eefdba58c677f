/*
 * Serializable holder of integer tag ids; a missing tagIdList decodes as an empty list, and the
 * var can be reassigned.
 */
package com.teltavik.chapters.base_chapters.network_chapters.kotlin_serialize

import kotlinx.serialization.Serializable

@Serializable
data class PreferenceTagListModelSerial(var tagIdList: List<Int> = ArrayList())
