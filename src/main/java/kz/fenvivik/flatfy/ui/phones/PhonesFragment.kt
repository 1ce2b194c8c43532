/*
 * A bottom sheet that lists phone numbers and sends each tap to the view model, which opens a dial
 * intent for that number. setupViews pads the sheet container by the navigation bar inset and
 * wires the list adapter to the view model's phones. Every resume asks the view model whether to
 * show call feedback. newInstance packs the phones, building id and layout id into the fragment
 * arguments under fixed string keys.
 */
package kz.fenvivik.flatfy.ui.phones

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetPhonesBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap

@AndroidEntryPoint(BottomSheetFragment::class)
class PhonesFragment : Hilt_PhonesFragment(R.layout.fragment_sheet_phones) {

    override val binding: FragmentSheetPhonesBinding by viewBinding(FragmentSheetPhonesBinding::bind)
    /**
     * This is lazy so that BottomSheetBehavior.from runs only once the binding exists. It throws
     * if behaviorContainer has no BottomSheetBehavior attached.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }
    private val viewModel: PhonesViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()

        // Padding by the navigation bar inset keeps the last rows clear of the system navigation
        // bar.
        Insettie.applyTo(arrayOf<View>(binding.behaviorContainer), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)

        with(binding.rvPhoneChoose) {
            adapter = AdapterPhones(this@PhonesFragment, viewModel.phones).apply {
                // The listener's second argument is ignored. Only the phone string and this
                // fragment reach the view model.
                setOnPhoneClickListener { phone, _ -> viewModel.openDialIntent(phone, this@PhonesFragment) }
            }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerWithStartGap())
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the dialer this sheet launched.
        viewModel.openCallFeedbackIfNeeded()
    }

    override fun exit() {
        viewModel.exit()
    }

    companion object {

        /**
         * buildingId and layoutId may be null and are stored as null entries. The key strings must
         * match what the reading side expects.
         */
        fun newInstance(phones: List<String>, buildingId: Int?, layoutId: Int?): PhonesFragment {
            return PhonesFragment().apply {
                arguments = bundleOf(
                    "phones" to phones,
                    "building_id" to buildingId,
                    "layout_id" to layoutId
                )
            }
        }
    }
}
