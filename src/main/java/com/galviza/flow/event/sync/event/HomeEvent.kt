/*
 * Serializable event with a mutable index; @Keep protects it from shrinking.
 */
package com.galviza.flow.event.sync.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HomeEvent(var index:Int): Serializable{


}
