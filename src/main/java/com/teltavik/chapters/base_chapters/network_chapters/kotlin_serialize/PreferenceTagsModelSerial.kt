/*
 * kotlinx-serializable model of one preference tag; only isSelected is both mutable and nullable.
 */
package com.teltavik.chapters.base_chapters.network_chapters.kotlin_serialize

import kotlinx.serialization.Serializable

@Serializable
data class PreferenceTagsModelSerial(
    val tagName: String,
    var isSelected: Boolean?,
    val id: Int,
    val tagType: Int,
    val state: Int,
    val bookType: Int
)
