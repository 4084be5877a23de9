/*
 * Immutable serializable value that pairs a join flag with a group identifier.
 */
package com.galviza.flow.event.sync.event

import java.io.Serializable

data class JoinRoomEvent(
    val join: Boolean,
    val groupId: String
) : Serializable
