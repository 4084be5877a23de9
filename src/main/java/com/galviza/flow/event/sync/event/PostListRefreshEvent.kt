/*
 * Serializable holder of a nullable, reassignable tab id that @Keep shields from code shrinking.
 */
package com.galviza.flow.event.sync.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PostListRefreshEvent(
    var tabId: Int?
) : Serializable
