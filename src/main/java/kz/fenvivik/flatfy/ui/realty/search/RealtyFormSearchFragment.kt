/*
 * A bottom-sheet fragment that lets the user type a query, sends each edit to
 * RealtyFormSearchViewModel and shows whichever SearchState the view model emits. setupViews
 * applies insets, wires the input and attaches the result list before it starts collecting state,
 * so the adapter is in place before the first Result arrives. Picking a result hides the keyboard,
 * passes the item to the view model and closes the sheet. newInstance stores the starting query in
 * the arguments under "search_existing_query".
 */
package kz.fenvivik.flatfy.ui.realty.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetRealtyFormSearchBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.SearchState
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.showKeyboard

@AndroidEntryPoint(BottomSheetFragment::class)
class RealtyFormSearchFragment : Hilt_RealtyFormSearchFragment(R.layout.fragment_sheet_realty_form_search) {

    override val binding by viewBinding(FragmentSheetRealtyFormSearchBinding::bind)
    /**
     * Lazy, so the behaviour is looked up on first use, when the binding already exists.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }

    private val viewModel: RealtyFormSearchViewModel by viewModels()

    private val adapterSearchResults by lazy {
        AdapterRealtyFormSearch(this).apply {
            onItemClickListener = OnItemClickListener { item, _ ->
                binding.inputRealtyFormSearch.hideKeyboard()
                // The item goes to the view model before hide() closes the sheet.
                viewModel.handleResultClicked(item)
                hide()
            }
        }
    }

    override fun setupViews() {
        super.setupViews()

        Insettie.applyTo(binding.viewTopMargin, insets = Insettie.statusBar)
        // Padding for the navigation bar and the IME keeps the last rows scrollable above the
        // keyboard.
        Insettie.applyTo(
            binding.rvRealtyFormSearchResults,
            insets = Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        setupSearchInput()
        setupResultsList()

        observeSearchResults()
    }

    private fun setupSearchInput() {
        binding.inputRealtyFormSearch.run {
            hideKeyboardOnImeDone()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(query: CharSequence?, a: Int, b: Int, c: Int) {}

                override fun onTextChanged(query: CharSequence?, a: Int, b: Int, c: Int) {
                    // Every change triggers a search, including the programmatic setText calls
                    // below and the clear button's reset to "".
                    viewModel.search(query)

                    binding.btnRealtyFormSearchClearQuery.isVisible =
                        !query.isNullOrBlank()
                }

                override fun afterTextChanged(query: Editable?) = Unit
            })

            // The watcher is added first, so restoring the query also runs a search and shows the
            // clear button if the query isn't blank. The cursor then goes to the end, e.g. index 3
            // for "abc".
            setText(viewModel.existingQuery)
            setSelection(viewModel.existingQuery.length)

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.search(text)
                }
                // Returning true marks every editor action as handled, not only IME_ACTION_SEARCH.
                true
            }
        }

        binding.btnRealtyFormSearchClearQuery.setOnClickListener {
            binding.inputRealtyFormSearch.setText("")
        }
    }

    private fun setupResultsList() {
        binding.rvRealtyFormSearchResults.run {
            adapter = adapterSearchResults
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerWithStartGap(dp16))
            // With no item animator, swapping in a new result list happens without change
            // animations.
            itemAnimator = null
        }
    }

    /**
     * Collection is suspended while the fragment is not resumed. Each state shows exactly one of
     * the hint group, loading animation, empty text or list. The first three are hidden with
     * INVISIBLE and keep their space; the list is hidden with GONE.
     */
    private fun observeSearchResults(): Job = lifecycleScope.launchWhenResumed {
        viewModel.searchState.collect { state ->
            binding.groupRealtyFormSearchHint
                .isInvisible = state !is SearchState.Initial

            binding.lottieLoading.isInvisible =
                state !is SearchState.Loading

            binding.tvRealtyFormSearchEmpty.isInvisible =
                state !is SearchState.Empty

            binding.rvRealtyFormSearchResults.isVisible =
                state is SearchState.Result

            // Only Result replaces the adapter's list; other states just hide the old one.
            if (state is SearchState.Result) {
                adapterSearchResults.submitList(state.result)
            }
        }
    }

    override fun doOnBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // Only the fully expanded state acts, opening the keyboard once the sheet is open.
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding.inputRealtyFormSearch.showKeyboard()
            }
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    companion object {
        fun newInstance(existingQuery: String) = RealtyFormSearchFragment().apply {
            arguments = bundleOf("search_existing_query" to existingQuery)
        }
    }
}
