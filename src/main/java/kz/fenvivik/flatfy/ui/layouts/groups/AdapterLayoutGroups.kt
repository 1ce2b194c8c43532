/*
 * Shows layouts grouped under titled headers in one RecyclerView, mixing separators built in code
 * with inflated layout rows. The flat layouts list and the positionsSeparators map are both
 * derived lazily from data, so adapter positions match indexes in layouts, and view typing,
 * binding and click handling all read them. Layout rows show image, price, area and a favorite
 * toggle whose starting state comes from the favorites use case.
 */
package kz.fenvivik.flatfy.ui.layouts.groups

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.layout.Layout
import com.jalvomex.domain.model.layout.LayoutGroupDetails
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemLayoutBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setFavoriteIcon
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterLayoutGroups(
    private val data: List<LayoutGroupDetails>,
    private val favoriteUseCase: FavoriteApartmentsUseCase,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Flat item list where null takes the place of each group's separator
    private val layouts by lazy {
        // Each group adds one null and then its layouts, so sizes 2 and 3 give [null, a, b, null,
        // c, d, e], and index i is adapter position i.
        buildList {
            data.forEach { group ->
                add(null)
                addAll(group.layouts)
            }
        }
    }

    // Adapter position of each separator mapped to the index of its group
    val positionsSeparators by lazy {
        buildList {
            data.forEachIndexed { index, layoutGroupDetails ->
                when {
                    // Each later separator sits after the previous one plus that group's layouts,
                    // so sizes 2, 3, 1 give positions 0, 3, 7; associateWith then maps each
                    // position to its group index, giving 0 to 0, 3 to 1 and 7 to 2.
                    index > 0 -> add(last() + data[index - 1].layouts.size + 1)
                    else -> add(0)
                }
            }
        }
            .run { associateWith { index -> indexOf(index) } }
    }

    var onItemClickListener: OnItemClickListener<Layout>? = null
    var onFavoriteClickListener: OnItemClickListener<Layout>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The separator is a text view built in code, with 16.toPx() of top and bottom padding and
        // a quarter of that at start and end.
        return if (viewType == SEPARATOR_VIEW_TYPE) {
            val textView = MaterialTextView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    /* width = */ MATCH_PARENT,
                    /* height = */ WRAP_CONTENT,
                    /* gravity = */ Gravity.START,
                )

                val verticalPadding = 16.toPx()
                setPaddingRelative(
                    /* start = */ verticalPadding / 4,
                    /* top = */ verticalPadding,
                    /* end = */ verticalPadding / 4,
                    /* bottom = */ verticalPadding,
                )

                setTextAppearance(
                    /* context = */ parent.context,
                    /* textAppearanceResId = */ R.style.Jalvomex_TA_TitleMedium,
                )
            }
            ViewHolderSeparator(textView)
        } else {
            ViewHolderLayout(
                binding = ItemLayoutBinding.inflate(
                    /* inflater = */ LayoutInflater.from(parent.context),
                    /* parent = */ parent,
                    /* attachToParent = */ false,
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type came from the same map, so a separator position has a map entry and a
        // layout position holds a non-null layout.
        when (holder) {
            is ViewHolderSeparator -> holder.bind(
                item = data[positionsSeparators[position]!!].name
            )

            is ViewHolderLayout -> layouts[position]?.let(holder::bind)
        }
    }

    override fun getItemViewType(position: Int): Int = positionsSeparators.run {
        // Any position that is not a key in positionsSeparators is a layout row.
        if (contains(position)) SEPARATOR_VIEW_TYPE else LAYOUT_VIEW_TYPE
    }

    override fun getItemCount(): Int {
        // One separator per group plus every layout, which equals layouts.size; sizes 2, 3, 1 give
        // 3 + 6 = 9.
        return data.size + data.flatMap { it.layouts }.size
    }

    companion object {
        const val SEPARATOR_VIEW_TYPE = 1
        const val LAYOUT_VIEW_TYPE = 2
    }

    inner class ViewHolderLayout(
        private val binding: ItemLayoutBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read when the row is clicked, not captured at bind; a null entry
            // there throws IllegalStateException.
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClick(
                    layouts[bindingAdapterPosition] ?: throw IllegalStateException(),
                    bindingAdapterPosition,
                )
            }
        }

        fun bind(item: Layout) {
            bindImage(item)
            bindPrice(item)
            bindSqm(item)
            bindFavorite(item)
        }

        private fun bindPrice(item: Layout) = with(binding) {
            tvItemLayoutPrice.run {
                val price = item.price
                // Price is shown only when present and positive; it is grouped with whitespace
                // separators, then placed into price_format.
                if (price != null && price > 0) {
                    visible()
                    text = String.format(
                        getString(R.string.price_format),
                        PriceFormatting.formatWithWhitespaceSeparator(price),
                    )
                } else {
                    gone()
                }
            }
        }

        /**
         * Loads the Smallest fitting size, and the same drawable shows while loading and on error.
         */
        private fun bindImage(item: Layout) = binding.ivItemLayout.load(
            data = item.image.fit(Image.Size.Smallest)?.url,
        ) {
            placeholder(R.drawable.placeholder_apartment)
            error(R.drawable.placeholder_apartment)
        }

        private fun bindSqm(item: Layout) = with(binding) {
            tvItemLayoutArea.run {
                // A null area counts as zero, so the area text is hidden unless area is positive.
                if ((item.area ?: .0) > .0) {
                    visible()
                    text = String.format(getString(R.string.sqm_format), item.area)
                } else {
                    gone()
                }
            }
        }

        private fun bindFavorite(item: Layout) = with(binding) {
            btnItemLayoutFavorite.run {
                // State is read from the use case on every bind, then kept in a local flag that
                // clicks toggle.
                var isAddedToFavorite = favoriteUseCase.isApartmentFavorite(item.apartmentId)
                isEnabled = true
                setFavoriteIcon(isAddedToFavorite)
                setOnClickListener {
                    // The icon flips at once; this holder does not write the new state to the use
                    // case, it only reports the item and current position.
                    isAddedToFavorite = !isAddedToFavorite
                    setFavoriteIcon(isAddedToFavorite)
                    onFavoriteClickListener?.onItemClick(item, bindingAdapterPosition)
                }
            }
        }
    }

    inner class ViewHolderSeparator(
        private val binding: MaterialTextView,
    ) : RecyclerView.ViewHolder(binding) {
        /**
         * The holder's view is the text view itself, so binding just sets the group name.
         */
        fun bind(item: String) {
            binding.text = item
        }
    }
}
