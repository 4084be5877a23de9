package com.galviza.flow.event.sync.event

/**
 * Description:收藏
 */
data class FavoriteEvent(val subjectId: String, val favorite: Boolean, val favoriteNum: String?)
