/*
 * Generic serializable response envelope; no field has a default, and only message and success
 * accept null.
 */
package com.teltavik.chapters.base_chapters.network_chapters.kotlin_serialize

import kotlinx.serialization.Serializable

@Serializable
data class HttpResponseSerial<out T>(
    val code: Int,
    val msg: String,
    val message: String?,
    val data: T,
    val success: Boolean?
)
