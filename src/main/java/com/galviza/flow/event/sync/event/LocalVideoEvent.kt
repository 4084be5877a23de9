/*
 * Serializable state for one resource: progress and duration default to -1, both flags to false.
 */
package com.galviza.flow.event.sync.event

import java.io.Serializable

data class LocalVideoEvent(
    val resourceId: String,
    val readProgress: Long = -1L,
    val duration: Long = -1L,
    val isSeries: Boolean = false,
    val refreshItemAll: Boolean = false
) : Serializable
