/*
 * Everything except the row layout comes from AdapterSearch, which receives the lifecycle owner
 * and the favorite and subtitle lookups unchanged. onCreateViewHolder only inflates the
 * recent-search layout and hands its views to the inherited ViewHolder.
 */
package kz.fenvivik.flatfy.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.ItemSearchRecentBinding

/**
 * Rows of the search history: the same rows as the results, in the history's own item layout.
 */
class AdapterSearchRecent(
    lifecycleOwner: LifecycleOwner,
    getIsFavorite: (Int) -> Flow<Boolean>,
    getSubtitle: (Int) -> Flow<String?>,
) : AdapterSearch(lifecycleOwner, getIsFavorite, getSubtitle) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed with false, so the root gets its layout params from the parent
        // without being added to it here.
        val binding = ItemSearchRecentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return with(binding) {
            ViewHolder(
                root, ivItemSearch, ivItemSearchFavorite, ivItemSearchIcon,
                tvItemSearchRecentTitle, tvItemSearchRecentSubtitle
            )
        }
    }
}
