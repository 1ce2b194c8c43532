/*
 * A bottom sheet for picking a price range with a range slider, two text inputs and a bar chart of
 * how prices are spread. The view model's flows drive it. Each price distribution sets the chart
 * bars, the slider bounds and the input texts, and the first usable one restores the saved filter.
 * The highlight flow marks chart bars, the counts flow updates the results label, and the currency
 * flow swaps the symbols on the inputs. Slider drags and input edits both reach
 * viewModel.handlePriceChange. The shouldIgnoreInputChanges flag stops text the code writes itself
 * from being handled again as user input.
 */
package kz.fenvivik.flatfy.ui.filter.price

import android.text.InputFilter
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.domain.model.price.PriceType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterPriceBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.selectTextOnFocus
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Hilt's annotation names BottomSheetFragment as the real base class; Hilt_FilterPriceFragment
 * lies between them and receives the layout id.
 */
@AndroidEntryPoint(BottomSheetFragment::class)
class FilterPriceFragment : Hilt_FilterPriceFragment(R.layout.fragment_sheet_filter_price) {

    val viewModel by viewModels<FilterPriceViewModel>()

    override val binding: FragmentSheetFilterPriceBinding by viewBinding(FragmentSheetFilterPriceBinding::bind)
    /**
     * Lazy, so the container is looked up only on first use, after the view and its binding exist.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    /**
     * True while the code writes the inputs itself (setInputValues) or while a user drag is being
     * handled. The inputs' listeners then skip handlePriceInputChange, so slider and inputs do not
     * feed each other in a loop.
     */
    private var shouldIgnoreInputChanges = false
    /**
     * Set once setInitialPriceFilter has run; it keeps the saved filter from being applied again
     * and lets currency changes rewrite the inputs.
     */
    private var isInitialValuesSet = false

    /**
     * Makes sure observeHighlighted starts only once, and only after the chart has data.
     * handleBarHighlight reads chart.data.entryCount, which needs that data.
     */
    private var isHighlightedObserving = false

    /**
     * Ensures the inputs' formatted-text listeners are added only once, even though setupInputs
     * runs on every usable distribution.
     */
    private var isInputsWatched = false

    /**
     * The chart is configured before the distribution observer starts filling it.
     */
    override fun setupViews() {
        super.setupViews()
        // Pads the sheet by the navigation bar and keyboard insets so the inputs and apply button
        // stay visible while typing.
        Insettie.applyTo(
            binding.behaviorContainer,
            insets = Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING,
        )

        setupChart()
        // When currency change is not available, the toggle stays hidden and the inputs get no
        // prefix or suffix from this fragment.
        if (viewModel.isCurrencyChangeAvailable) {
            observeCurrencyChange()
        }
        observeBuildingsCount()
        observePriceDistribution()
        binding.btnFilterPriceApply.setOnClickListener {
            viewModel.applyPriceFilter()
            bottomSheetBehavior.hide()
        }
    }

    private fun setupChart() {
        binding.chartFilterSlider.apply {
            legend.isEnabled = false
            description.isEnabled = false
            // Ten dp of horizontal breathing room on each side of the bars, converted to pixels.
            setExtraOffsets(10f.toPx(), 0f, 10f.toPx(), 0f)
            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            // The chart only displays data. Zoom, drag and tap highlighting are off, so bars are
            // highlighted only by handleBarHighlight.
            setFitBars(true)
            setAutoScaleMinMaxEnabled(true)
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setDragEnabled(false)
            setHighlightPerTapEnabled(false)
            setDoubleTapToZoomEnabled(false)
            invalidate()
        }
    }

    /**
     * When the price type is unavailable the tabs are hidden. Otherwise tab 0 maps to FOR_ALL and
     * any other tab to PER_SQ_M. setInitialPriceFilter selects the saved tab before calling this,
     * so restoring the saved type does not notify the view model.
     */
    private fun setupPriceType() = with(binding) {
        if (!viewModel.isPriceTypeAvailable) {
            tabLayoutFilterPriceType.isVisible = viewModel.isPriceTypeAvailable
        } else {
            tabLayoutFilterPriceType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab == tabLayoutFilterPriceType.getTabAt(0)) {
                        viewModel.handlePriceTypeChanged(PriceType.FOR_ALL)
                    } else {
                        viewModel.handlePriceTypeChanged(PriceType.PER_SQ_M)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) {}
            })
        }
    }

    /**
     * Runs on every non-null currency emission. The visibility check means the texts and click
     * listeners are set only the first time, which also reveals the toggle.
     */
    private fun setupCurrencyToggle() = with(binding) {
        groupFilterPriceCurrencyToggle.apply {
            if (!isVisible) {
                visible()

                btnFilterPriceCurrencyNotUsd.apply {
                    text = viewModel.notUsdCurrencyName
                    setOnClickListener {
                        viewModel.handleCurrencyNotUsdSelected()
                    }
                }
                btnFilterPriceCurrencyUsd.apply {
                    text = viewModel.usdCurrencyName
                    setOnClickListener {
                        viewModel.handleCurrencyUsdSelected()
                    }
                }
            }
        }
    }

    /**
     * Called from the distribution observer only when the slider bounds differ. This is what
     * enables the input layouts.
     */
    private fun setupInputs() = with(binding) {
        inputFilterPriceFrom.apply {
            layoutFilterPriceFrom.isEnabled = true
            hideKeyboardOnImeDone()
            selectTextOnFocus()
            if (!isInputsWatched) doOnFormattedTextChanged {
                if (!shouldIgnoreInputChanges) {
                    handlePriceInputChange()
                }
            }
        }
        inputFilterPriceTo.apply {
            layoutFilterPriceTo.isEnabled = true
            hideKeyboardOnImeDone()
            selectTextOnFocus()
            if (!isInputsWatched) doOnFormattedTextChanged {
                if (!shouldIgnoreInputChanges) {
                    handlePriceInputChange()
                }
            }
        }
        isInputsWatched = true
    }

    /**
     * Example: with "500 000" in from and to empty, priceFrom is 500000 and priceTo is null. The
     * check compares 500000 with Int.MAX_VALUE, so the values go ahead with the upper bound left
     * open.
     */
    private fun handlePriceInputChange() = with(binding) {
        val priceFrom = inputFilterPriceFrom.getInputPrice()
        val priceTo = inputFilterPriceTo.getInputPrice()

        // An empty input has no bound on its side: its thumb goes to the slider's end and null
        // reaches the view model. A reversed range marks both inputs as errors and does not reach
        // the view model. The slider keeps its previous thumbs.
        if ((priceFrom ?: 0) > (priceTo ?: Int.MAX_VALUE)) {
            setInputsError(true)
            clearBarHighlight()
        } else {
            // The slider and the view model receive these converted values, not the raw typed
            // numbers.
            val priceFromFormatted = priceFrom?.let(viewModel::getPriceFromInput)
            val priceToFormatted = priceTo?.let(viewModel::getPriceFromInput)

            setInputsError(false)
            // Only the thumb positions are clamped; the view model gets the unclamped value.
            // Example: with a range of 1000 to 9000 and a converted 12000, the thumb sits at 9000
            // and 12000 is passed on.
            val priceFromCoerced = priceFromFormatted
                ?.toFloat()
                ?.coerceIn(sliderRangeFilterPrice.valueFrom, sliderRangeFilterPrice.valueTo)
                ?: sliderRangeFilterPrice.valueFrom
            val priceToCoerced = priceToFormatted
                ?.toFloat()
                ?.coerceIn(sliderRangeFilterPrice.valueFrom, sliderRangeFilterPrice.valueTo)
                ?: sliderRangeFilterPrice.valueTo
            // This change is not from the user, so the slider listener does not call
            // handlePriceChange a second time.
            sliderRangeFilterPrice.setValues(listOf(priceFromCoerced, priceToCoerced))
            viewModel.handlePriceChange(priceFromFormatted, priceToFormatted)
        }
    }

    /**
     * Draws one bar per distribution item, with x as the item's index and height as its value. Bar
     * indices therefore match the indices that handleBarHighlight marks. Highlighted bars turn
     * dark grey, and every new dataset is animated upward over 1000 ms.
     */
    private fun setChartData(priceDistr: List<RangeDistribution.Item>) {
        binding.chartFilterSlider.apply chart@{
            setData(
                BarData(
                    BarDataSet(
                        priceDistr.mapIndexed { index, item -> BarEntry(index.toFloat(), item.value.toFloat()) },
                        ""
                    ).apply {
                        colors = listOf(this@chart.color(R.color.light_grey))
                        highLightColor = this@chart.color(R.color.dark_grey)
                    }
                ).apply {
                    setDrawValues(false)
                }
            )
            visible()

            animateY(1000)
        }
        // Delaying this until the first setData guarantees chart.data is not null when highlights
        // arrive.
        if (!isHighlightedObserving) {
            isHighlightedObserving = true
            observeHighlighted()
        }
    }

    /**
     * Both ends null clears the highlight. Otherwise a missing start means bar 0, a missing end
     * means the bar count, and bars from start up to but not including end are marked, at least
     * one. Example: 6 bars, from 2 and to null gives 4 highlights at 2 to 5. From 3 and to 3 gives
     * max(0, 1), which marks bar 3 only.
     */
    private fun handleBarHighlight(highlightFrom: Int?, highlightTo: Int?) {
        val chart = binding.chartFilterSlider

        if (highlightFrom == null && highlightTo == null) {
            clearBarHighlight()
        } else {
            val countFrom = highlightFrom ?: 0
            val countTo = highlightTo ?: (chart.data.entryCount)

            val countHighlighted = max(countTo - countFrom, 1)
            chart.highlightValues(
                Array(countHighlighted) { index ->
                    Highlight((index + countFrom).toFloat(), 0f, 0)
                }
            )
        }
    }

    /**
     * An empty array removes every highlight.
     */
    private fun clearBarHighlight() {
        binding.chartFilterSlider.highlightValues(emptyArray())
    }

    /**
     * launchWhenResumed pauses collection while the fragment is not resumed. Null currencies are
     * ignored. USD puts the symbol before the number; any other currency puts it after and clears
     * the prefix.
     */
    private fun observeCurrencyChange(): Job {
        val currentCurrency = viewModel.currentCurrency
        return lifecycleScope.launchWhenResumed {
            currentCurrency.collect { selectedCurrency ->
                if (selectedCurrency != null) {
                    setupCurrencyToggle()

                    binding.btnFilterPriceCurrencyNotUsd.isSelected = selectedCurrency != Currency.USD
                    binding.btnFilterPriceCurrencyUsd.isSelected = selectedCurrency == Currency.USD

                    when (selectedCurrency) {
                        Currency.USD -> {
                            binding.layoutFilterPriceFrom.apply {
                                prefixText = currency.symbol
                                suffixText = ""
                            }
                            binding.layoutFilterPriceTo.apply {
                                prefixText = currency.symbol
                                suffixText = ""
                            }
                        }

                        else -> {
                            binding.layoutFilterPriceFrom.apply {
                                suffixText = currency.symbol
                                prefixText = ""
                            }
                            binding.layoutFilterPriceTo.apply {
                                suffixText = currency.symbol
                                prefixText = ""
                            }
                        }
                    }

                    // Before the saved filter is restored the inputs hold nothing worth rewriting.
                    // After that, a currency switch re-formats the current thumbs through the view
                    // model's conversion and resets the length limit from the upper thumb.
                    if (isInitialValuesSet) {
                        binding.apply {
                            val minValue = sliderRangeFilterPrice.values.first().let { value ->
                                if (value == sliderRangeFilterPrice.valueFrom) sliderRangeFilterPrice.valueFrom else value
                            }.roundToInt()
                            val maxValue = sliderRangeFilterPrice.values.last().let { value ->
                                if (value == sliderRangeFilterPrice.valueTo) sliderRangeFilterPrice.valueTo else value
                            }.roundToInt()
                            val maxDatabaseValue = viewModel.getPriceForDatabase(maxValue)
                            setInputLengthLimit(PriceFormatting.format(maxDatabaseValue))
                            setInputValues(minValue, maxValue)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null objectsCount hides the results label and leaves its old text; otherwise the count
     * fills the format string.
     */
    private fun observeBuildingsCount(): Job {
        val filterCount = viewModel.filterCount
        return lifecycleScope.launchWhenResumed {
            filterCount.collect { counts ->
                binding.tvFilterPriceResult.apply {
                    val objectsCount = counts.objectsCount
                    isVisible = objectsCount != null
                    objectsCount?.let { count ->
                        text = String.format(getString(R.string.fg_filter_results_format), count)
                    }
                }
            }
        }
    }

    /**
     * Each emission clears old highlights first. An empty list stops there. Otherwise the first
     * and last items' lowerBound become the slider bounds, with one bar per item. When those
     * bounds are equal the slider is disabled, and nothing else is updated: not the inputs, not
     * the saved filter, and setupInputs is not called.
     */
    private fun observePriceDistribution(): Job {
        val priceDistribution = viewModel.priceDistribution
        return lifecycleScope.launchWhenResumed {
            priceDistribution.collect { priceDistr ->
                clearBarHighlight()

                if (priceDistr.isNotEmpty()) {
                    setChartData(priceDistr)

                    val minAvailableLevel = priceDistr.first().lowerBound.toFloat()
                    val maxAvailableLevel = priceDistr.last().lowerBound.toFloat()

                    with(binding) {
                        sliderRangeFilterPrice.apply {
                            if (minAvailableLevel == maxAvailableLevel) {
                                isEnabled = false
                            } else {
                                isEnabled = true
                                valueFrom = minAvailableLevel
                                valueTo = maxAvailableLevel
                                // Thumbs are reset to the full range before setInitialPriceFilter,
                                // which only runs the first time, narrows them.
                                setValues(minAvailableLevel, maxAvailableLevel)
                                // The character limit is the length of the formatted highest
                                // price, grouping spaces included. For example, a formatted
                                // maximum of 9 characters caps both inputs at 9.
                                val maxDatabaseValue = viewModel.getPriceForDatabase(maxAvailableLevel.roundToInt())
                                setInputLengthLimit(PriceFormatting.format(maxDatabaseValue))
                                setInputValues(
                                    minAvailableLevel.roundToInt(),
                                    maxAvailableLevel.roundToInt(),
                                )
                                // Clears the previous emission's listener so only one stays
                                // attached.
                                clearOnChangeListeners()
                                // Example: with a range of 1000 to 9000 and a drag to 1000 and
                                // 6400.4, min becomes null and max becomes 6400. The inputs show
                                // 1000 and 6400, while the view model gets null and 6400.
                                addOnChangeListener { slider, _, fromUser ->
                                    shouldIgnoreInputChanges = fromUser
                                    if (fromUser) {
                                        // A thumb at the slider's edge means "no limit" on that side
                                        val minValue = slider.values.first().let { if (it == valueFrom) null else it.roundToInt() }
                                        val maxValue = slider.values.last().let { if (it == valueTo) null else it.roundToInt() }

                                        setInputValues(minValue ?: valueFrom.roundToInt(), maxValue ?: valueTo.roundToInt())

                                        viewModel.handlePriceChange(
                                            minValue = minValue,
                                            maxValue = maxValue,
                                        )
                                        shouldIgnoreInputChanges = false
                                    }
                                }

                                // Only the first usable distribution restores the saved filter;
                                // later ones keep the full-range thumbs set above.
                                setInitialPriceFilter()
                                // Called on every usable distribution; the formatted-text
                                // listeners are added to the inputs only the first time.
                                setupInputs()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any filters already on the inputs with a single length cap.
     */
    private fun setInputLengthLimit(maxAvailablePriceFormatted: String) = with(binding) {
        inputFilterPriceFrom.filters = arrayOf(InputFilter.LengthFilter(maxAvailablePriceFormatted.length))
        inputFilterPriceTo.filters = arrayOf(InputFilter.LengthFilter(maxAvailablePriceFormatted.length))
    }

    /**
     * Takes slider-scale values and writes them through getPriceForDatabase and PriceFormatting.
     * Both inputs are marked as errors when the minimum exceeds the maximum. The flag stays raised
     * while both texts are set, so neither write reaches handlePriceInputChange.
     */
    private fun setInputValues(minPrice: Int, maxPrice: Int) = with(binding) {
        val minPriceFormatted = PriceFormatting.format(viewModel.getPriceForDatabase(minPrice))
        val maxPriceFormatted = PriceFormatting.format(viewModel.getPriceForDatabase(maxPrice))

        setInputsError(minPrice > maxPrice)
        shouldIgnoreInputChanges = true
        inputFilterPriceFrom.setText(minPriceFormatted)
        inputFilterPriceTo.setText(maxPriceFormatted)
        shouldIgnoreInputChanges = false
    }

    /**
     * Only the box stroke colour changes to signal an error; no error text is set.
     */
    private fun setInputsError(isError: Boolean) = with(binding) {
        if (isError) {
            layoutFilterPriceFrom.setBoxStrokeColorStateList(root.colorStateList(R.color.input_stroke_error))
            layoutFilterPriceTo.setBoxStrokeColorStateList(root.colorStateList(R.color.input_stroke_error))
        } else {
            layoutFilterPriceFrom.setBoxStrokeColorStateList(root.colorStateList(R.color.input_stroke))
            layoutFilterPriceTo.setBoxStrokeColorStateList(root.colorStateList(R.color.input_stroke))
        }
    }

    /**
     * Runs at most once. A saved type other than FOR_ALL or PER_SQ_M leaves the tabs as they are.
     * A saved bound that is null or outside the slider range falls back to that side's end.
     * Example: with a range of 1000 to 9000, minPrice 500 becomes 1000 and maxPrice 7000 stays
     * 7000.
     */
    private fun setInitialPriceFilter() = with(binding) {
        if (isInitialValuesSet) return@with
        viewModel.priceFilter.let {
            when (it.type) {
                PriceType.FOR_ALL -> tabLayoutFilterPriceType.selectTab(tabLayoutFilterPriceType.getTabAt(0), true)
                PriceType.PER_SQ_M -> tabLayoutFilterPriceType.selectTab(tabLayoutFilterPriceType.getTabAt(1), true)
                else -> {}
            }
            setupPriceType()
            val valueFrom = (it.minPrice?.toFloat() ?: sliderRangeFilterPrice.valueFrom).let { value ->
                if (value > sliderRangeFilterPrice.valueTo || value < sliderRangeFilterPrice.valueFrom) {
                    sliderRangeFilterPrice.valueFrom
                } else {
                    value
                }
            }
            val valueTo = (it.maxPrice?.toFloat() ?: sliderRangeFilterPrice.valueTo).let { value ->
                if (value > sliderRangeFilterPrice.valueTo || value < sliderRangeFilterPrice.valueFrom) {
                    sliderRangeFilterPrice.valueTo
                } else {
                    value
                }
            }
            sliderRangeFilterPrice.setValues(
                valueFrom,
                valueTo,
            )
            setInputValues(valueFrom.roundToInt(), valueTo.roundToInt())
        }
        // Set last, so a currency emission that runs later rewrites inputs that have already been
        // restored.
        isInitialValuesSet = true
    }

    /**
     * Every highlight emission goes straight to handleBarHighlight; collection pauses while the
     * fragment is not resumed.
     */
    private fun observeHighlighted(): Job {
        val priceHighlightedValues = viewModel.priceHighlightedValues
        return lifecycleScope.launchWhenResumed {
            priceHighlightedValues.collect {
                handleBarHighlight(it.highlightedFrom, it.highlightedTo)
            }
        }
    }

    /**
     * Each call keeps its own isChangedInvoked, so the two inputs never block each other.
     */
    private inline fun TextInputEditText.doOnFormattedTextChanged(
        crossinline action: (Int?) -> Unit
    ) {
        var isChangedInvoked = false
        // Wraps doOnTextChanged so that only the reformatted text reaches the action. The setText
        // below fires this listener again, and isChangedInvoked makes that nested call do nothing.
        // If the flag were not reset at the end, every later edit would be ignored. An early
        // return on unparsable text resets the flag first.
        doOnTextChanged { text, start, before, count ->
            if (!isChangedInvoked) {
                isChangedInvoked = true
                val processed = text.toString()
                val price: String
                // Blank text is passed on as null and left unformatted.
                if (text.isNullOrBlank()) {
                    action(null)
                    price = processed
                } else {
                    // Grouping spaces are stripped before parsing, so "12 5000" becomes 125000.
                    // Text that is not an Int, such as a value past Int range, is left as typed
                    // and the action is not called.
                    val enteredPrice = text.toString().replace(" ", "").toIntOrNull()
                        ?: run {
                            isChangedInvoked = false
                            return@doOnTextChanged
                        }
                    price = PriceFormatting.format(enteredPrice)
                    this@doOnFormattedTextChanged.setText(price)
                    action(enteredPrice)
                }
                // Keep the cursor in place after the text was reformatted
                val cursorPos = min(
                    if (before > 0 && count == 0) start else start + count +
                            (price.length - processed.length),
                    this@doOnFormattedTextChanged.length(),
                )
                // Example: typing one character at position 6 (start 6, count 1), where formatting
                // adds one grouping space, puts the cursor at 8. After a deletion it stays at
                // start. The position is capped at the text length.
                this@doOnFormattedTextChanged.setSelection(cursorPos)
                isChangedInvoked = false
            }
        }
    }

    private fun TextInputEditText.getInputPrice(): Int? {
        // Grouping spaces are removed before toIntOrNull, which gives null for anything that is
        // still not a whole Int.
        return text?.let {
            if (it.isBlank()) {
                null
            } else it.toString().replace(" ", "").toIntOrNull()
        }
    }

    /**
     * Leaving the sheet is handled by the view model.
     */
    override fun exit() {
        viewModel.exit()
    }
}
