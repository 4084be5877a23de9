/*
 * Holds one ViewModelStore for the whole app and hands out one ViewModel per class from it,
 * creating each on first request.
 */
package com.galviza.flow.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Description:应用级 ViewModel，每个类全应用只有一个实例
 */
object AppScopeVMlProvider : ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    /**
     * Built on this owner, so every model it creates lives in the store above.
     */
    private val provider = ViewModelProvider.create(this)

    /**
     * Synchronized: ViewModelProvider alone may create two instances for concurrent first callers.
     */
    @Synchronized
    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T =
        provider[modelClass.kotlin]
}
