package kz.fenvivik.flatfy.ui.filter.developer

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterDevelopersBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.visible

/**
 * Hilt generates Hilt_FilterDevelopersFragment as a subclass of the BottomSheetFragment named in
 * the annotation, so this class extends that generated class instead of BottomSheetFragment
 * directly.
 */
@AndroidEntryPoint(BottomSheetFragment::class)
class FilterDevelopersFragment : Hilt_FilterDevelopersFragment(R.layout.fragment_sheet_filter_developers) {

    override val binding by viewBinding(FragmentSheetFilterDevelopersBinding::bind)

    /**
     * This is lazy so the binding is read only after the view exists. BottomSheetBehavior.from
     * throws if behaviorContainer has no BottomSheetBehavior in its CoordinatorLayout params.
     */
    override val bottomSheetBehavior by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }

    private val viewModel: FilterDevelopersViewModel by viewModels()

    /**
     * The adapter is built on first use and seeded with the view model's current selection. Each
     * check change passes the full selected list to the view model and rebuilds the summary from
     * that same list, which keeps the filter and the summary text in step.
     */
    private val adapterFilterDevelopers by lazy {
        AdapterFilterDevelopers(this, viewModel.developers).apply {
            developerCheckListener = { selectedDevelopers ->
                viewModel.changeDevelopersFilter(selectedDevelopers)
                viewModel.setDevelopersTruncatedText(binding, selectedDevelopers)
            }
        }
    }

    /**
     * Listeners and the adapter are wired before the collectors start. The collectors use
     * launchWhenResumed, so updates are applied only while the fragment is resumed.
     */
    override fun setupViews() {
        super.setupViews()
        setupInsets()
        setupInput()
        setupDevelopersList()

        // Clearing resets three things: the view model's selection, the summary (rebuilt from an
        // empty list) and the adapter's check state. Skipping the adapter call would leave rows
        // checked with no selection behind them.
        binding.btnFilterDevelopersClearInput.setOnClickListener {
            viewModel.clearDevelopersSelection()
            viewModel.setDevelopersTruncatedText(binding, emptyList())
            adapterFilterDevelopers.clearDevelopersSelection()
        }

        // The filter is applied first, and then the sheet is hidden.
        binding.btnFilterDevelopersApply.setOnClickListener {
            viewModel.applyDevelopersFilter()
            bottomSheetBehavior.hide()
        }

        observeDevelopers()
        observeFilteredDevelopers()
        observeBuildingsCount()
    }

    private fun setupInsets() {
        // The apply button takes both navigation bar and IME insets, so it stays above the
        // keyboard. The top spacer takes only the status bar inset.
        Insettie.applyTo(binding.btnFilterDevelopersApply, insets = Insettie.navigationBar or Insettie.ime)
        Insettie.applyTo(binding.viewTopMargin, insets = Insettie.statusBar)
    }

    private fun setupInput() {
        binding.inputFilterDevelopers.apply {
            // While focused, the field acts as a search box: the clear button and summary are
            // hidden and the hint reads "search". On losing focus with an empty query, the summary
            // comes back only if it has text. The selection hint and the clear button come back
            // only when hintForSelected is not blank.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.btnFilterDevelopersClearInput.gone()
                    binding.tvFilterDevelopersTruncatedCount.invisible()
                    this.setHint(R.string.search)
                } else {
                    if (text.isNullOrBlank()) {
                        if (binding.tvFilterDevelopersTruncatedCount.text.isNotBlank()) {
                            binding.tvFilterDevelopersTruncatedCount.visible()
                        }
                        if (viewModel.hintForSelected.isNotBlank()) {
                            this.hint = viewModel.hintForSelected
                            binding.btnFilterDevelopersClearInput.visible()
                        }
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every text change re-runs handleInput against availableDevelopers. The
                    // matches arrive through filteredDevelopers, not here.
                    viewModel.handleInput(s, viewModel.availableDevelopers)
                    val hasTruncatedText = binding.tvFilterDevelopersTruncatedCount.text.isNotBlank()
                    // The selection summary is shown only while the query is empty
                    binding.tvFilterDevelopersTruncatedCount.visibility =
                        if (s.isNullOrBlank() && hasTruncatedText) View.VISIBLE else View.INVISIBLE
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // Returning true consumes every editor action, not only search, so the IME's default
            // handling never runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                }
                true
            }
        }
    }

    private fun setupDevelopersList() {
        binding.rvFilterDevelopersList.apply {
            adapter = adapterFilterDevelopers
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    /**
     * The input is disabled while there are no developers. The selected rows are found by matching
     * each developer's id against viewModel.developers. doOnPreDraw delays the summary until the
     * field has been measured and laid out.
     */
    private fun observeDevelopers() = lifecycleScope.launchWhenResumed {
        viewModel.availableDevelopers.collect { developers ->
            binding.inputFilterDevelopers.isEnabled = developers.isNotEmpty()
            adapterFilterDevelopers.setDevelopers(developers)
            val selectedDevelopers =
                developers.filter { viewModel.developers.contains(it.id) }
            binding.inputFilterDevelopers.doOnPreDraw {
                viewModel.setDevelopersTruncatedText(binding, selectedDevelopers)
            }
        }
    }

    private fun observeFilteredDevelopers() = lifecycleScope.launchWhenResumed {
        viewModel.filteredDevelopers.collect { developers ->
            adapterFilterDevelopers.submitList(developers)
            // Jumping to the top after each new list makes a fresh query start at its first match.
            binding.rvFilterDevelopersList.scrollToPosition(0)

            // Invisible rather than gone keeps the empty-state label's layout space reserved.
            if (developers.isEmpty()) {
                binding.tvFilterDevelopersEmpty.visible()
            } else binding.tvFilterDevelopersEmpty.invisible()
        }
    }

    private fun observeBuildingsCount() = lifecycleScope.launchWhenResumed {
        viewModel.filterCount.collect {
            binding.tvFilterDevelopersResult.apply {
                val objectsCount = it.objectsCount
                // A null count removes the label from layout entirely. Otherwise the count fills
                // the format string: for example, 12 produces fg_filter_results_format with 12 in
                // its placeholder.
                visibility = if (objectsCount != null) View.VISIBLE else View.GONE
                if (objectsCount != null) {
                    text = String.format(
                        getString(R.string.fg_filter_results_format),
                        objectsCount
                    )
                }
            }
        }
    }

    /**
     * Leaving the sheet is handled entirely by the view model.
     */
    override fun exit() = viewModel.exit()
}
