/*
 * Serializable flag event; @Keep stops shrinkers removing or renaming it.
 */
package com.galviza.flow.event.sync.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DownloadDialogShowEvent(val show: Boolean): Serializable{

}
