/*
 * Backs a developer filter sheet by wrapping a shared view model built from the filter scope's
 * factory. It exposes that model's counts and available options, and forwards selection and apply
 * calls to it. Search text becomes a filtered list through a cancellable collector that publishes
 * into a replay-1 flow. It also writes the selected names into the input's hint, trimmed to the
 * field's width, with a "+N" count of the names left out, and keeps that text in hintForSelected.
 */
package kz.fenvivik.flatfy.ui.filter.developer

import android.text.TextPaint
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.sdk.modules.filter.developers.FilterDevelopersSharedViewModel
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterDevelopersBinding
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FilterDevelopersViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val filterScopeManager: FilterScopeManager
) : BaseViewModel() {

    /**
     * Created once per instance, so every flow and call below reads the same shared state.
     */
    private val sharedViewModel: FilterDevelopersSharedViewModel =
        filterScopeManager.filterViewModelFactory.createFilterDevelopersViewModel()

    val filterCount: StateFlow<FilterResultCounts> = sharedViewModel.filterCount
    val availableDevelopers: StateFlow<List<FilterDeveloperOption>> = sharedViewModel.availableDevelopers

    /**
     * Read once at construction; here only clearDevelopersSelection reassigns it, and
     * changeDevelopersFilter leaves it unchanged.
     */
    var developers: List<Int> = sharedViewModel.developersIds
        private set

    /**
     * replay = 1 lets a collector that subscribes later receive the most recent search result at
     * once.
     */
    private val _filteredDevelopers = MutableSharedFlow<List<FilterDeveloperOption>>(replay = 1)
    val filteredDevelopers: SharedFlow<List<FilterDeveloperOption>> = _filteredDevelopers.asSharedFlow()

    var hintForSelected: String = ""

    private var searchJob: Job? = null

    fun changeDevelopersFilter(developers: List<FilterDeveloperOption>) {
        // Only the ids are forwarded; the names are not.
        sharedViewModel.handleDevelopersSelected(developers.map { it.id })
    }

    fun clearDevelopersSelection() {
        developers = emptyList()
        // Passing the emptied list also clears the selection in the shared view model.
        sharedViewModel.handleDevelopersSelected(developers)
    }

    fun applyDevelopersFilter() {
        sharedViewModel.applyDevelopersFilter()
    }

    fun handleInput(typedSearch: CharSequence?, availableDevelopers: StateFlow<List<FilterDeveloperOption>>) {
        // Each call cancels the previous collector and starts a new one that emits into the
        // replay-1 flow, so only the latest search is applied.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(handler) {
            availableDevelopers
                .map { development ->
                    val textForSearch = typedSearch?.toString() ?: ""
                    // The match is a case-insensitive substring test, so "ab" matches "Abc". A
                    // null or empty search keeps every option, because every name contains the
                    // empty string.
                    development.filter { it.name.contains(textForSearch, true) }
                }
                .collect {
                    _filteredDevelopers.emit(it)
                }
        }
    }

    fun setDevelopersTruncatedText(
        binding: FragmentSheetFilterDevelopersBinding,
        developersSelected: List<FilterDeveloperOption>
    ) {
        val textView = binding.tvFilterDevelopersTruncatedCount
        val inputField = binding.inputFilterDevelopers
        val clearButton = binding.btnFilterDevelopersClearInput

        // With nothing selected, the count, hint, clear button and stored hint are all reset.
        if (developersSelected.isEmpty()) {
            textView.text = ""
            textView.invisible()
            inputField.setHint(R.string.search)
            clearButton.gone()
            hintForSelected = ""
            return
        }

        val isInputNotEmpty = !inputField.text.isNullOrBlank()

        // The width available to the hint is the field's width minus 156.toPx().
        val maxWidth = inputField.width - 156.toPx()
        val paint: TextPaint = inputField.paint

        var result = ""
        var truncatedCount = 0
        var truncated = false

        // Joins names into a hint that fits the input width; names that don't fit are counted
        developersSelected.forEachIndexed { index, developers ->
            val separator = if (index != developersSelected.size - 1) ", " else ""
            val item = developers.name

            // Once a name has been trimmed, each later name only adds to the count. For names A, B
            // and C where "A, B, " overflows, B is trimmed and gets "...", making the count 1,
            // then C raises it to 2 and shows "+2".
            if (paint.measureText(result) > maxWidth || truncated) {
                truncatedCount++
                return@forEachIndexed
            }

            result += item
            result += separator

            if (paint.measureText(result) > maxWidth) {
                // Characters are dropped from the end until the text fits; "..." is added after
                // this check.
                while (paint.measureText(result) > maxWidth) {
                    result = result.dropLast(1)
                }
                result += "..."
                truncatedCount++
                truncated = true
            }
        }

        // The selected names become the hint only while the field is unfocused and its text is
        // blank; otherwise the default search hint is restored.
        if (result.isNotBlank() && !inputField.hasFocus() && !isInputNotEmpty) {
            clearButton.visible()
            inputField.setHint(result)
        } else {
            clearButton.gone()
            inputField.setHint(R.string.search)
        }

        if (truncatedCount > 0) {
            textView.text = "+$truncatedCount"
            // The count is shown under the same focus and empty-text condition as the hint.
            if (!inputField.hasFocus() && !isInputNotEmpty) textView.visible() else textView.invisible()
        } else {
            textView.text = ""
            textView.invisible()
        }

        // The built string is stored even when it was not applied as the hint.
        hintForSelected = result
    }

    override fun exit() {
        mainRouter.exit()
    }

}
