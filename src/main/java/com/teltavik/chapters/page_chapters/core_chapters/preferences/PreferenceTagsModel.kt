/*
 * Carries one tag's display name, id, type, state and book type as a list item, with a nullable,
 * mutable selection flag.
 */
package com.teltavik.chapters.page_chapters.core_chapters.preferences

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean

data class PreferenceTagsModel(
    val tagName: String,
    var isSelected: Boolean?,
    val id: Int,
    val tagType: Int,
    val state: Int,
    val bookType: Int
) : ViewBean
