/*
 * Same fields as AddToDownloadEvent; add and isSeries default to false.
 */
package com.galviza.flow.event.sync.event

import java.io.Serializable

data class DownloadRefreshEvent(
    val subjectId: String?,
    val resourceId: String?,
    val add: Boolean = false,
    val isSeries: Boolean = false
) : Serializable
