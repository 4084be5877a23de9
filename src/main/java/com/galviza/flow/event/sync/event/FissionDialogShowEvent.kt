package com.galviza.flow.event.sync.event

/**
 * Description:裂变弹框显示事件
 */
data class FissionDialogShowEvent(//弹框是否已显示
    val showed: Boolean
)
