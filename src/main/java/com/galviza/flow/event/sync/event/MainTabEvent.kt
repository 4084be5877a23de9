/*
 * Holds a single white flag, with equality and hashing derived from it.
 */
package com.galviza.flow.event.sync.event

data class MainTabEvent(
    val white: Boolean
)
