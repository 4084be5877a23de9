/*
 * Fieldless marker event; only its type carries the signal.
 */
package com.galviza.flow.event.sync.event

class BatteryPermissionEvent
