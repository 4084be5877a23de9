/*
 * Turns user actions on short videos, groups, comments and posts into event objects and posts each
 * one to the application-scoped FlowEventBus, keyed by the event class's fully qualified name.
 * Most notify methods first map an integer request code to a boolean with a when expression, then
 * build the event and post it; any code outside the listed ones becomes false. The single instance
 * holds no state, so calls can come in any order. Codes only have meaning within one method:
 * UNLIKE and VIDEO_COMMENT_ADD are both 1, and LIKE, NOT_WANT_TO_SEE and EXIT are all 0.
 */
package com.galviza.flow.event.sync

import com.transsion.user.action.sync.event.CommentEvent
import com.galviza.flow.event.AppScopeVMlProvider
import com.galviza.flow.event.FlowEventBus
import com.galviza.flow.event.sync.event.DeletePostEvent
import com.galviza.flow.event.sync.event.JoinRoomEvent
import com.galviza.flow.event.sync.event.LikeEvent
import com.galviza.flow.event.sync.event.PublishEvent
import com.galviza.flow.event.sync.event.WatchLaterEvent

/**
 * Description:同步管理类
 */
class SyncManager private constructor() {

    companion object {
        @JvmStatic
        val INSTANCE: SyncManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SyncManager()
        }

        /**
         * 点赞(点赞)
         */
        const val LIKE = 0

        /**
         * 取消点赞(取消点赞)
         */
        const val UNLIKE = 1

        /**
         * 短视频评论
         */
        const val VIDEO_COMMENT_ADD = 1

        /**
         * 短视频删除评论
         */
        const val VIDEO_COMMENT_DELETE = 2

        /**
         * 删除post
         */
        const val DELETE_POST = 3

        /**
         * 不想看
         */
        const val NOT_WANT_TO_SEE = 0

        /**
         * 想看
         */
        const val WANT_TO_SEE = 1

        /**
         * 退出群组
         */
        const val EXIT = 0

        /**
         * 加入群组
         */
        const val JOIN = 1
    }

    /**
     * 通知点赞，取消点赞变动
     * @param reqType 点赞类型
     * @param subjectId 点赞对应小视频subjectId
     */
    fun notifyLike(reqType: Int, subjectId: String) {
        // For example, reqType 0 gives true, 1 gives false, and an unknown 7 also gives false, so
        // it is treated as an unlike.
        val isLike = when (reqType) {
            LIKE -> true
            UNLIKE -> false
            else -> false
        }

        val event = LikeEvent(isLike, subjectId)
        // Subscribers must listen on LikeEvent's fully qualified class name, the same kind of key
        // each method here uses for its own event type.
        AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java).postEvent(
            LikeEvent::class.java.name,
            event
        )
    }

    /**
     * 通知稍后再看
     * @param reqType 操作类型
     * @param subjectId 对应小视频id
     */
    fun notifyWatchLater(reqType: Int, subjectId: String) {
        val isLater = when (reqType) {
            NOT_WANT_TO_SEE -> false
            WANT_TO_SEE -> true
            else -> false
        }

        val event = WatchLaterEvent(isLater, subjectId)
        AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java).postEvent(
            WatchLaterEvent::class.java.name,
            event
        )
    }

    /**
     * 通知加入群组
     * @param reqType 操作类型
     * @param groupId 群组id
     */
    fun notifyJoinRoom(reqType: Int, groupId: String) {
        val isJoined = when (reqType) {
            EXIT -> false
            JOIN -> true
            else -> false
        }

        val event = JoinRoomEvent(isJoined, groupId)
        AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java).postEvent(
            JoinRoomEvent::class.java.name,
            event
        )
    }

    /**
     * 通知评论列表有变动
     * @param reqType 操作类型
     * @param commentNum 评论数量
     * @param subjectId 对应小视频subjectId
     */
    fun notifyComments(
        reqType: Int,
        commentId: String,
        commentNum: String = "",
        subjectId: String?
    ) {
        // Because VIDEO_COMMENT_ADD is 1, a reqType of 0 reads as a delete, just like any other
        // unknown code.
        val isAdd = when (reqType) {
            VIDEO_COMMENT_ADD -> true
            VIDEO_COMMENT_DELETE -> false
            else -> false
        }

        val event = CommentEvent(isAdd, commentId, commentNum, subjectId)
        AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java).postEvent(
            CommentEvent::class.java.name,
            event
        )
    }

    /**
     * 通知列表删除了当前post
     */
    fun notifyDeletePost(postId: String) {
        val event = DeletePostEvent(postId)
        AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java).postEvent(
            DeletePostEvent::class.java.name,
            event
        )
    }

    /**
     * 发布动态成功通知
     * @param postId 最新的postId
     * @param groupId 所属群组id
     * @param sourceType 来源类型
     */
    fun notifyPostSucceed(postId: String, groupId: String?, sourceType: Int) {
        // If building or posting the event with groupId throws, one retry is made with groupId set
        // to null; an exception from that retry reaches the caller.
        try {
            val event = PublishEvent(postId, groupId, sourceType)
            AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java).postEvent(
                PublishEvent::class.java.name,
                event
            )
        } catch (e: Exception) {
            val event = PublishEvent(postId, null, sourceType)
            AppScopeVMlProvider.getApplicationScopeViewModel(FlowEventBus::class.java).postEvent(
                PublishEvent::class.java.name,
                event
            )
        }
    }
}
