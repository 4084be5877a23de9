/*
 * Holds one integer status, with equality and hashing derived from it.
 */
package com.galviza.flow.event.sync.event

data class PaymentEvent(
    val status: Int
)
