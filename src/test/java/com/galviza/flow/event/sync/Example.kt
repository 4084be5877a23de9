/*
 * Subscribes to the six event keys that SyncManager posts to, then fires one notification of each
 * kind so every subscriber prints what arrives.
 */
package com.galviza.flow.event.sync

import com.galviza.flow.event.AppScopeVMlProvider
import com.galviza.flow.event.FlowEventBus
import com.galviza.flow.event.sync.event.DeletePostEvent
import com.galviza.flow.event.sync.event.JoinRoomEvent
import com.galviza.flow.event.sync.event.LikeEvent
import com.galviza.flow.event.sync.event.PublishEvent
import com.galviza.flow.event.sync.event.WatchLaterEvent
import com.transsion.user.action.sync.event.CommentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * Does the app's part: subscribes to each SyncManager event key, notifies, prints what arrives.
 */
fun main() {
    val bus = AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java)
    // With Unconfined, collectors resume on the thread that posts, so each line prints during its
    // notify call.
    val scope = CoroutineScope(Dispatchers.Unconfined)
    // Keys are the full class names of the events, the names the bus groups by.
    listOf(
        LikeEvent::class.java, WatchLaterEvent::class.java, JoinRoomEvent::class.java,
        CommentEvent::class.java, DeletePostEvent::class.java, PublishEvent::class.java
    ).forEach { bus.observeEvent<Any>(scope, it.name) { event -> println("received $event") } }

    val sync = SyncManager.INSTANCE
    sync.notifyLike(SyncManager.LIKE, "video-1")
    sync.notifyWatchLater(SyncManager.WANT_TO_SEE, "video-1")
    sync.notifyJoinRoom(SyncManager.JOIN, "group-1")
    sync.notifyComments(SyncManager.VIDEO_COMMENT_ADD, "comment-1", "3", "video-1")
    sync.notifyDeletePost("post-1")
    sync.notifyPostSucceed("post-2", "group-1", 1)
    // Cancelling ends all six collectors; otherwise they would keep waiting on the app-wide bus.
    scope.cancel()
}
