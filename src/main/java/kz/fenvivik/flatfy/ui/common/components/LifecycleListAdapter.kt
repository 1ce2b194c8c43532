package kz.fenvivik.flatfy.ui.common.components

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.ui.common.base.BaseFragment

/**
 * ListAdapter tied to the fragment that shows it: onDestroyed() runs when the fragment is
 * destroyed, so work the adapter started (collectors, players) can be stopped there.
 */
abstract class LifecycleListAdapter<T, VH : RecyclerView.ViewHolder>(
    fragment: BaseFragment,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback) {

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                onDestroyed()
            }
        })
    }

    open fun onDestroyed() = Unit
}
