/*
 * Serializable event carrying one flag, hasUpdate, for subscribers.
 */
package com.galviza.flow.event.sync.event

import java.io.Serializable

data class DiffUpdateResultEvent(val hasUpdate: Boolean):Serializable{

}
