/*
 * Shows a bottom sheet where the user moves through nested levels of geo objects, searches the
 * current level and applies a choice. The fragment passes clicks, typed text and back presses to
 * FilterGeoObjectsViewModel. It draws three of that view model's flows: the parent object, the
 * current level and the text-filtered list. Both list flows feed one adapter, so the latest
 * emission decides what is shown. Each flow is collected through launchWhenResumed, so collection
 * pauses while the fragment is not resumed.
 */
package kz.fenvivik.flatfy.ui.filter.geo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterGeoObjectsBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.visible

@AndroidEntryPoint(BottomSheetFragment::class)
class FilterGeoObjectsFragment : Hilt_FilterGeoObjectsFragment(R.layout.fragment_sheet_filter_geo_objects) {

    override val binding: FragmentSheetFilterGeoObjectsBinding by viewBinding(FragmentSheetFilterGeoObjectsBinding::bind)
    /**
     * Resolved on first use, which happens only in click handlers and collectors set up after the
     * view and its binding exist.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }
    private val viewModel: FilterGeoObjectsViewModel by viewModels()
    private val adapterGeoObjects: AdapterGeoObjects by lazy {
        AdapterGeoObjects(this).apply {
            // Only the clicked item goes to the view model, and the second lambda argument is
            // ignored; any resulting change comes back through the observed flows.
            itemClickListener = OnItemClickListener { item, _ ->
                viewModel.handleGeoObjectSelected(item)
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupInsets()
        setupInput()
        setupGeoObjectsList()
        with(binding) {
            btnFilterGeoObjectsBack.setOnClickListener {
                viewModel.handleBackward()
            }
            btnFilterGeoObjectsClose.setOnClickListener {
                bottomSheetBehavior.hide()
            }
            // Tapping the parent row applies the parent itself and closes the sheet without
            // picking a child.
            tvFilterGeoObjectParent.setOnClickListener {
                viewModel.applyParentGeoObject()
                bottomSheetBehavior.hide()
            }
        }
        observeParentGeoObject()
        observeGeoObjects()
        observeFilteredGeoObjects()
    }

    private fun setupInsets() {
        Insettie.applyTo(
            binding.rvFilterGeoObjectsList,
            insets = Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        // The back and close buttons take only navigation bar insets, while the list above also
        // takes ime insets so rows stay above the keyboard.
        Insettie.applyTo(
            arrayOf(binding.btnFilterGeoObjectsBack, binding.btnFilterGeoObjectsClose),
            Insettie.navigationBar
        )

        Insettie.applyTo(
            binding.viewTopMargin,
            insets = Insettie.statusBar
        )
    }

    private fun setupInput() {
        val input = binding.inputFilterGeoObjects
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every change, including null text, goes to the view model unfiltered, and
                // matches come back through filteredGeoObjects.
                viewModel.handleInput(text)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                input.hideKeyboard()
            }
            // Returning true consumes every editor action, not only search, so the keyboard's
            // default action never runs.
            return@setOnEditorActionListener true
        }
    }

    private fun setupGeoObjectsList() {
        with(binding.rvFilterGeoObjectsList) {
            adapter = adapterGeoObjects
            // Disabling animations means whole-list swaps while filtering or changing level redraw
            // at once.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerWithStartGap(dp16))
            setHasFixedSize(true)
        }
    }

    private fun observeParentGeoObject() = lifecycleScope.launchWhenResumed {
        viewModel.parentGeoObject.collect { geoObject ->
            binding.tvFilterGeoObjectParent.isVisible = geoObject != null
            binding.tvFilterGeoObjectParent.text = geoObject?.name ?: ""
            // Changing the parent resets the search; setText("") also fires onTextChanged, so
            // handleInput receives the empty text.
            binding.inputFilterGeoObjects.setText("")
        }
    }

    private fun observeGeoObjects() = lifecycleScope.launchWhenResumed {
        viewModel.availableGeoObjects.collect { data ->
            binding.btnFilterGeoObjectsBack.isVisible = data?.parentGeoObject != null
            if (data != null) {
                val geoObjects = data.geoObjects
                if (geoObjects.isEmpty()) {
                    // Nothing to choose from: apply the selection and close the sheet
                    viewModel.applyGeoObjectIfPossible()
                    bottomSheetBehavior.hide()
                } else {
                    adapterGeoObjects.submitList(geoObjects)
                    // The input is only ever enabled here, never disabled, so a single-item level
                    // keeps whatever enabled state the input already had.
                    if (geoObjects.size > 1) {
                        binding.inputFilterGeoObjects.isEnabled = true
                    }
                }
            }
        }
    }

    private fun observeFilteredGeoObjects() = lifecycleScope.launchWhenResumed {
        viewModel.filteredGeoObjects.collect { geoObjects ->
            adapterGeoObjects.submitList(geoObjects)
            // After each filter result the list jumps to the top, so the first match is in view.
            binding.rvFilterGeoObjectsList.scrollToPosition(0)

            if (geoObjects.isEmpty()) {
                binding.tvFilterGeoObjectsEmpty.visible()
            } else {
                // invisible rather than gone keeps the empty label's space reserved in the layout.
                binding.tvFilterGeoObjectsEmpty.invisible()
            }
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    override fun onBackPressed(): Boolean {
        // A back press acts like a tap on whichever button applies: up one level while the back
        // button is visible, otherwise closing the sheet. Both branches return true, so this
        // fragment always consumes the press.
        return if (binding.btnFilterGeoObjectsBack.isVisible) {
            binding.btnFilterGeoObjectsBack.callOnClick()
            true
        } else {
            binding.btnFilterGeoObjectsClose.callOnClick()
            true
        }
    }
}
