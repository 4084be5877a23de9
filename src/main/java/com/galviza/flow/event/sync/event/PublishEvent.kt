/*
 * Serializable publish record: postId can be reassigned, groupId may be null, and @Keep shields
 * the class from shrinking.
 */
package com.galviza.flow.event.sync.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PublishEvent(
    var postId: String,
    val groupId: String?,
    val sourceType: Int
) : Serializable
