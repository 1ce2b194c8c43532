/*
 * Search bottom sheet: each edit in the search field is forwarded to SearchViewModel, and three
 * flows from it (search results, history, reopen commands) are collected while the fragment is
 * resumed to fill two RecyclerViews and switch the hint, empty message and history group. Tapping
 * an item in either list hides the keyboard and hands the item to the view model together with a
 * callback that hides the sheet and, 200 ms later, makes the root view gone. A reopen command
 * makes the root visible again and expands the sheet, and reaching the expanded state shows the
 * keyboard. Clearing history first shows a restore card with a 3000 ms countdown bar, and the
 * history is only cleared if the countdown completes.
 */
package kz.fenvivik.flatfy.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.search.GeoSearchResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetSearchBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.showKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.visible

@AndroidEntryPoint(BottomSheetFragment::class)
class SearchFragment : Hilt_SearchFragment(
    R.layout.fragment_sheet_search
) {

    /**
     * Bound lazily from the fragment's view, so it is only valid between view creation and
     * destruction.
     */
    override val binding: FragmentSheetSearchBinding by viewBinding(FragmentSheetSearchBinding::bind)

    private val viewModel: SearchViewModel by viewModels()

    /**
     * Created on first access from the binding's behaviorContainer, so it must not be touched
     * before the view exists.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    /**
     * Built on first use, which happens when setupResultsList assigns it. The favourite-state and
     * subtitle lookups are passed to it as view model method references.
     */
    private val adapterSearchResults: AdapterSearch by lazy {
        AdapterSearch(
            lifecycleOwner = this,
            getIsFavorite = viewModel::getBuildingFavoriteState,
            getSubtitle = viewModel::getGeoObjectName
        ).apply {
            setOnItemClickListener { item, position ->
                binding.inputSearch.hideKeyboard()
                // The trailing lambda is handed to the view model, which decides whether and when
                // it runs; the geo check below runs right away regardless.
                viewModel.handleSearchResultClicked(item) {
                    bottomSheetBehavior.hideWithoutExit()

                    // Скрываем search после анимации
                    view?.let {
                        // If the view has no tree lifecycle owner, the root is never made gone. If
                        // that lifecycle is destroyed within the 200 ms, its scope is cancelled
                        // and gone() is skipped.
                        it.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                            delay(200L)
                            binding.root.gone()
                        }
                    }
                }

                // Сворачиваем шторку для гео-результатов
                if (item.result is GeoSearchResult) {
                    bottomSheetBehavior.hide()
                }
            }
        }
    }

    /**
     * Mirrors adapterSearchResults for the history list, with the same click handling.
     */
    private val adapterSearchRecent: AdapterSearchRecent by lazy {
        AdapterSearchRecent(
            lifecycleOwner = this,
            getIsFavorite = viewModel::getBuildingFavoriteState,
            getSubtitle = viewModel::getGeoObjectName
        ).apply {
            setOnItemClickListener { item, position ->
                binding.inputSearch.hideKeyboard()
                viewModel.handleSearchResultClicked(
                    searchResultData = item
                ) {
                    bottomSheetBehavior.hideWithoutExit()

                    // Скрываем search после анимации
                    view?.let {
                        it.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                            delay(200L)
                            binding.root.gone()
                        }
                    }
                }

                // Сворачиваем шторку для гео-результатов
                if (item.result is GeoSearchResult) {
                    bottomSheetBehavior.hide()
                }
            }
        }
    }

    /**
     * Adapters and layout managers are wired before the collectors start submitting lists.
     */
    override fun setupViews() {
        super.setupViews()
        setupInsets()
        setupSearchInput()
        setupResultsList()
        setupRecentlyViewed()
        setupClearHistory()
        observeSearchHistory()
        observeSearchResults()
        observeReopenCommand()
    }

    /**
     * The status bar inset is applied to a spacer view, while the nav bar and IME insets are
     * applied as padding so the last rows can scroll above the keyboard.
     */
    private fun setupInsets() {
        with(binding) {
            Insettie.applyTo(viewTopMargin, insets = Insettie.statusBar)

            // Применяем к RecyclerView в виде padding
            Insettie.applyTo(
                arrayOf<View>(rvSearchResults, rvSearchHistory),
                insetsType = Insettie.navigationBar or Insettie.ime,
                strategy = Insettie.InsetsStrategy.PADDING
            )

            Insettie.applyTo(cardSearchHistoryRestore, insets = Insettie.ime or Insettie.navigationBar)
        }
    }

    private fun setupSearchInput() {
        with(binding.inputSearch) {
            hideKeyboardOnImeDone()
            addTextChangedListener(object : TextWatcher {
                // Runs on every change, including programmatic ones, so each keystroke triggers a
                // search call with the full current text.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.search(text)
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            })

            // Returns true for every action id, so no IME action gets default handling. On search
            // it re-sends text the watcher has already sent.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.search(text)
                }

                // Съедаем событие
                true
            }
        }
    }

    private fun setupResultsList() {
        with(binding.rvSearchResults) {
            adapter = adapterSearchResults
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                this.dividerWithStartGap(startGap = dp16)
            )
        }
    }

    private fun setupRecentlyViewed() {
        with(binding.rvSearchHistory) {
            adapter = adapterSearchRecent
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                this.dividerWithStartGap(startGap = dp16)
            )
        }
    }

    private fun setupClearHistory() {
        with(binding) {
            btnSearchHistoryClear.setOnClickListener {
                showSearchClearedSnack()
            }
        }
    }

    private fun showSearchClearedSnack() {
        with(binding) {
            cardSearchHistoryRestore.visible()
            groupSearchHistory.gone()

            // Анимация шкалы значения
            val progressAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
            ).apply {
                duration = 3000
            }

            progressAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // do nothing
                }

                override fun onAnimationEnd(animation: Animation) {
                    // History is cleared only when the 3000 ms countdown runs to its end, so the
                    // user can still restore it until then; restore detaches this listener before
                    // cancelling, so this callback is not reached on restore.
                    viewModel.clearSearchHistory()
                    cardSearchHistoryRestore.gone()
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // do nothing
                }
            })
            // Старт анимации
            viewFillSearchHistoryRestore.startAnimation(progressAnimation)

            // Отмена удаления
            btnSearchHistoryRestore.setOnClickListener {
                // Cancelling stops the countdown bar; the listener is detached first so that
                // onAnimationEnd, which cancel also triggers, does not clear the history.
                progressAnimation.setAnimationListener(null)
                progressAnimation.cancel()
                // Undoes the two visibility changes made at the start of showSearchClearedSnack,
                // leaving the history list untouched.
                cardSearchHistoryRestore.gone()
                groupSearchHistory.visible()
            }
        }
    }

    /**
     * Collection only runs while the fragment is resumed and is suspended below that state.
     */
    private fun observeSearchResults() = lifecycleScope.launchWhenResumed {
        viewModel.searchResults.collect { searchResults ->
            adapterSearchResults.submitList(searchResults)

            // Управляем видимостью hint
            with(binding) {
                // For example, an empty result list with the history group GONE shows the hint,
                // while any result or a visible history group turns it INVISIBLE.
                // observeSearchHistory also writes this view, so the latest emission from either
                // flow wins.
                tvSearchHint.visibility = if (searchResults.isNotEmpty() || groupSearchHistory.visibility == View.VISIBLE) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                // Empty results with text "ab" show the empty message, but empty results with a
                // blank field hide it.
                tvSearchEmpty.visibility = if (searchResults.isEmpty() && !inputSearch.text.isNullOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The list goes INVISIBLE only when there are no results and the field is blank.
                // Otherwise it stays VISIBLE even if it is empty.
                rvSearchResults.visibility = if (searchResults.isEmpty() && inputSearch.text.isNullOrBlank()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    private fun observeSearchHistory() = lifecycleScope.launchWhenResumed {
        viewModel.searchHistory.collect { searchHistory ->
            adapterSearchRecent.submitList(searchHistory)

            // An empty history hides the whole history group, including its clear button.
            binding.groupSearchHistory.visibility = if (searchHistory.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.tvSearchHint.visibility = if (searchHistory.isNotEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Reverses the root gone() done after an item click: each emission shows the root and expands
     * the sheet.
     */
    private fun observeReopenCommand() = lifecycleScope.launchWhenResumed {
        viewModel.reopenCommand.collect {
            with(binding) {
                root.visible()
                bottomSheetBehavior.expand()
            }
        }
    }

    /**
     * Fires on every transition into the expanded state, including the one caused by a reopen
     * command, so the keyboard comes up each time.
     */
    override fun doOnBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            binding.inputSearch.showKeyboard()
        }
    }

    override fun sendScreenViewEvent() {
        viewModel.sendViewEvent()
    }

    override fun exit() {
        viewModel.exit()
    }
}
