/*
 * Builds, in code, the view tree of an apartment image gallery screen: a full-screen graphite
 * FrameLayout holding a vertical list, plus share and close icon buttons in its top end corner.
 * Properties initialize in declaration order, so root must stay first. Each child adds itself to
 * root through also(root::addView) as soon as it is built. Because FrameLayout draws later
 * children above earlier ones, the buttons float over the list.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.gallery

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.CustomBinding
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp48
import kz.fenvivik.flatfy.ui.common.extensions.dp8

class GalleryApartmentViewBinding(context: Context) : CustomBinding {

    override val root: FrameLayout = FrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(color(R.color.graphite))
    }

    val rvGalleryApartment: RecyclerView = RecyclerView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        Insettie.applyTo(
            this,
            insets = Insettie.systemBars,
            strategy = Insettie.InsetsStrategy.PADDING
        )
        // With padding taken from the system-bar insets, turning off clipping lets list items
        // scroll under the bars instead of being cut off at the padded edge.
        clipToPadding = false
        layoutManager = LinearLayoutManager(context)
    }.also(root::addView)

    val btnGalleryApartmentShare: MaterialButton = MaterialButton(
        context,
        null,
        R.attr.btnBlackoutIcon
    ).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.END
        ).apply {
            // Both buttons anchor to the top end, and the close button sits dp8 from the edge. The
            // extra dp48 moves share further in, so the close button stays between it and the
            // edge.
            marginEnd = dp8 + dp48
        }
        Insettie.applyTo(this, insets = Insettie.statusBar)
        setIconResource(R.drawable.ic_share)
    }.also(root::addView)

    val btnGalleryApartmentClose: MaterialButton = MaterialButton(
        context,
        null,
        R.attr.btnBlackoutIcon
    ).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.END
        ).apply {
            marginEnd = dp8
        }
        Insettie.applyTo(this, insets = Insettie.statusBar)
        setIconResource(R.drawable.ic_close)
    }.also(root::addView)
}
