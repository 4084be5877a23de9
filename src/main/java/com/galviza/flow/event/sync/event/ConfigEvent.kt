/*
 * Fieldless marker event; only its type carries meaning to subscribers.
 */
package com.galviza.flow.event.sync.event

class ConfigEvent
