package com.galviza.flow.event.sync.event

/**
 * Description: 删除动态
 */
data class DeletePostEvent(val postId: String)
