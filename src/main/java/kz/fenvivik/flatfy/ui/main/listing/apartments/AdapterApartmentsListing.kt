/*
 * Feeds a RecyclerView of apartment listings, choosing for each position between a photo card, a
 * video card built entirely in code, and a trailing loading animation. Binding the second-to-last
 * row asks loadNextListener for more data and starts a timed placeholder, which updateList cancels
 * when the new list arrives. Photo cards pick one image-grid group from the first photo's
 * height-to-width ratio and the photo count. Video cards load a preview image, and playVideo
 * attaches one lazily obtained player to the focused card's TextureView. Favorite state is
 * collected per holder from the injected flow factory, and prices are converted and formatted
 * against the app-wide currency before going through textWithOptionalId.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.util.CoilUtils

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.apartment.roomtour.RoomTourVideo
import com.jalvomex.domain.model.currency.*
import com.jalvomex.domain.model.price.PriceRange
import com.jalvomex.domain.model.price.PriceWithCurrency

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemApartmentBigBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.CustomBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton
import kz.fenvivik.flatfy.ui.common.extensions.*
import kz.fenvivik.flatfy.ui.common.utils.PlayerHolder
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

import okhttp3.internal.toImmutableList

/**
 * The fragment supplies the lifecycle for favorite collection and the Context for the player.
 * getFavoriteState defaults to a flow that emits false once, so hearts start unfilled when no
 * source is given. getIsUserRealtyState is read again on every bind, and textWithOptionalId wraps
 * every price string together with the item id.
 */
class AdapterApartmentsListing(
    private val fragment: BaseFragment,
    private val getFavoriteState: (ApartmentId) -> Flow<Boolean> = { flow { emit(false) } },
    private val getIsUserRealtyState: (ApartmentId) -> Boolean,
    private val textWithOptionalId: (String, ApartmentId) -> String,
) :
    LifecycleListAdapter<Apartment, RecyclerView.ViewHolder>(fragment, DiffCallback()) {

    companion object {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
         * onBindViewHolder. Any other value makes onCreateViewHolder throw.
         */
        private const val ITEM_VIEW = 0
        private const val LOADING_VIEW = 1
        private const val ITEM_VIEW_SELECT = 2

        /**
         * Milliseconds that addLoading waits before it appends the placeholder item to the list.
         */
        private const val LOADING_FALLBACK_TIMEOUT = 2000L
    }

    // Called once when the second-to-last row of a list longer than four items is bound. While it
    // is null, no paging is triggered and no loading state is entered.
    var loadNextListener: (() -> Unit)? = null

    // True from the moment a page request fires until updateList runs. While it is set,
    // getItemViewType reports the last position as LOADING_VIEW and onBindViewHolder stops firing
    // loadNextListener.
    private var isLoadingAdded = false
    // The placeholder coroutine started by addLoading. updateList cancels it so a real page
    // arriving in time prevents the placeholder and the later list restore.
    private var delayedLoadingJob: Job? = null
    // Both listeners are read when the click happens, not when the holder is created, so they can
    // be replaced at any time and the change affects existing holders.
    var onFavoriteClickListener: OnItemClickListener<Apartment>? = null
    var onItemClickListener: OnItemClickListener<Apartment>? = null

    // The loading check comes first, so while isLoadingAdded is true the last position is
    // LOADING_VIEW whatever item sits there. Any other position is ITEM_VIEW_SELECT only for a
    // RealtyApartment that has a promo video.
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && isLoadingAdded) LOADING_VIEW else {
            when (checkSELECTByPosition(position)) {
                true -> ITEM_VIEW_SELECT
                else -> ITEM_VIEW
            }
        }
    }

    // Only RealtyApartment can produce the video card. UnitApartment, LayoutApartment and any
    // other subtype always get the photo card.
    private fun checkSELECTByPosition(position: Int) = when (val item = getItem(position)) {
        is RealtyApartment -> item.roomTourPromoVideo != null
        else -> false
    }

    // Each view type gets its own holder class, and onBindViewHolder casts to that class by the
    // same view type, so the two mappings must stay in step.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW -> ViewHolder(
                ItemApartmentBigBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )
            // The loading row is a bare LottieAnimationView styled through the lottieLoading theme
            // attribute. Its holder has no bind step.
            LOADING_VIEW -> ViewHolderLoading(
                LottieAnimationView(
                    parent.context,
                    null,
                    R.attr.lottieLoading
                ).apply {
                    // Full width and 48dp tall. The 16dp vertical padding keeps the existing
                    // horizontal padding and insets the animation inside that height.
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, dp48)
                    updatePaddingRelative(
                        start = paddingStart,
                        top = dp16,
                        end = paddingEnd,
                        bottom = dp16,
                    )
                }
            )
            // The video card's view tree is built in code by ItemApartmentSelectBinding, so it is
            // created fresh for each new holder and not inflated from XML.
            ITEM_VIEW_SELECT -> ViewHolderSelect(
                ItemApartmentSelectBinding(parent)
            )
            else -> throw IllegalArgumentException("Unsupported viewType")
        }
    }

    // LOADING_VIEW falls through the when without binding. The paging check below still runs for
    // every position, whatever its type.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_VIEW -> {
                (holder as ViewHolder).bind(getItem(position))
            }
            ITEM_VIEW_SELECT -> {
                (holder as ViewHolderSelect).bind(getItem(position))
            }
        }

        // Example: with 20 items, binding position 18 fires the request. Lists of four or fewer
        // items never page, and the isLoadingAdded guard stops repeated binds of that row from
        // firing again before updateList.
        if (
            itemCount > 4 &&
            position == itemCount - 2 &&
            !isLoadingAdded
        ) {
            // addLoading runs only when a listener exists, so without one the adapter never enters
            // the loading state.
            loadNextListener?.let {
                it.invoke()
                addLoading()
            }
        }
    }

    // When already loading it only cancels the pending job. Otherwise it sets the flag and
    // schedules the placeholder on the adapter's own MainScope, so the timer does not depend on
    // any view being attached.
    private fun addLoading() {
        if (isLoadingAdded) {
            delayedLoadingJob?.cancel()
        } else {
            isLoadingAdded = true

            // Shows a placeholder item at the end while the next page loads,
            // then restores the previous list if nothing arrived in time
            delayedLoadingJob = scope.launch {
                // Nothing changes for the first two seconds. A call to updateList within that
                // window cancels the job before the placeholder is added.
                delay(LOADING_FALLBACK_TIMEOUT)

                // Snapshot taken before the placeholder is appended, so the later restore brings
                // back exactly the list without it.
                val oldList: List<Apartment> = this@AdapterApartmentsListing.currentList.toImmutableList()
                // A new ArrayList is submitted because ListAdapter diffs against the list it
                // already holds. Appending to currentList in place would leave nothing for the
                // diff to find.
                this@AdapterApartmentsListing.submitList(
                    ArrayList(this@AdapterApartmentsListing.currentList).apply {
                        add(LayoutApartment.EMPTY)
                    }
                )

                // After this further 6270 ms wait with no updateList call, the coroutine restores
                // the snapshot.
                delay(6270L)

                // Restoring goes through updateList, which also clears isLoadingAdded, so paging
                // can fire again on a later bind.
                this@AdapterApartmentsListing.updateList(oldList)
            }
        }
    }

    // Created on first use by addLoading. MainScope runs on the main dispatcher, so submitList and
    // the flag changes happen on the UI thread.
    private val scope: CoroutineScope by lazy { MainScope() }

    // Entry point for new pages. It ends the loading state, drops any pending placeholder or
    // restore, then hands the list to ListAdapter for diffing.
    fun updateList(newList: List<Apartment>) {
        // The flag is cleared before submitList, so getItemViewType already sees the new state
        // while the diff dispatches its updates.
        isLoadingAdded = false

        delayedLoadingJob?.cancel()

        submitList(newList)
    }

    // Only photo holders are handled. Disposing the main image's Coil request stops a slow
    // response from drawing an old photo into a recycled view.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ViewHolder) {
            CoilUtils.dispose(holder.binding.ivApartmentBigMain)
        }
    }

    // Builds the video card by hand. It is a square outlined card holding a preview image, a
    // TextureView for playback and a bottom gradient, with price, attributes and a brand label
    // over it, building name and address below it, and a favorite button and a hidden loader on
    // top. It is an inner class only so it can reach adapter members.
    inner class ItemApartmentSelectBinding(parent: ViewGroup) : CustomBinding {

        private val context = parent.context

        /**
         * The ConstraintLayout that becomes the holder's itemView. It is assigned last in init,
         * after every child view exists.
         */
        override val root: ConstraintLayout

        val ivItemApartmentSelect: ImageView
        private val textureItemApartmentSelect: TextureView
        private val bottomGradientView: View
        private val cardItemApartmentSelectPlayer: MaterialCardView
        val tvItemApartmentSelectAttrs: MaterialTextView
        val tvItemApartmentSelectPrice: MaterialTextView
        val tvItemApartmentSelectBrand: MaterialTextView
        val tvItemApartmentSelectBuildingName: MaterialTextView
        val tvItemApartmentSelectAddress: MaterialTextView
        val lottieLoading: LottieAnimationView
        val btnItemApartmentSelectFavorite: FavoriteButton

        init {
            // Sizing uses parent.width when the holder is created, so it is fixed for the holder's
            // life. Example: w = 984 px gives h = round(984 / 0.5625) = 1749 px.
            textureItemApartmentSelect = TextureView(context)
                .apply {
                    id = R.id.textureItemApartmentSelect

                    // width
                    val w = parent.width - 32.toPx()

                    // height
                    // 16х9
                    val h = (w / 0.5625f).roundToInt()

                    // layoutParams
                    layoutParams = FrameLayout.LayoutParams(w, h)

                    // transform
                    setTransform(Matrix().apply {
                        // Shifts the texture content vertically by (w − h)/2. With w = 984 that is
                        // (984 − 1749.33)/2 ≈ −382.7 px, moving the frame up by half the
                        // difference between width and height.
                        postTranslate(
                            0f,
                            (w - w / 0.5625f) / 2f,
                        )
                    })
                }

            // Fills the card under the texture. It shows the preview loaded by bindVideo, with a
            // light grey background until the image arrives.
            ivItemApartmentSelect = ImageView(context)
                .apply {
                    id = R.id.ivItemApartmentSelect

                    layoutParams = FrameLayout.LayoutParams(
                        MATCH_PARENT,
                        MATCH_PARENT,
                    )

                    setBackgroundColor(color(R.color.light_grey))

                    scaleType = ImageView.ScaleType.CENTER_CROP
                }

            // Sits at the card's bottom so the white price and attribute text stays readable over
            // any preview or video frame.
            bottomGradientView = View(context)
                .apply {
                    id = R.id.bottomGradientView

                    // Height is 20% of the parent's height at creation. Example: a 2000 px tall
                    // RecyclerView gives a 400 px band.
                    layoutParams = FrameLayout.LayoutParams(
                        MATCH_PARENT,
                        (parent.height * 0.2).roundToInt(),
                        Gravity.BOTTOM
                    )

                    // BOTTOM_TOP runs from blackout_70 at the bottom edge to transparent at the
                    // top of the band.
                    background = GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        intArrayOf(
                            color(R.color.blackout_70),
                            Color.TRANSPARENT,
                        )
                    )

                }

            // Card sized by constraints and the 1:1 ratio set below. Its children stack in the
            // order added: image, then texture, then gradient on top.
            cardItemApartmentSelectPlayer =
                MaterialCardView(
                    context,
                    null,
                    R.attr.materialCardViewOutlinedStyle,
                )
                    .apply {
                        id = R.id.cardItemApartmentSelectPlayer

                        // These are ConstraintLayout.LayoutParams (imported as LayoutParams). A 0
                        // dimension means match-constraints, so the ConstraintSet decides the
                        // width and the ratio decides the height.
                        layoutParams = LayoutParams(0, 0)

                        addView(this@ItemApartmentSelectBinding.ivItemApartmentSelect)
                        addView(this@ItemApartmentSelectBinding.textureItemApartmentSelect)
                        addView(this@ItemApartmentSelectBinding.bottomGradientView)
                    }

            // Bottom line over the card, filled by bindAttrs with the unit type, area and floor.
            // It is cut to a single line with an ellipsis.
            tvItemApartmentSelectAttrs =
                MaterialTextView(
                    context,
                    null,
                    android.R.attr.textViewStyle,
                )
                    .apply {
                        id = R.id.tvItemApartmentSelectAttrs

                        // Width 0 lets the start and end constraints, each inset 16dp, set the
                        // text width, so ellipsizing works inside the card.
                        layoutParams = LayoutParams(0, WRAP_CONTENT)

                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1

                        setTextColor(colorStateList(R.color.text_white_tint))
                    }

            tvItemApartmentSelectPrice =
                MaterialTextView(
                    context,
                    null,
                    android.R.attr.textViewStyle,
                )
                    .apply {
                        id = R.id.tvItemApartmentSelectPrice

                        layoutParams = LayoutParams(0, WRAP_CONTENT)

                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 2

                        setTextAppearance(context, R.style.TA_Headline2)
                        setTextColor(colorStateList(R.color.text_white_tint))
                    }

            // Fixed label with a diamond icon at its start. Its text is set here once and never
            // changed by bind.
            tvItemApartmentSelectBrand =
                MaterialTextView(
                    context,
                    null,
                    android.R.attr.textViewStyle,
                )
                    .apply {
                        id = R.id.tvItemApartmentSelectBrand

                        layoutParams = LayoutParams(0, WRAP_CONTENT)

                        compoundDrawablePadding = dp4
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_diamond, 0, 0, 0)

                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1

                        setTextAppearance(context, R.style.TA_Body_Medium)
                        setTextColor(colorStateList(R.color.text_white_tint))
                        text = "Select"
                    }

            tvItemApartmentSelectBuildingName =
                MaterialTextView(
                    context,
                    null,
                    android.R.attr.textViewStyle,
                )
                    .apply {
                        id = R.id.tvItemApartmentSelectBuildingName

                        layoutParams = LayoutParams(0, WRAP_CONTENT)

                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1

                        setTextAppearance(context, R.style.TA_Body_Medium)
                    }

            tvItemApartmentSelectAddress =
                MaterialTextView(
                    context,
                    null,
                    android.R.attr.textViewStyle,
                )
                    .apply {
                        id = R.id.tvItemApartmentSelectAddress

                        layoutParams = LayoutParams(0, WRAP_CONTENT)

                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 2

                        setTextAppearance(context, R.style.TA_Caption)
                        setTextColor(colorStateList(R.color.text_dark_grey_tint))
                    }

            // Starts gone. Only postLoadingForVideo shows it, and only the player listener's
            // STATE_READY branch hides it again.
            lottieLoading =
                LottieAnimationView(
                    context,
                    null,
                    R.attr.lottieLoading,
                )
                    .apply {
                        id = R.id.lottieLoading

                        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

                        gone()
                    }

            btnItemApartmentSelectFavorite =
                FavoriteButton(
                    context,
                )
                    .apply {
                        id = R.id.btnItemApartmentSelectFavorite

                        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    }

            // Assembled last because it needs every child field already set.
            root = ConstraintLayout(context)
                .apply root@{

                    // FrameLayout params with 16dp top and bottom margins, so neighbouring cards
                    // are spaced by the item itself.
                    layoutParams = FrameLayout.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT,
                    ).apply {
                        topMargin = dp16
                        bottomMargin = dp16
                    }

                    // Children must be added, each with an id, before ConstraintSet.clone, because
                    // clone copies constraints for the current children and expects every child to
                    // have an id.
                    addView(cardItemApartmentSelectPlayer)
                    addView(tvItemApartmentSelectAttrs)
                    addView(tvItemApartmentSelectPrice)
                    addView(tvItemApartmentSelectBrand)
                    addView(tvItemApartmentSelectBuildingName)
                    addView(tvItemApartmentSelectAddress)
                    addView(btnItemApartmentSelectFavorite)
                    addView(lottieLoading)

                    // Cloned from the layout, edited, then applied back with applyTo at the end.
                    // Constraints added after applyTo would have no effect.
                    ConstraintSet()
                        .apply {
                            clone(this@root)

                            // "H, 1:1" derives the height from the width, so the card is as tall
                            // as the full parent width.
                            setDimensionRatio(cardItemApartmentSelectPlayer.id, "H, 1:1")

                            connect(
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                            )
                            connect(
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START,
                            )
                            connect(
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END,
                            )

                            // The three overlay texts stack upward from the card's bottom: attrs
                            // 16dp above the bottom edge, price directly above attrs, brand 4dp
                            // above price. All three are inset 16dp at start and end.
                            connect(
                                tvItemApartmentSelectAttrs.id,
                                ConstraintSet.BOTTOM,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.BOTTOM,
                                dp16,
                            )
                            connect(
                                tvItemApartmentSelectAttrs.id,
                                ConstraintSet.START,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.START,
                                dp16,
                            )
                            connect(
                                tvItemApartmentSelectAttrs.id,
                                ConstraintSet.END,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.END,
                                dp16,
                            )

                            connect(
                                tvItemApartmentSelectPrice.id,
                                ConstraintSet.BOTTOM,
                                tvItemApartmentSelectAttrs.id,
                                ConstraintSet.TOP,
                            )
                            connect(
                                tvItemApartmentSelectPrice.id,
                                ConstraintSet.START,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.START,
                                dp16,
                            )
                            connect(
                                tvItemApartmentSelectPrice.id,
                                ConstraintSet.END,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.END,
                                dp16,
                            )

                            connect(
                                tvItemApartmentSelectBrand.id,
                                ConstraintSet.BOTTOM,
                                tvItemApartmentSelectPrice.id,
                                ConstraintSet.TOP,
                                dp4,
                            )
                            connect(
                                tvItemApartmentSelectBrand.id,
                                ConstraintSet.START,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.START,
                                dp16,
                            )
                            connect(
                                tvItemApartmentSelectBrand.id,
                                ConstraintSet.END,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.END,
                                dp16,
                            )

                            // Below the card, building name starts 8dp under its bottom edge and
                            // the address follows under the name. Both span the parent's full
                            // width with no side margin.
                            connect(
                                tvItemApartmentSelectBuildingName.id,
                                ConstraintSet.TOP,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.BOTTOM,
                                dp8,
                            )
                            connect(
                                tvItemApartmentSelectBuildingName.id,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START,
                            )
                            connect(
                                tvItemApartmentSelectBuildingName.id,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END,
                            )

                            // The 8dp gone-margin applies when the building name is gone, so the
                            // address keeps an 8dp gap below the card instead of touching it.
                            setGoneMargin(
                                tvItemApartmentSelectAddress.id,
                                ConstraintSet.TOP,
                                dp8,
                            )
                            connect(
                                tvItemApartmentSelectAddress.id,
                                ConstraintSet.TOP,
                                tvItemApartmentSelectBuildingName.id,
                                ConstraintSet.BOTTOM,
                            )
                            connect(
                                tvItemApartmentSelectAddress.id,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START,
                            )
                            connect(
                                tvItemApartmentSelectAddress.id,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END,
                            )

                            // Pinned 8dp inside the card's top-end corner.
                            connect(
                                btnItemApartmentSelectFavorite.id,
                                ConstraintSet.TOP,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.TOP,
                                dp8,
                            )
                            connect(
                                btnItemApartmentSelectFavorite.id,
                                ConstraintSet.END,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.END,
                                dp8,
                            )

                            // Constrained to all four card edges with wrap_content size, so the
                            // loader is centered on the card.
                            connect(
                                lottieLoading.id,
                                ConstraintSet.TOP,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.TOP,
                            )
                            connect(
                                lottieLoading.id,
                                ConstraintSet.BOTTOM,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.BOTTOM,
                            )
                            connect(
                                lottieLoading.id,
                                ConstraintSet.START,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.START,
                            )
                            connect(
                                lottieLoading.id,
                                ConstraintSet.END,
                                cardItemApartmentSelectPlayer.id,
                                ConstraintSet.END,
                            )


                        }
                        .applyTo(this)
                }
        }
    }

    // Holder for the photo card inflated from ItemApartmentBigBinding. Its favorite-collection job
    // lives as long as the holder and is replaced on every bindFavorite.
    inner class ViewHolder(val binding: ItemApartmentBigBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder. The item is looked up at click time through
            // bindingAdapterPosition, so a recycled holder reports its current item.
            binding.root.setOnClickListener {
                // NO_POSITION occurs while the item is being removed or the adapter has not laid
                // it out yet. Clicking then does nothing instead of calling getItem with -1.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(
                    getItem(bindingAdapterPosition),
                    bindingAdapterPosition
                )
            }

            binding.btnApartmentItemFavorite.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(
                    getItem(bindingAdapterPosition),
                    bindingAdapterPosition
                )
            }
        }

        /**
         * Kept so the previous item's favorite flow can be cancelled before a rebind attaches a
         * new one.
         */
        private var favoriteCollectingJob: Job? = null

        /**
         * Every branch rebinds price, address, area, building name and images, so nothing stays
         * over from a recycled item. UnitApartment hides the heart and skips bindFavorite.
         */
        fun bind(item: Apartment) {
            with(binding) {
                // The heart is hidden only for UnitApartment. Any job started by an earlier bind
                // keeps running until the next bindFavorite cancels it.
                btnApartmentItemFavorite.isVisible = item !is UnitApartment

                // Runs before the type switch, so the user-realty badge is updated for every item
                // type.
                handleUserRealty(item)

                when (item) {
                    is UnitApartment -> {
                        // Units have a plain integer price, which bindPricePerAll converts and
                        // formats. Layouts use a range, and realty uses a price with its own
                        // currency.
                        bindPricePerAll(item.price, item.id)

                        val address = item.building.address.apply {
                            bindAddress(this)
                        }

                        val unitType = item.getUnitType(binding.root.resources)

                        bindAreaAndUnit(item.area, unitType)

                        // takeIf yields null when the building name equals the address, and apply
                        // passes that null on to bindBuildingName, so the same text is not shown
                        // twice.
                        item.building.actualName.takeIf { it != address }.apply {
                            bindBuildingName(this)
                        }

                        // Units and layouts supply one image, so bindImages only reaches its
                        // one-image layout for them.
                        bindImages(listOf(item.image))
                    }
                    is LayoutApartment -> {
                        bindPriceRange(item.priceRange, item.id)

                        val address = item.building.address.apply {
                            bindAddress(this)
                        }

                        val unitType = item.getUnitType(binding.root.resources)

                        bindAreaAndUnit(item.area, unitType)

                        item.building.actualName.takeIf { it != address }.apply {
                            bindBuildingName(this)
                        }

                        bindImages(listOf(item.image))

                        bindFavorite(item)
                    }
                    is RealtyApartment -> {

                        // Realty prices go through the adapter-level bindPriceWithCurrency, which
                        // handles currency conversion and sale or rent wording.
                        bindPriceWithCurrency(tvApartmentBigPrice, item.price, item.offerType, item.id)

                        val address = item.address.apply {
                            bindAddress(this)
                        }

                        val unitType = item.getUnitType(binding.root.resources)

                        bindAreaAndUnit(item.area, unitType)

                        // The building is optional for realty, so a missing building gives null
                        // exactly as a duplicate name does.
                        item.building?.actualName.takeIf { it != address }.apply {
                            bindBuildingName(this)
                        }

                        // At most four photos are passed, which matches the largest grids, H4 and
                        // V4.
                        bindImages(item.images.take(4))

                        bindFavorite(item)
                    }
                }
            }
        }

        /**
         * Both ends must be present to show a range. If either is missing, the
         * price_to_be_confirmed text is shown instead, still passed through textWithOptionalId.
         */
        private fun bindPriceRange(priceRange: PriceRange?, id: ApartmentId) {
            with(binding) {
                val min = priceRange?.min
                val max = priceRange?.max

                tvApartmentBigPrice.text = if (min != null && max != null) {
                    textWithOptionalId(
                        priceFormatForRange(
                            PriceFormatting.exchangeAndFormat(min),
                            PriceFormatting.exchangeAndFormat(max),
                        ),
                        id,
                    )
                } else {
                    textWithOptionalId(
                        tvApartmentBigPrice.getString(R.string.price_to_be_confirmed),
                        id,
                    )
                }
            }
        }


        /**
         * Only a positive price shows. For null, zero or negative prices the view is hidden and
         * its text is left as it was.
         */
        private fun bindPricePerAll(price: Int?, id: ApartmentId) {
            with(binding) {
                tvApartmentBigPrice.isVisible = price != null && price > 0

                if (price != null && price > 0) {
                    tvApartmentBigPrice.text = PriceFormatting
                        .exchangeAndFormat(price)
                        .let { priceFormat(it) }
                        .let {
                            textWithOptionalId(it, id)
                        }
                }
            }
        }

        private fun bindAddress(address: String?) {
            with(binding) {
                tvApartmentBigAddress.setTextIfNotBlankOrGone(address)
            }
        }

        /**
         * The unit type is always included and the formatted area is added when present. They are
         * joined with the default ", " separator, so "unit, area" or just "unit".
         */
        private fun bindAreaAndUnit(area: Double?, unitType: String) {
            with(binding) {
                tvApartmentBigUnitTypeAndArea.setTextIfNotBlankOrGone(
                    listOfNotNull(
                        unitType,
                        area?.let {
                            tvApartmentBigUnitTypeAndArea.getString(R.string.sqm_format).formatArea(it)
                        },
                    ).joinToString()
                )
            }
        }

        private fun bindBuildingName(buildingName: String?) {
            with(binding) {
                tvApartmentBigBuildingName.setTextIfNotBlankOrGone(buildingName)
            }
        }

        /**
         * Picks one image layout from the first photo's shape and the number of photos, then
         * queues a Coil load into each slot that layout uses. Slots come from the groups'
         * referencedIds, so the order of ids in each group decides which photo lands where.
         */
        private fun bindImages(imagesToLoad: List<Image>) {

            // Every layout is hidden first, so exactly the one chosen below is visible after a
            // rebind, and none is when there is no first photo or it has no height.
            with(binding) {
                ivApartmentBigMain.gone()
                groupItemApartmentBigV2.gone()
                groupItemApartmentBigV3.gone()
                groupItemApartmentBigV4.gone()
                groupItemApartmentBigH2.gone()
                groupItemApartmentBigH3.gone()
                groupItemApartmentBigH3Bigger.gone()
                groupItemApartmentBigH4.gone()
            }

            // Fitted to a size variant larger than 200. If there is no first photo, or no fitting
            // variant, the method returns below with every layout hidden.
            val mainImage = imagesToLoad.firstOrNull()?.fit(Image.Size.GreaterThan(200))
            // Ratio is height divided by width. Example: 600 × 1000 (height × width) gives 0.6,
            // while a null height returns early.
            val mainImageRatio = mainImage
                ?.let {
                    it.height?.toFloat()?.div(it.width)
                }
                ?: return
            // A ratio of 1 or less counts as horizontal, so square photos take the horizontal
            // layouts.
            val mainIsHorizontal = mainImageRatio <= 1f

            with(binding) {
                when (mainIsHorizontal) {
                    true -> {
                        // Very wide first photo. Example: ratio 0.3 with at least three photos
                        // uses the main view plus the H3Bigger group for photos 1 and 2. With
                        // fewer than three photos it falls through to the count-based switch.
                        if (mainImageRatio < 0.35f) {
                            val images = imagesToLoad.take(3)
                            if (images.size == 3) {
                                ivApartmentBigMain.visible()
                                groupItemApartmentBigH3Bigger.visible()
                                images.forEachIndexed { index, image ->
                                    root.findViewById<ImageView>(
                                        when (index) {
                                            0 -> {
                                                ivApartmentBigMain.id
                                            }
                                            else -> {
                                                // Horizontal layouts put photo 0 in
                                                // ivApartmentBigMain, so the group's ids cover
                                                // photos 1 and up, hence index − 1.
                                                groupItemApartmentBigH3Bigger.referencedIds[index - 1]
                                            }
                                        }
                                    )!!.apply {
                                        // Each photo is fitted again on its own. A photo with no
                                        // fitting variant passes a null URL, which ends in the
                                        // error placeholder.
                                        val url =
                                            image.fit(Image.Size.GreaterThan(200))?.url
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context)
                                                .data(url)
                                                .target(this)
                                                .error(R.drawable.placeholder_apartment)
                                                .build()
                                        )
                                    }
                                }
                                // Leaves the with block so the count-based switch below does not
                                // also mark a second layout visible.
                                return@with
                            }
                        }
                    }
                    false -> {
                        // Very tall first photo. Example: ratio 1.4 with at least three photos
                        // uses V3 for the first three, and a fourth photo, if any, is not shown.
                        if (mainImageRatio > 1.32f) {
                            val images = imagesToLoad.take(3)
                            if (images.size == 3) {
                                groupItemApartmentBigV3.visible()
                                images.forEachIndexed { index, image ->
                                    root.findViewById<ImageView>(
                                        when (index) {
                                            0 -> {
                                                groupItemApartmentBigV3.referencedIds[index]
                                            }
                                            1 -> {
                                                groupItemApartmentBigV3.referencedIds[index]
                                            }
                                            else -> {
                                                groupItemApartmentBigV3.referencedIds[index]
                                            }
                                        }
                                    )!!.apply {
                                        val url =
                                            image.fit(Image.Size.GreaterThan(200))?.url
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context)
                                                .data(url)
                                                .target(this)
                                                .error(R.drawable.placeholder_apartment)
                                                .build()
                                        )
                                    }
                                }
                                return@with
                            }
                        }
                    }
                }

                // Count-based choice for every case the ratio checks above did not claim.
                // Horizontal layouts always pair the main view with a group, while vertical
                // layouts use a group alone.
                when (imagesToLoad.size) {
                    // A single photo loads the already fitted mainImage URL into the main view,
                    // with no group shown.
                    1 -> {
                        ivApartmentBigMain.visible()
                        Coil.imageLoader(ivApartmentBigMain.context).enqueue(
                            ImageRequest.Builder(ivApartmentBigMain.context)
                                .data(mainImage?.url)
                                .target(ivApartmentBigMain)
                                .error(R.drawable.placeholder_apartment)
                                .build()
                        )
                    }
                    // Two photos use H2 or V2. Here each group holds both slots, so the main view
                    // stays hidden.
                    2 -> {
                        when (mainIsHorizontal) {
                            true -> {
                                groupItemApartmentBigH2.visible()
                                imagesToLoad.forEachIndexed { index, image ->
                                    root.findViewById<ImageView>(
                                        when (index) {
                                            0 -> {
                                                groupItemApartmentBigH2.referencedIds[index]
                                            }
                                            else -> {
                                                groupItemApartmentBigH2.referencedIds[index]
                                            }
                                        }
                                    )!!.apply {
                                        val url =
                                            image.fit(Image.Size.GreaterThan(200))?.url
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context)
                                                .data(url)
                                                .target(this)
                                                .error(R.drawable.placeholder_apartment)
                                                .build()
                                        )
                                    }
                                }
                            }
                            false -> {
                                groupItemApartmentBigV2.visible()
                                imagesToLoad.forEachIndexed { index, image ->
                                    root.findViewById<ImageView>(
                                        when (index) {
                                            0 -> {
                                                groupItemApartmentBigV2.referencedIds[index]
                                            }
                                            else -> {
                                                groupItemApartmentBigV2.referencedIds[index]
                                            }
                                        }
                                    )!!.apply {
                                        val url =
                                            image.fit(Image.Size.GreaterThan(200))?.url
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context)
                                                .data(url)
                                                .target(this)
                                                .error(R.drawable.placeholder_apartment)
                                                .build()
                                        )
                                    }
                                }
                            }
                        }

                    }
                    // Three photos in a layout of ordinary proportions: the main view plus H3 when
                    // horizontal, V3 alone when vertical.
                    3 -> {
                        when (mainIsHorizontal) {
                            true -> {
                                ivApartmentBigMain.visible()
                                groupItemApartmentBigH3.visible()
                                imagesToLoad.forEachIndexed { index, image ->
                                    root.findViewById<ImageView>(
                                        when (index) {
                                            0 -> {
                                                ivApartmentBigMain.id
                                            }
                                            else -> {
                                                // Photos 1 and 2 map to H3's first two ids.
                                                groupItemApartmentBigH3.referencedIds[index - 1]
                                            }
                                        }
                                    )!!.apply {
                                        val url =
                                            image.fit(Image.Size.GreaterThan(200))?.url
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context)
                                                .data(url)
                                                .target(this)
                                                .error(R.drawable.placeholder_apartment)
                                                .build()
                                        )
                                    }
                                }
                            }
                            false -> {
                                groupItemApartmentBigV3.visible()
                                imagesToLoad.forEachIndexed { index, image ->
                                    root.findViewById<ImageView>(
                                        when (index) {
                                            0 -> {
                                                groupItemApartmentBigV3.referencedIds[index]
                                            }
                                            1 -> {
                                                groupItemApartmentBigV3.referencedIds[index]
                                            }
                                            else -> {
                                                groupItemApartmentBigV3.referencedIds[index]
                                            }
                                        }
                                    )!!.apply {
                                        val url =
                                            image.fit(Image.Size.GreaterThan(200))?.url
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context)
                                                .data(url)
                                                .target(this)
                                                .error(R.drawable.placeholder_apartment)
                                                .build()
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Four photos: the main view plus three H4 slots when horizontal, or four V4
                    // slots when vertical.
                    4 -> {
                        when (mainIsHorizontal) {
                            true -> {
                                ivApartmentBigMain.visible()
                                groupItemApartmentBigH4.visible()
                                imagesToLoad.forEachIndexed { index, image ->
                                    root.findViewById<ImageView>(
                                        when (index) {
                                            0 -> {
                                                ivApartmentBigMain.id
                                            }
                                            else -> {
                                                groupItemApartmentBigH4.referencedIds[index - 1]
                                            }
                                        }
                                    )!!.apply {
                                        val url =
                                            image.fit(Image.Size.GreaterThan(200))?.url
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context)
                                                .data(url)
                                                .target(this)
                                                .error(R.drawable.placeholder_apartment)
                                                .build()
                                        )
                                    }
                                }
                            }
                            false -> {
                                groupItemApartmentBigV4.visible()
                                imagesToLoad.forEachIndexed { index, image ->
                                    root.findViewById<ImageView>(
                                        when (index) {
                                            0 -> {
                                                groupItemApartmentBigV4.referencedIds[index]
                                            }
                                            else -> {
                                                groupItemApartmentBigV4.referencedIds[index]
                                            }
                                        }
                                    )!!.apply {
                                        val url =
                                            image.fit(Image.Size.GreaterThan(200))?.url
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context)
                                                .data(url)
                                                .target(this)
                                                .error(R.drawable.placeholder_apartment)
                                                .build()
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Any other count shows only the main view with the first photo.
                        ivApartmentBigMain.visible()
                        Coil.imageLoader(ivApartmentBigMain.context).enqueue(
                            ImageRequest.Builder(ivApartmentBigMain.context)
                                .data(mainImage?.url)
                                .target(ivApartmentBigMain)
                                .error(R.drawable.placeholder_apartment)
                                .build()
                        )
                    }
                }
            }
        }

        /**
         * Collects the item's favorite flow into the heart while the fragment is resumed. Each
         * call replaces the previous collection, so a recycled holder never shows an old item's
         * state.
         */
        private fun bindFavorite(item: Apartment) {
            val ivHeart = binding.btnApartmentItemFavorite
            val favoriteState = getFavoriteState(item.id)

            // Cancelling before launching keeps at most one collector per holder. Without it, old
            // flows would keep updating the reused heart.
            favoriteCollectingJob?.cancel()
            // launchWhenResumed suspends the block whenever the fragment's lifecycle drops below
            // RESUMED and resumes it on return. The job is cancelled when the fragment's lifecycle
            // is destroyed.
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                observeFavorite(favoriteState, ivHeart)
            }
        }

        /**
         * The user-realty badge is visible exactly when the injected check returns true for this
         * id, and is evaluated again on every bind.
         */
        private fun handleUserRealty(item: Apartment) {
            val btn = binding.btnApartmentItemUserRealty

            btn.isVisible = getIsUserRealtyState(item.id)
        }

    }

    // Holder for the video card. Playback is not started here; only the preview and text are
    // bound, and the player is attached later through playVideo.
    inner class ViewHolderSelect(val binding: ItemApartmentSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The shared player is paused before the click is forwarded, so video does not
                // keep playing behind the screen the click opens.
                pausePlayer()
                onItemClickListener?.onItemClick(
                    getItem(bindingAdapterPosition),
                    bindingAdapterPosition
                )
            }

            binding.btnItemApartmentSelectFavorite.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(
                    getItem(bindingAdapterPosition),
                    bindingAdapterPosition
                )
            }
        }

        private var favoriteCollectingJob: Job? = null

        /**
         * Price, attributes, address, building name and favorite state are all rebound. A missing
         * promo returns after nothing has been bound.
         */
        fun bind(item: Apartment) {
            // The cast holds because getItemViewType gives ITEM_VIEW_SELECT only to
            // RealtyApartment items with a promo video.
            val item = item as RealtyApartment
            // A null promo returns before any binding, leaving the recycled views with their
            // previous content.
            val video = item.roomTourPromoVideo ?: return

            // Only the preview image is loaded here; the video itself starts in playVideo.
            binding.bindVideo(video)

            bindPriceWithCurrency(binding.tvItemApartmentSelectPrice, item.price, item.offerType, item.id)

            with(binding) {
                val unitType = item.getUnitType(binding.root.context.resources)

                val area =
                    root.getString(R.string.sqm_format).formatArea(item.area)

                val floorCount = item.house?.floorCount

                // With a positive floor count, floor_count_format first combines the floor number
                // and the count, and that result is put into floor_format. Otherwise floor_format
                // gets the floor number alone. Without a floor number the part is left out.
                val floorNumber =
                    item.floorNumber?.let {
                        root.getString(R.string.floor_format)
                            .let { format ->
                                if (floorCount != null && floorCount > 0) {
                                    String.format(
                                        root.getString(R.string.floor_count_format),
                                        it.toString(),
                                        floorCount,
                                    ).let { String.format(format, it) }
                                } else {
                                    String.format(format, it.toString())
                                }
                            }
                    }

                // Joined with " • ". Example: unit type A, area B and no floor give "A • B".
                val attrsCombined = listOfNotNull(
                    unitType,
                    area,
                    floorNumber,
                ).joinToString(" • ")

                bindAttrs(attrsCombined)

                val address = item.address

                bindAddress(address)

                // Same rule as the photo card: a name equal to the address, or a missing building,
                // becomes null.
                item.building?.actualName.takeIf { it != address }.apply {
                    bindBuildingName(this)
                }

                bindFavorite(item)
            }
        }

        /**
         * Queues the promo preview image into the card's ImageView and returns Coil's Disposable
         * for that request. No error drawable is set.
         */
        private fun ItemApartmentSelectBinding.bindVideo(promo: RoomTourVideo): Disposable {
            return ivItemApartmentSelect.run {
                val loader = Coil.imageLoader(context)
                ImageRequest.Builder(context)
                    .data(promo.previewImage.url)
                    .target(this)
                    .build()
                    .let {
                        loader.enqueue(
                            it
                        )
                    }
            }
        }

        private fun bindAttrs(attrsCombined: String) {
            with(binding) {
                tvItemApartmentSelectAttrs.setTextIfNotBlankOrGone(
                    attrsCombined
                )
            }
        }

        private fun bindBuildingName(buildingName: String?) {
            with(binding) {
                tvItemApartmentSelectBuildingName.setTextIfNotBlankOrGone(buildingName)
            }
        }

        private fun bindAddress(address: String?) {
            with(binding) {
                tvItemApartmentSelectAddress.setTextIfNotBlankOrGone(address)
            }
        }

        /**
         * Same single-collector scheme as the photo card, using observeSelectFavorite for this
         * card's button type.
         */
        private fun bindFavorite(item: Apartment) {
            val ivHeart = binding.btnItemApartmentSelectFavorite
            val favoriteState = getFavoriteState(item.id)

            favoriteCollectingJob?.cancel()
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                observeSelectFavorite(favoriteState, ivHeart)
            }
        }

    }

    // Has no fields and no bind; it only carries the animation view.
    inner class ViewHolderLoading(lottieAnimationView: LottieAnimationView) :
        RecyclerView.ViewHolder(lottieAnimationView)

    // Checking isInitialized first means pausing never creates the player. The same holds for
    // resumePlayer and stopPlayer.
    fun pausePlayer() {
        if (playerDelegate.isInitialized()) {
            playerDelegate.value.pause()
        }
    }

    fun resumePlayer() {
        if (playerDelegate.isInitialized()) {
            playerDelegate.value.play()
        }
    }

    // playerListener is set only inside the lazy initializer, so when it is non-null,
    // playerDelegate.value returns the existing player instead of creating one.
    override fun onDestroyed() {
        playerListener?.let { playerDelegate.value.removeListener(it) }
    }

    // Beyond pausing, it clears the focus, drops the view reference so the listener ignores later
    // state changes, and cancels a pending start. The next playVideo for any position then starts
    // from scratch instead of resuming.
    fun stopPlayer() {
        if (playerDelegate.isInitialized()) {
            playerDelegate.value.pause()
            focusedSelectItemViewPosition = -1
            currentPlayingViewRef = WeakReference(null)
            jobPlayingVideoForViewInFocus?.cancel()
        }
    }

    // Adapter position whose video is playing or about to play, or -1 for none. playVideo uses it
    // to tell a resume from a new start.
    private var focusedSelectItemViewPosition: Int = -1

    // Pending 400 ms loader reveal from postLoadingForVideo, cancelled when playback becomes ready
    // or a new buffering phase starts.
    internal var jobDelayingLoadingAnimation: Job? = null

    // Listener registered on the player when it is created, kept so onDestroyed can remove it.
    private var playerListener: Player.Listener? = null

    // Pending start of the focused video. It is replaced on each new focus so only the last
    // focused card starts.
    private var jobPlayingVideoForViewInFocus: Job? = null

    // Starts the promo video for a card at a position. Calling it again for the focused position
    // only resumes, while a new position replaces any pending start. Non-video positions and items
    // without a promo are ignored without changing the focus.
    fun playVideo(
        playerView: View,
        position: Int,
    ) {
        // The same position already holds the player's texture and media, so playback just
        // continues.
        if (focusedSelectItemViewPosition == position) {
            resumePlayer()
            return
        }

        if (getItemViewType(position) != ITEM_VIEW_SELECT) {
            return
        }

        val item = getItem(position) as? RealtyApartment
            ?: return

        val promo = item.roomTourPromoVideo
            ?: return

        // Focus is recorded before the start is scheduled, so a repeat call during the delay
        // resumes instead of scheduling again.
        focusedSelectItemViewPosition = position

        jobPlayingVideoForViewInFocus?.cancel()

        // Runs in the lifecycle scope of the card view's owner, so the start is dropped when that
        // lifecycle is destroyed. With no owner nothing is launched, but focus has already moved.
        jobPlayingVideoForViewInFocus = playerView.findViewTreeLifecycleOwner()
            ?.lifecycle
            ?.coroutineScope
            ?.launch {
                // The 500 ms delay gives a fast-scrolling list time to move focus again;
                // cancelling this job then skips the start entirely.
                delay(500L)
                // Stored before playback begins so the listener's buffering and ready events reach
                // this card's loader.
                currentPlayingViewRef = WeakReference(playerView)
                // The texture is looked up by id inside the given view, so playerView must be the
                // video card's root or contain it.
                player.setVideoTextureView(
                    playerView.findViewById<TextureView>(R.id.textureItemApartmentSelect)
                )
                player.setMediaItem(MediaItem.fromUri(promo.url))
                player.prepare()
                player.play()
            }
    }

    // The player comes from PlayerHolder.getPlayerInstance with the fragment's Context on first
    // use of player. requireContext throws if the fragment is not attached at that moment. The
    // listener is registered once, inside the same initializer.
    private val playerDelegate = lazy {
        fragment
            .requireContext()
            .let {
                PlayerHolder.getPlayerInstance(it)
            }
            .apply {
                // Reacts only to STATE_BUFFERING and STATE_READY, acting on the loader of the card
                // in currentPlayingViewRef. When that reference is empty, every event is ignored.
                playerListener = object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        val lottieLoading = currentPlayingViewRef.get()
                            ?.findViewById<LottieAnimationView>(R.id.lottieLoading)
                            ?: return

                        when (playbackState) {
                            Player.STATE_BUFFERING -> postLoadingForVideo(lottieLoading)
                            Player.STATE_READY -> {
                                jobDelayingLoadingAnimation?.cancel()
                                lottieLoading.gone()
                            }
                        }
                    }
                }
                // Added only if the listener was built, which always happens just above, so each
                // player created here gets exactly one listener.
                playerListener?.let { this.addListener(it) }
            }

    }

    // Shows the loader only when buffering lasts past 400 ms. Example: buffering that ends after
    // 250 ms reaches STATE_READY, which cancels the job before the loader appears.
    internal fun postLoadingForVideo(lottieLoading: LottieAnimationView) {
        // Hidden first, so a loader left visible from an earlier buffering phase restarts its 400
        // ms wait.
        lottieLoading.gone()
        jobDelayingLoadingAnimation?.cancel()
        jobDelayingLoadingAnimation = lottieLoading.findViewTreeLifecycleOwner()
            ?.lifecycle
            ?.coroutineScope
            ?.launch {
                delay(400L)
                lottieLoading.visible()
            }
    }

    // Weak, so the adapter does not keep a card view from being collected after it leaves the
    // screen. A collected view simply makes the listener ignore events.
    internal var currentPlayingViewRef: WeakReference<View> = WeakReference(null)

    // Reading this creates the player on first access, unlike the control methods, which check
    // isInitialized first.
    internal val player get() = playerDelegate.value

    // Items count as the same when their ids' inner id values match. Contents are compared with
    // the items' own equals, so an item whose equals is identity-based is rebound on every new
    // list.
    private class DiffCallback : DiffUtil.ItemCallback<Apartment>() {
        override fun areItemsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem.id.id == newItem.id.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Apartment, newItem: Apartment): Boolean =
            oldItem == newItem

    }

    // Here currency is the value imported from the extensions package, the same one
    // bindPriceWithCurrency compares against.
    private fun priceFormat(price: String) = currency.formatPrice(price)

    private fun priceFormatForPeriod(price: String, month: String) =
        currency.formatPriceForMonth(price, month)

    private fun priceFormatForRange(priceMin: String, priceMax: String) =
        currency.formatPriceRange(priceMin, priceMax)

    // Shows the price only when its value is positive. It converts through
    // PriceFormatting.exchangePrice when the listing's currency differs from the app-wide one,
    // formats the number, then words it by offer type before textWithOptionalId. Example: a sale
    // in the app currency is formatted as is and passed to priceFormat.
    private fun bindPriceWithCurrency(textView: TextView, priceWithCurrency: PriceWithCurrency, offerType: ObjectOfferType, id: ApartmentId) {
        val value = priceWithCurrency.value
        val currency = priceWithCurrency.currency

        with(textView) {
            isVisible = value > 0
            val price = PriceFormatting.format(
                if (kz.fenvivik.flatfy.ui.common.extensions.currency != currency) {
                    PriceFormatting.exchangePrice(value, currency)
                } else {
                    value
                }
            )
            textWithOptionalId(
                when (offerType) {
                    ObjectOfferType.SALE -> {
                        priceFormat(price)
                    }
                    ObjectOfferType.RENT -> {
                        priceFormatForPeriod(price, getString(R.string.rent_period_month))
                    }
                    // UNKNOWN shows price_to_be_confirmed even though the value was converted and
                    // formatted above. Visibility still depends on value > 0.
                    ObjectOfferType.UNKNOWN -> {
                        R.string.price_to_be_confirmed.let(textView::getString)
                    }
                },
                id,
            ).apply {
                text = this
            }
        }
    }

}
