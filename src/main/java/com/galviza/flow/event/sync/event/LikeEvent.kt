/*
 * Immutable serializable value that pairs a like flag with a subject identifier.
 */
package com.galviza.flow.event.sync.event

import java.io.Serializable

data class LikeEvent(
    val like: Boolean,
    val subjectId: String
) : Serializable
