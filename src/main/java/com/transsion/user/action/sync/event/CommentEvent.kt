package com.transsion.user.action.sync.event

import java.io.Serializable

/**
 * Description:评论列表变动
 */
data class CommentEvent(
    val add: Boolean,
    val commentId: String,
    val commentNum: String,
    val subjectId: String?
) : Serializable
