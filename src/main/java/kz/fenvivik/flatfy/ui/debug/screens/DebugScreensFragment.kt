/*
 * Shows a scrolling list with one row per DebugScreenType constant, titled with the constant's
 * name. A tap hands that constant to the view model's openScreen. The layout's root is itself the
 * RecyclerView, so setupViews pads it for insets and gives it its layout manager and adapter
 * directly.
 */
package kz.fenvivik.flatfy.ui.debug.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentDebugScreensBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

/**
 * Lists every DebugScreenType; a tap opens that screen with the view model's sample data.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class DebugScreensFragment : Hilt_DebugScreensFragment(R.layout.fragment_debug_screens) {

    override val binding by viewBinding(FragmentDebugScreensBinding::bind)

    private val viewModel by viewModels<DebugScreensViewModel>()

    override fun setupViews() {
        // System-bar insets become padding on the list, so its first and last rows stay clear of
        // the status and navigation bars.
        Insettie.applyTo(
            arrayOf<View>(binding.root),
            Insettie.systemBars,
            Insettie.InsetsStrategy.PADDING
        )
        binding.root.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets only a callback, not the view model itself.
        binding.root.adapter = AdapterDebugScreens(viewModel::openScreen)
    }

    private class AdapterDebugScreens(
        private val onScreenClick: (DebugScreenType) -> Unit
    ) : RecyclerView.Adapter<AdapterDebugScreens.ViewHolder>() {

        /**
         * values() is read once; declaration order becomes row order, and getItemCount uses the
         * same array.
         */
        private val screenTypes = DebugScreenType.values()

        /**
         * The platform's one-line list item has a TextView as its root, which this cast relies on.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val screenType = screenTypes[position]
            holder.title.text = screenType.name
            // The listener is set again on every bind, so a recycled row reports the constant it
            // currently shows.
            holder.title.setOnClickListener { onScreenClick(screenType) }
        }

        override fun getItemCount(): Int = screenTypes.size

        class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
    }
}
