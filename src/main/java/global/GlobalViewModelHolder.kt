package global

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.app.callcenter.GlobalViewModel
import com.blankj.utilcode.util.Utils

/**
 * The one GlobalViewModel of the process, kept in an application-wide ViewModelStore.
 */
object GlobalViewModelHolder {
    /**
     * This object holds the store and never clears it, so the view model lasts as long as the
     * process.
     */
    private val store = ViewModelStore()

    fun get(): GlobalViewModel? =
        ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()))[GlobalViewModel::class.java]
}
