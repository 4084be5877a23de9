/*
 * Holds a single showed flag, with equality and hashing derived from it.
 */
package com.galviza.flow.event.sync.event

data class PalmPayDialogShowEvent(
    val showed: Boolean
)
