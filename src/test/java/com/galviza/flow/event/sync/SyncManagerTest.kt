/*
 * Checks that each SyncManager notify call posts the expected event under its class name on the
 * app-wide bus, that other event types stay on their own keys, that concurrent first callers share
 * one manager and one ViewModel per class, and that events survive Java serialization. Each test
 * subscribes through received before posting.
 */
package com.galviza.flow.event.sync

import androidx.lifecycle.ViewModel
import com.galviza.flow.event.AppScopeVMlProvider
import com.galviza.flow.event.FlowEventBus
import com.galviza.flow.event.sync.event.*
import com.transsion.user.action.sync.event.CommentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.Executors

class SyncManagerTest {

    private val sync = SyncManager.INSTANCE
    private val bus = AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java)
    /**
     * Unconfined makes collectors run on the posting thread, so each list is filled before the
     * assertion that follows.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * The bus outlives each test, so cancelling the scope drops that test's subscriptions before
     * the next one subscribes.
     */
    @After
    fun tearDown() = scope.cancel()

    /**
     * Returns a live list that grows as events arrive under the class's name; it must be called
     * before posting, since the bus does not replay.
     */
    private fun received(type: Class<*>): List<Any> =
        mutableListOf<Any>().also { list -> bus.observeEvent<Any>(scope, type.name) { list += it } }

    @Test
    fun likeGivesTrueOnlyForLike() {
        val events = received(LikeEvent::class.java)
        // Any code other than LIKE, here the stray value 7, must give false.
        listOf(SyncManager.LIKE, SyncManager.UNLIKE, 7).forEach { sync.notifyLike(it, "v1") }
        assertEquals(listOf(LikeEvent(true, "v1"), LikeEvent(false, "v1"), LikeEvent(false, "v1")), events)
    }

    @Test
    fun watchLaterGivesTrueOnlyForWantToSee() {
        val events = received(WatchLaterEvent::class.java)
        listOf(SyncManager.WANT_TO_SEE, SyncManager.NOT_WANT_TO_SEE, 7).forEach { sync.notifyWatchLater(it, "v1") }
        assertEquals(listOf(true, false, false), events.map { (it as WatchLaterEvent).watchLater })
    }

    @Test
    fun joinRoomGivesTrueOnlyForJoin() {
        val events = received(JoinRoomEvent::class.java)
        listOf(SyncManager.JOIN, SyncManager.EXIT, 7).forEach { sync.notifyJoinRoom(it, "g1") }
        assertEquals(listOf(JoinRoomEvent(true, "g1"), JoinRoomEvent(false, "g1"), JoinRoomEvent(false, "g1")), events)
    }

    @Test
    fun commentsGiveAddOnlyForCommentAdd() {
        val events = received(CommentEvent::class.java)
        sync.notifyComments(SyncManager.VIDEO_COMMENT_ADD, "c1", "3", "v1")
        // Count left out: the expected event carries the default count and a null subjectId.
        sync.notifyComments(SyncManager.VIDEO_COMMENT_DELETE, "c1", subjectId = null)
        // Codes other than VIDEO_COMMENT_ADD, even DELETE_POST or 0, must give add false.
        listOf(SyncManager.DELETE_POST, 0).forEach { sync.notifyComments(it, "c2", "1", "v1") }
        assertEquals(
            listOf(
                CommentEvent(true, "c1", "3", "v1"), CommentEvent(false, "c1", "", null),
                CommentEvent(false, "c2", "1", "v1"), CommentEvent(false, "c2", "1", "v1")
            ),
            events
        )
    }

    @Test
    fun deletePostReachesSubscriber() {
        val events = received(DeletePostEvent::class.java)
        sync.notifyDeletePost("p1")
        assertEquals(listOf(DeletePostEvent("p1")), events)
    }

    @Test
    fun publishReachesSubscriberWithOrWithoutGroup() {
        val events = received(PublishEvent::class.java)
        sync.notifyPostSucceed("p1", "g1", 2)
        sync.notifyPostSucceed("p2", null, 3)
        assertEquals(listOf(PublishEvent("p1", "g1", 2), PublishEvent("p2", null, 3)), events)
    }

    /** Asked for first here, so its concurrent first callers must still share one instance. */
    class FirstAskedModel : ViewModel()

    @Test
    fun concurrentCallersShareManagerAndViewModels() {
        val barrier = CyclicBarrier(8)
        val pool = Executors.newFixedThreadPool(8)
        val results = pool.invokeAll(List(8) {
            Callable {
                // Releases all eight threads at once, so their first calls really overlap.
                barrier.await()
                listOf(
                    SyncManager.INSTANCE,
                    AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java),
                    AppScopeVMlProvider.getApplicationScopeViewModel(FirstAskedModel::class.java)
                )
            }
        }).map { it.get() }
        pool.shutdown()
        /**
         * Compares each position across threads: manager, bus, then the model, which must be one
         * instance per slot.
         */
        results.forEach { result -> result.indices.forEach { assertSame(results[0][it], result[it]) } }
        assertSame(sync, results[0][0])
        /**
         * The bus the threads got must be the one this test instance fetched at construction.
         */
        assertSame(bus, results[0][1])
    }

    @Test
    fun otherEventsReachOnlyTheirOwnKeyInOrderAfterSubscribing() {
        val sent = listOf(
            AddToDownloadEvent("s1", "r1"), DownloadRefreshEvent("s1", "r1"), LocalVideoEvent("r1"),
            HomeEvent(1), PostListRefreshEvent(null), DownloadDialogShowEvent(true), DiffUpdateResultEvent(true),
            FavoriteEvent("s1", true, "2"), MainTabEvent(true), PaymentEvent(1), PalmPayDialogShowEvent(true),
            FissionDialogShowEvent(true), ConfigEvent(), BatteryPermissionEvent()
        )
        // Posted before anyone subscribes to HomeEvent, so with no replay it must not appear: the
        // expected HomeEvent list is only HomeEvent(1) then HomeEvent(2).
        bus.postEvent(HomeEvent::class.java.name, HomeEvent(0))
        // One list per event class, all subscribed before any sent event is posted.
        val lists = sent.associate { it.javaClass to received(it.javaClass) }
        sent.forEach { bus.postEvent(it.javaClass.name, it) }
        bus.postEvent(HomeEvent::class.java.name, HomeEvent(2))
        sent.forEach { event ->
            val expected = if (event is HomeEvent) listOf(event, HomeEvent(2)) else listOf(event)
            // Each list must hold only its own events, showing that keys do not leak into each
            // other.
            assertEquals(expected, lists.getValue(event.javaClass))
        }
    }

    @Test
    fun serializableEventsSurviveRoundTrip() {
        listOf<Serializable>(
            LikeEvent(true, "v1"), WatchLaterEvent(true, "v1"), JoinRoomEvent(true, "g1"),
            CommentEvent(true, "c1", "3", null), PublishEvent("p1", null, 1), AddToDownloadEvent("s1", null),
            DownloadRefreshEvent(null, "r1", true, true), LocalVideoEvent("r1"), HomeEvent(1),
            PostListRefreshEvent(2), DownloadDialogShowEvent(true), DiffUpdateResultEvent(false)
        ).forEach { event ->
            val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(event) } }
            // The read-back copy must equal the written one by equals, so every compared field
            // survives serialization.
            assertEquals(event, ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject())
        }
    }
}
