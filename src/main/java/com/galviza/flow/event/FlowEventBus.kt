/*
 * Keeps one shared flow per event name, created on first use by either a poster or an observer, so
 * both meet on the same flow. Nothing is replayed: an observer sees only events posted after it
 * has subscribed.
 */
package com.galviza.flow.event

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Description:应用级事件总线，事件按名称（事件类的全名）分发
 */
class FlowEventBus : ViewModel() {

    private val eventFlows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    /**
     * computeIfAbsent gives concurrent first callers for one name the same flow.
     */
    private fun flowOf(eventName: String) = eventFlows.computeIfAbsent(eventName) {
        // With unlimited extra buffer, tryEmit never fails for lack of space.
        MutableSharedFlow(extraBufferCapacity = Channel.UNLIMITED)
    }

    /**
     * Posts without suspending; only subscribers of eventName that are already there receive it.
     */
    fun postEvent(eventName: String, value: Any) {
        flowOf(eventName).tryEmit(value)
    }

    /**
     * Subscribed before it returns, so every event posted under eventName afterwards reaches
     * onReceived in order, in scope, until the returned Job is cancelled.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> observeEvent(scope: CoroutineScope, eventName: String, onReceived: (T) -> Unit): Job =
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The cast is unchecked, so T must match what is posted under eventName.
            flowOf(eventName).collect { onReceived(it as T) }
        }
}
