/*
 * Shows a bottom sheet with four room-count checkboxes bound to FilterRoomsViewModel. Each toggle
 * is forwarded to changeRoomsFilter. The apply button's label shows the count emitted by the view
 * model's buildingsCount. Pressing apply calls applyRoomsFilter and then hides the sheet. Exiting
 * the screen is handed to the view model, which owns navigation and saving.
 */
package kz.fenvivik.flatfy.ui.filter.rooms

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.building.filter.RoomCountOption
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterRoomsBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

@AndroidEntryPoint(BottomSheetFragment::class)
class FilterRoomsFragment : Hilt_FilterRoomsFragment(R.layout.fragment_sheet_filter_rooms) {

    // views
    override val binding: FragmentSheetFilterRoomsBinding by viewBinding(FragmentSheetFilterRoomsBinding::bind)
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        // Lazy, so the behavior is looked up from the bound container on first use rather than
        // before the view exists.
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    // vm
    private val viewModel by viewModels<FilterRoomsViewModel>()

    override fun setupViews() {
        super.setupViews()

        Insettie.applyTo(
            arrayOf<View>(binding.behaviorContainer),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )
        setupRoomChecks()
        binding.btnFilterRoomsApply.setOnClickListener {
            viewModel.applyRoomsFilter()
			hide(bottomSheetBehavior)
        }

        observeBuildingsCount()
    }

    private fun setupRoomChecks() {
        with(binding) {
            val roomsChecks = arrayOf(checkFilterRoom1, checkFilterRoom2, checkFilterRoom3, checkFilterRoom4)
            // Options map to checkboxes by position, so RoomCountOption.values must have no more
            // than four entries, or the array index goes out of bounds.
            RoomCountOption.values.forEachIndexed { index, ro ->
                val roomCheck = roomsChecks[index]
                // The stored state is set before the listener is attached, so restoring it does
                // not call changeRoomsFilter.
                roomCheck.isChecked = viewModel.isRoomsOptionChecked(ro)
                roomCheck.text = ro.toTitle(roomCheck.resources)
                roomCheck.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeRoomsFilter(ro, isChecked)
                }
            }
        }
    }

    private fun observeBuildingsCount(): Job {
        val buildingsCount = viewModel.buildingsCount
        // launchWhenResumed suspends collection while the fragment is not resumed, so the label
        // only changes while the sheet is in the foreground.
        return lifecycleScope.launchWhenResumed {
            buildingsCount.collect { count ->
                binding.btnFilterRoomsApply.text = getString(R.string.fg_filter_done_format).format(count)
            }
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    override fun sendScreenViewEvent() {

    }
}
