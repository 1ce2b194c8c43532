/*
 * CellView builds a card-style list row in code: a start icon, a shaped image, a title and
 * subtitle, and an end icon button, all inside one ConstraintLayout that becomes the card's child.
 * The init block creates the children, reads styled attributes for text, appearance, image and
 * icons, recycles the attribute array, then wires constraints. The icon and the image sit at the
 * start, a barrier lies past both, and the text forms a packed vertical chain between the barrier
 * and the end button. Public setters change content and visibility afterwards, and image loads go
 * through Coil requests whose listeners show or hide the image view when the load ends.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible

class CellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {

    /**
     * Generated on first use inside the ConstraintSet block, and the same id lets
     * setImageEndBarrierMargin find the barrier later.
     */
    private val barrierId by lazy {
        View.generateViewId()
    }

    private val imageViewIcon: ImageView
    val imageView: ShapeableImageView
    val titleTextView: MaterialTextView
    val subtitleTextView: MaterialTextView
    val endButton: MaterialButton
    private val mainLayout: ConstraintLayout

    companion object {
        /**
         * Computed once for all instances as 90.toPx(), and used by setImageSize as the upper
         * bound for both sides of the image.
         */
        val imageViewMaxSize = 90.toPx()
    }

    init {

        // Stays gone unless the cell_start_icon attribute is set or setStartIcon is called, and
        // its dark_grey tint holds until setStartIconTint replaces it.
        imageViewIcon = ImageView(context, null, 0).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            imageTintList = colorStateList(R.color.dark_grey)
            gone()
        }

        // Create the image view
        imageView = ShapeableImageView(context, null, R.attr.imageViewShaped).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Hidden here, but the attribute block makes it visible again unless cell_img_enabled
            // is false, and that attribute defaults to true.
            gone()
        }

        // Create the title text view
        titleTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = View.generateViewId()
            // Width 0 is a match-constraint width, so the title fills the space between the
            // barrier and the end button and ellipsizes at the end instead of pushing the button
            // out.
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            ellipsize = TextUtils.TruncateAt.END
        }

        // Create the subtitle text view
        subtitleTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            ellipsize = TextUtils.TruncateAt.END
            // Starts gone, and only setSubtitle with non-blank text calls visible() on it.
            gone()
        }

        // Create the icon button
        endButton = MaterialButton(context, null, R.attr.btnSecondaryIcon).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setIconResource(R.drawable.ic_arrow_simple_right)
            setIconTintResource(R.color.dark_grey)
            // Resource 0 removes the background so only the tinted icon shows; while not
            // clickable, taps reach the card until setEndButtonClickListener sets a listener,
            // which makes the button clickable again.
            setBackgroundResource(0)
            isClickable = false
        }

        // overall layout
        mainLayout = ConstraintLayout(context).apply {
            // Fills the card's content area, so the constraints to PARENT_ID below are measured
            // inside the padding set at the end of init.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            addView(imageViewIcon)
            addView(imageView)
            addView(titleTextView)
            addView(subtitleTextView)
            addView(endButton)
        }

        // Attributes are read from the theme attribute cellView, falling back to the
        // Jalvomex_CellView style, and the array is recycled once all values are read.
        val stayleable = context.obtainStyledAttributes(
            attrs,
            R.styleable.CellView,
            R.attr.cellView,
            R.style.Jalvomex_CellView,
        )

        with(stayleable) {

            // Title settings
            with(titleTextView) {
                val title = getString(R.styleable.CellView_cell_title)
                val titleAppearance = getResourceId(
                    R.styleable.CellView_cell_title_textAppearance,
                    R.style.TA_Body_Medium
                )
                // The integer attribute is mapped by toTypefaceStyle, and the default 0 gives
                // NORMAL.
                val typefaceStyle = toTypefaceStyle(
                    getInt(R.styleable.CellView_cell_title_textStyle, 0)
                )
                // A missing cell_title_textColor falls back to the text_graphite_tint colour state
                // list, whose states follow setEnabled.
                val textColor = getColorStateList(R.styleable.CellView_cell_title_textColor)
                    ?: colorStateList(R.color.text_graphite_tint)

                // The appearance goes first because a text appearance can set typeface and colour
                // itself, so applying it after these lines would override the attribute values.
                setTitleTextAppearance(titleAppearance)
                setTypeface(typeface, typefaceStyle)
                text = title
                setTextColor(textColor)
            }

            // Subtitle settings
            with(subtitleTextView) {
                val subtitle = getString(R.styleable.CellView_cell_subtitle)
                val subtitleAppearance = getResourceId(
                    R.styleable.CellView_cell_subtitle_textAppearance,
                    R.style.TA_Caption
                )
                val typefaceStyle =
                    toTypefaceStyle(getInt(R.styleable.CellView_cell_subtitle_textStyle, 0))
                val textColor = getColorStateList(R.styleable.CellView_cell_subtitle_textColor)
                    ?: colorStateList(R.color.text_graphite_tint)

                // Same order as for the title: appearance, then typeface style, then colour, so
                // the attributes win over the appearance.
                setSubtitleTextAppearance(subtitleAppearance)
                setTypeface(typeface, typefaceStyle)
                text = subtitle
                setTextColor(textColor)
            }

            // Image enabled settings
            val isImageEnabled = getBoolean(R.styleable.CellView_cell_img_enabled, true)

            if (isImageEnabled) {
                imageView.visible()
            } else {
                imageView.gone()
            }

            // Image settings
            val img = getResourceId(R.styleable.CellView_cell_img, R.color.dark_grey)

            // img defaults to the dark_grey colour resource, and it is loaded only when the image
            // is enabled, so a disabled image gets no drawable here.
            if (isImageEnabled) {
                imageView.setImageResource(img)
            }

            // Start Icon settings
            with(imageViewIcon) {
                // 0 means the attribute is absent, and then the icon keeps the gone state from its
                // creation.
                val startIcon = getResourceId(R.styleable.CellView_cell_start_icon, 0)
                if (startIcon != 0) {
                    imageViewIcon.visible()
                    imageViewIcon.setImageResource(startIcon)
                }
            }

            // Icon Button settings
            with(endButton) {
                val icon = getResourceId(R.styleable.CellView_cell_icon, 0)

                // Without cell_icon the button is hidden and setIconResource(0) clears the arrow
                // set at creation; with it, the attribute's drawable replaces that arrow.
                if (icon == 0) {
                    endButton.gone()
                }
                setIconResource(icon)
            }

            // Every attribute read is above this call, because the array cannot be read after it
            // is recycled.
            recycle()
        }

        // Constraint Set
        ConstraintSet().apply {
            // Cloning copies the children's current layout params, so the connect calls below only
            // add constraints on top of the sizes set at creation.
            clone(mainLayout)

            connect(imageViewIcon.id, TOP, PARENT_ID, TOP)
            connect(imageViewIcon.id, BOTTOM, PARENT_ID, BOTTOM)
            connect(imageViewIcon.id, START, PARENT_ID, START)

            connect(imageView.id, TOP, PARENT_ID, TOP)
            connect(imageView.id, BOTTOM, PARENT_ID, BOTTOM)
            connect(imageView.id, START, PARENT_ID, START)
            // The barrier sits dp16 past the end edge of whichever of the start icon and the image
            // reaches farther, so the text moves when either one changes size or visibility.
            createBarrier(
                barrierId, Barrier.END, dp16, imageViewIcon.id, imageView.id
            )

            connect(titleTextView.id, TOP, PARENT_ID, TOP)
            connect(titleTextView.id, BOTTOM, subtitleTextView.id, TOP)
            connect(titleTextView.id, START, barrierId, START)
            // When endButton is gone, ConstraintLayout collapses it to its own end constraint at
            // the parent's end, so the text then extends almost to the card edge, keeping the dp4
            // margin.
            connect(titleTextView.id, END, endButton.id, START, dp4)

            // The packed chain keeps title and subtitle together and centred vertically, and when
            // the subtitle is gone the title alone is centred.
            setVerticalChainStyle(titleTextView.id, ConstraintSet.CHAIN_PACKED)
            connect(subtitleTextView.id, TOP, titleTextView.id, BOTTOM)
            connect(subtitleTextView.id, BOTTOM, PARENT_ID, BOTTOM)
            connect(subtitleTextView.id, START, barrierId, END)
            connect(subtitleTextView.id, END, endButton.id, START, dp4)

            connect(endButton.id, TOP, PARENT_ID, TOP)
            connect(endButton.id, BOTTOM, PARENT_ID, BOTTOM)
            connect(endButton.id, END, PARENT_ID, END)
        }.applyTo(mainLayout)

        // Animates children appearing and disappearing when setTitle, setSubtitle or the image
        // callbacks toggle visibility; the cell's parents are not animated, so a container laid
        // out meanwhile keeps its own height.
        mainLayout.layoutTransition = LayoutTransition().apply { setAnimateParentHierarchy(false) }

        addView(mainLayout)

        // Polite live regions let accessibility services announce changes to the button and both
        // texts without interrupting the current speech.
        ViewCompat.setAccessibilityLiveRegion(endButton, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
        ViewCompat.setAccessibilityLiveRegion(
            titleTextView,
            ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE
        )
        ViewCompat.setAccessibilityLiveRegion(
            subtitleTextView,
            ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE
        )

        // Each padding keeps the style's value but is raised to at least dp4: a style padding of 0
        // becomes dp4, while a value larger than dp4 stays unchanged.
        preventCornerOverlap = false
        setContentPadding(
            contentPaddingLeft.coerceAtLeast(dp4),
            contentPaddingTop.coerceAtLeast(dp4),
            contentPaddingRight.coerceAtLeast(dp4),
            contentPaddingBottom.coerceAtLeast(dp4),
        )
    }

    /**
     * Sets the listener on the card itself, so taps on the title, subtitle or image reach it,
     * while a clickable end button handles its own taps.
     */
    fun setOnCellClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    /**
     * The int-only overload exists from API 23 (M), and older versions need the overload that also
     * takes a Context.
     */
    fun setTitleTextAppearance(textAppearance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleTextView.setTextAppearance(textAppearance)
        } else {
            @Suppress("DEPRECATION")
            titleTextView.setTextAppearance(titleTextView.context, textAppearance)
        }
    }

    /**
     * Null, empty or whitespace-only text such as "  " hides the title and clears it, and any
     * other text shows it; the layout transition animates the change.
     */
    fun setTitle(title: String?) {
        titleTextView.apply {
            if (title.isNullOrBlank()) {
                gone()
                text = ""
            } else {
                visible()
                text = title
            }
        }
    }

    fun setSubtitle(subtitle: String?) {
        subtitleTextView.apply {
            if (subtitle.isNullOrBlank()) {
                gone()
                text = ""
            } else {
                visible()
                text = subtitle
            }
        }
    }

    fun setSubtitleTextAppearance(textAppearance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            subtitleTextView.setTextAppearance(textAppearance)
        } else {
            @Suppress("DEPRECATION")
            subtitleTextView.setTextAppearance(subtitleTextView.context, textAppearance)
        }
    }

    /**
     * The value goes through toPx and is capped at imageViewMaxSize, so setImageSize(120) gives
     * the same square size as setImageSize(90); setting the params back requests a new layout.
     */
    fun setImageSize(value: Int) {
        imageView.apply {
            val layoutParams = layoutParams
            val valueInPx = minOf(value.toPx(), imageViewMaxSize)
            layoutParams.width = valueInPx
            layoutParams.height = valueInPx
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Coil loads any data it supports into imageView asynchronously, keeping the current drawable
     * as placeholder and showing a dark_grey colour on error. Both success and error make the
     * image visible, even after clearImage or with cell_img_enabled false.
     */
    fun setImage(img: Any?) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(img)
            .target(imageView)
            .apply {
                placeholder(imageView.drawable)
                error(ColorDrawable(color(R.color.dark_grey)))
                listener(
                    object : ImageRequest.Listener {
                        override fun onCancel(request: ImageRequest) {
                            // no-op
                        }

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            imageView.visible()
                        }

                        override fun onStart(request: ImageRequest) {
                            // no-op
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            imageView.visible()
                        }
                    },
                )
            }
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Only hides the view, so its drawable stays and becomes the placeholder of the next setImage
     * call.
     */
    fun clearImage() {
        imageView.gone()
    }

    /**
     * Does nothing while the image is not visible, for example after clearImage. The load is sized
     * to 90.toPx() by 45.toPx(), and unlike setImage, an error hides the image instead of showing
     * the grey fallback.
     */
    fun setImageIfVisible(img: Any?) {
        imageView.apply {
            if (visibility == View.VISIBLE) {
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(img)
                    .target(this)
                    .apply {
                        size(90.toPx(), 45.toPx())
                        placeholder(imageView.drawable)
                        error(ColorDrawable(color(R.color.dark_grey)))
                        listener(
                            object : ImageRequest.Listener {
                                override fun onCancel(request: ImageRequest) {
                                    // no-op
                                }

                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    imageView.gone()
                                }

                                override fun onStart(request: ImageRequest) {
                                    // no-op
                                }

                                override fun onSuccess(
                                    request: ImageRequest,
                                    result: SuccessResult,
                                ) {
                                    imageView.visible()
                                }
                            },
                        )
                    }
                    .build()
                imageLoader.enqueue(request)
            }
        }
    }

    /**
     * setOnClickListener makes the button clickable, which overrides the isClickable = false set
     * at creation.
     */
    fun setEndButtonClickListener(l: OnClickListener) {
        endButton.apply {
            setOnClickListener(l)
        }
    }

    /**
     * Shows the icon as well as setting it, so the barrier moves the text to make room.
     */
    fun setStartIcon(@DrawableRes icon: Int) {
        with(imageViewIcon) {
            setImageResource(icon)
            visible()
        }
    }

    fun setStartIconTint(tintList: ColorStateList) {
        imageViewIcon.imageTintList = tintList
    }

    /**
     * The safe call makes this a no-op if no view with barrierId is found in mainLayout; the value
     * is passed unchanged to setDpMargin.
     */
    fun setImageEndBarrierMargin(value: Int) {
        mainLayout.findViewById<Barrier?>(barrierId)?.setDpMargin(value)
    }

    /**
     * Passing the state to the texts and the button lets their state-dependent colours follow the
     * card; the start icon and the image are not updated.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Update the enabled state of the title text view
        titleTextView.isEnabled = enabled

        // Update the enabled state of the subtitle text view
        subtitleTextView.isEnabled = enabled

        // Update the enabled state of the icon button
        endButton.isEnabled = enabled
    }

    /**
     * Maps the integer style attributes: 1 gives BOLD, 2 gives ITALIC, and any other value, 0
     * included, gives NORMAL.
     */
    private fun toTypefaceStyle(textStyle: Int) = when (textStyle) {
        1 -> Typeface.BOLD
        2 -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
}
