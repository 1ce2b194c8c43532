/*
 * Shows a debug screen whose one switch turns the alternative scroll effect for apartment
 * selection on or off, keeping the value in preferences through DebugSelectViewModel. setupViews
 * pads the root by the system bar insets, then sets the switch from the stored value before
 * attaching its listener, so that first assignment does not write back.
 */
package kz.fenvivik.flatfy.ui.debug.select

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentDebugSelectBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment

/**
 * The class extends the Hilt-generated Hilt_DebugSelectFragment, which in turn extends
 * BaseFragment and passes the layout id on.
 */
@AndroidEntryPoint(BaseFragment::class)
class DebugSelectFragment : Hilt_DebugSelectFragment(R.layout.fragment_debug_select) {

    private val binding: FragmentDebugSelectBinding by viewBinding(FragmentDebugSelectBinding::bind)
    private val viewModel: DebugSelectViewModel by viewModels()

    override fun setupViews() {
        with(binding) {
            Insettie.applyTo(
                root,
                insets = Insettie.systemBars,
                strategy = Insettie.InsetsStrategy.PADDING,
            )

            switchDebugSelectApartmentsAltScrollEnabled.apply {
                isChecked = viewModel.isSelectApartmentAltScrollEnabled()
                // Each toggle writes the new state at once.
                setOnCheckedChangeListener { _, isChecked ->
                    viewModel.handleSelectApartmentsAltScroll(isChecked)
                }
            }
        }
    }
}
