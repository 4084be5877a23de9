/*
 * Immutable serializable value that pairs a watch-later flag with a subject identifier.
 */
package com.galviza.flow.event.sync.event

import java.io.Serializable

data class WatchLaterEvent(
    val watchLater: Boolean,
    val subjectId: String
) : Serializable
