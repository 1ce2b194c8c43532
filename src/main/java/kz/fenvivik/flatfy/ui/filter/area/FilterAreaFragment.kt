/*
 * A bottom sheet for choosing an area range with a range slider, two number inputs and a bar chart
 * of how areas are distributed, sending every change to the view model. The distribution flow and
 * the bounds flow each set up the slider range, attach the input watchers once and apply the
 * stored filter once. Slider drags and typed values both call handleAreaChange, and the view
 * model's highlighted range decides which bars are highlighted. The shared flag
 * shouldIgnoreInputChanges keeps text written by code from reaching the watchers. Apply sends
 * applyAreaFilter and then hides the sheet.
 */
package kz.fenvivik.flatfy.ui.filter.area

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.modules.filter.area.FilterAreaType
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterAreaBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.selectTextOnFocus
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * Hilt entry point whose generated base class extends BottomSheetFragment and inflates the area
 * filter layout.
 */
@AndroidEntryPoint(BottomSheetFragment::class)
class FilterAreaFragment : Hilt_FilterAreaFragment(R.layout.fragment_sheet_filter_area) {

    override val binding by viewBinding(FragmentSheetFilterAreaBinding::bind)
    /**
     * Lazy, so the behavior is looked up on first use, after the binding's view exists.
     */
    override val bottomSheetBehavior by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }

    private val viewModel: FilterAreaViewModel by viewModels()

    /**
     * True while code writes the inputs (setInputValues) or while the user drags the slider, so
     * the text watchers do not send the same change to the view model a second time.
     */
    private var shouldIgnoreInputChanges = false
    /**
     * Makes the stored filter apply only once, even though both flows call setInitialAreaFilter.
     * It is set after the first call even if that call skipped because valueFrom was 0.
     */
    private var isInitialValuesSet = false
    /**
     * Makes sure observeHighlighted starts only once, from the first setChartData, so highlight
     * ranges arrive only after the chart has bars.
     */
    private var isHighlightedObserving = false
    private var isInputsWatched = false

    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(
            arrayOf<View>(binding.behaviorContainer),
            Insettie.navigationBar or Insettie.ime,
            Insettie.InsetsStrategy.PADDING
        )
        binding.tvFilterAreaTitle.text =
            viewModel.getFilterAreaTitle(resources)
        // The chart is set up before the observers start, so incoming data lands on a chart that
        // is already configured.
        setupChart()
        observeBuildingsCount()
        observeAreaDistribution()
        observeAreaBounds()

        binding.btnFilterAreaApply.setOnClickListener {
            viewModel.applyAreaFilter()
            bottomSheetBehavior.hide()
        }
    }

    private fun setupChart() {
        binding.chartFilterSlider.apply {
            legend.isEnabled = false
            description.isEnabled = false
            setExtraOffsets(10f.toPx(), 0f, 10f.toPx(), 0f)
            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            setFitBars(true)
            isAutoScaleMinMaxEnabled = true
            isScaleXEnabled = false
            isScaleYEnabled = false
            // Make chart non-interactable
            isDragEnabled = false
            setHighlightPerTapEnabled(false)
            setDoubleTapToZoomEnabled(false)
        }.invalidate()
    }

    /**
     * With distribution lower bounds from 20 to 200, the range is 20..200 and both thumbs sit at
     * the ends. The input length limit becomes the length of the formatted 200. When min equals
     * max, the slider is disabled and keeps its earlier range and listener.
     */
    private fun setupSlider(minValue: Double, maxValue: Double) {
        binding.sliderRangeFilterArea.apply {
            if (minValue == maxValue) {
                isEnabled = false
                return
            }
            isEnabled = true
            valueFrom = minValue.toFloat()
            valueTo = maxValue.toFloat()
            values = listOf(valueFrom, valueTo)
            setInputLengthLimit(PriceFormatting.format(maxValue.roundToInt()))
            setInputValues(valueFrom.roundToInt(), valueTo.roundToInt())
            // Cleared first because this runs again on every emission, and listeners would
            // otherwise stack up.
            clearOnChangeListeners()
            addOnChangeListener { slider, _, fromUser ->
                shouldIgnoreInputChanges = fromUser
                if (!fromUser) return@addOnChangeListener
                val sliderValues = slider.values
                val sliderValueLeft = sliderValues.first()
                val sliderValueRight = sliderValues.last()
                // A thumb left at the end of the range means no bound (null). The input still
                // shows the end value, for example 20 for valueFrom 20.
                val minArea = if (sliderValueLeft == valueFrom) null else sliderValueLeft.roundToInt()
                val maxArea = if (sliderValueRight == valueTo) null else sliderValueRight.roundToInt()
                setInputValues(minArea ?: minValue.roundToInt(), maxArea ?: maxValue.roundToInt())
                viewModel.handleAreaChange(minArea, maxArea)
                shouldIgnoreInputChanges = false
            }
        }
    }

    /**
     * Returns the watcher made for the "to" field. After the first call, that watcher is a new
     * object and is not attached.
     */
    private fun setupInputs(): TextWatcher {
        binding.layoutFilterAreaFrom.isEnabled = true
        binding.inputFilterAreaFrom.apply {
            hideKeyboardOnImeDone()
            selectTextOnFocus()
            // Each distribution or bounds emission runs this again; the watchers are added once.
            if (!isInputsWatched) addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (shouldIgnoreInputChanges) return
                    handleAreaInputChange()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        binding.layoutFilterAreaTo.isEnabled = true
        return binding.inputFilterAreaTo.run {
            hideKeyboardOnImeDone()
            selectTextOnFocus()
            val watcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (shouldIgnoreInputChanges) return
                    handleAreaInputChange()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) = Unit
            }
            if (!isInputsWatched) addTextChangedListener(watcher)
            isInputsWatched = true
            watcher
        }
    }

    /**
     * Example with slider range 20..200, "from" 10 and "to" empty: min 10 is clamped to 20 and max
     * null becomes 200 on the slider. The view model still gets the unclamped (10, null).
     */
    private fun handleAreaInputChange() {
        val minArea = binding.inputFilterAreaFrom.inputArea
        val maxArea = binding.inputFilterAreaTo.inputArea

        // An empty side has no bound, so only two typed areas can be reversed.
        if ((minArea ?: 0) > (maxArea ?: Int.MAX_VALUE)) {
            // When the pair is reversed, the slider is left as it was and only the stroke colour
            // and the bar highlight change.
            setInputsError(true)
            clearBarHighlight()
        } else {
            setInputsError(false)
            val sliderAreaMinValue = minArea?.toFloat()?.coerceIn(
                binding.sliderRangeFilterArea.valueFrom,
                binding.sliderRangeFilterArea.valueTo
            ) ?: binding.sliderRangeFilterArea.valueFrom
            val sliderAreaMaxValue = maxArea?.toFloat()?.coerceIn(
                binding.sliderRangeFilterArea.valueFrom,
                binding.sliderRangeFilterArea.valueTo
            ) ?: binding.sliderRangeFilterArea.valueTo

            // This programmatic set fires the slider listener with fromUser false, so the inputs
            // are not rewritten while the user is typing.
            binding.sliderRangeFilterArea.values = listOf(sliderAreaMinValue, sliderAreaMaxValue)
        }
        viewModel.handleAreaChange(minArea, maxArea)
    }

    /**
     * Each item becomes one bar, with x set to its list position and height set to its value.
     * Highlight indices from the view model are therefore positions in this list.
     */
    private fun setChartData(values: List<RangeDistribution.Item>) {
        binding.chartFilterSlider.apply {
            val entries = values.mapIndexed { index, item ->
                BarEntry(index.toFloat(), item.value.toFloat())
            }
            val dataSet = BarDataSet(entries, "").apply {
                colors = listOf(color(R.color.light_grey))
                highLightColor = color(R.color.dark_grey)
            }
            val data = BarData(dataSet)
            data.setDrawValues(false)
            this.data = data
            visible()
            animateY(1000)
        }
        if (!isHighlightedObserving) {
            isHighlightedObserving = true
            observeHighlighted()
        }
    }

    /**
     * A null minimum starts at bar 0 and a null maximum ends at entryCount, with at least one bar.
     * Example: (2, 5) highlights bars 2, 3 and 4. (3, null) with 6 bars highlights bars 3 to 5.
     * (4, 4) highlights bar 4 alone.
     */
    private fun handleBarHighlight(minIndex: Int?, maxIndex: Int?) {
        binding.chartFilterSlider.apply {
            if (minIndex == null && maxIndex == null) {
                clearBarHighlight()
            } else {
                val startIndex = minIndex ?: 0
                val pointsCount = maxOf((maxIndex ?: data.entryCount) - startIndex, 1)
                val highlights = Array(pointsCount) {
                    Highlight((startIndex + it).toFloat(), 0f, 0)
                }
                highlightValues(highlights)
            }
        }
    }

    private fun clearBarHighlight() {
        binding.chartFilterSlider.highlightValues(emptyArray())
    }

    /**
     * The result text is hidden while objectsCount is null and shown with the formatted count
     * otherwise.
     */
    private fun observeBuildingsCount() = lifecycleScope.launchWhenResumed {
        viewModel.filterCount.collect { result ->
            binding.tvFilterAreaResult.apply {
                isVisible = result.objectsCount != null
                result.objectsCount?.let { buildingsCount ->
                    text = getString(R.string.fg_filter_results_format)
                        .format(buildingsCount)
                }
            }
        }
    }

    /**
     * The old highlight is cleared before new bars arrive. The slider runs from the first bucket's
     * lowerBound to the last bucket's lowerBound. An empty list keeps the earlier chart and
     * slider.
     */
    private fun observeAreaDistribution() = lifecycleScope.launchWhenResumed {
        viewModel.areaDistribution.collect { list ->
            clearBarHighlight()
            if (list.isNotEmpty()) {
                setChartData(list)
                setupSlider(list.first().lowerBound, list.last().lowerBound)
                setupInputs()
                setInitialAreaFilter()
            }
        }
    }

    /**
     * Same setup as the distribution path, but without chart data, so bar highlighting never
     * starts from here.
     */
    private fun observeAreaBounds() = lifecycleScope.launchWhenResumed {
        viewModel.areaBounds.collect { bounds ->
            if (!bounds.isEmpty) {
                setupSlider(bounds.minValue, bounds.maxValue)
                setupInputs()
                setInitialAreaFilter()
            }
        }
    }

    /**
     * The error stroke is shown when left is greater than right. The flag wraps both setText calls
     * so the watchers skip them.
     */
    private fun setInputValues(leftValue: Int, rightValue: Int) {
        val leftAreaFormatted = PriceFormatting.format(leftValue)
        val rightAreaFormatted = PriceFormatting.format(rightValue)
        setInputsError(leftValue > rightValue)
        shouldIgnoreInputChanges = true
        binding.inputFilterAreaFrom.setText(leftAreaFormatted)
        binding.inputFilterAreaTo.setText(rightAreaFormatted)
        shouldIgnoreInputChanges = false
    }

    /**
     * Replaces any filters already on the fields. The limit counts every character of the
     * formatted maximum.
     */
    private fun setInputLengthLimit(maxAreaAvailable: String) {
        binding.inputFilterAreaFrom.filters = arrayOf(InputFilter.LengthFilter(maxAreaAvailable.length))
        binding.inputFilterAreaTo.filters = arrayOf(InputFilter.LengthFilter(maxAreaAvailable.length))
    }

    private fun setInputsError(isError: Boolean) {
        if (isError) {
            binding.layoutFilterAreaFrom.setBoxStrokeColorStateList(binding.root.colorStateList(R.color.input_stroke_error))
            binding.layoutFilterAreaTo.setBoxStrokeColorStateList(binding.root.colorStateList(R.color.input_stroke_error))
        } else {
            binding.layoutFilterAreaFrom.setBoxStrokeColorStateList(binding.root.colorStateList(R.color.input_stroke))
            binding.layoutFilterAreaTo.setBoxStrokeColorStateList(binding.root.colorStateList(R.color.input_stroke))
        }
    }

    /**
     * A stored value outside the slider range puts its thumb at that end, but the input still
     * shows the stored number. Example: range 20..200 with stored min 10 gives the thumb 20 and
     * the input 10, and setInputValues checks the error on the unclamped pair.
     */
    private fun setInitialAreaFilter() {
        if (isInitialValuesSet) return
        val filter = viewModel.areaFilter
        binding.sliderRangeFilterArea.apply {
            // If area is 0 then slide range not initialized yet
            if (valueFrom != 0f) {
                val minArea = filter.minArea?.toFloat() ?: valueFrom
                val maxArea = filter.maxArea?.toFloat() ?: valueTo
                values = listOf(
                    if (minArea > valueTo || minArea < valueFrom) valueFrom else minArea,
                    if (maxArea > valueTo || maxArea < valueFrom) valueTo else maxArea
                )
                setInputValues(minArea.roundToInt(), maxArea.roundToInt())
            }
        }
        isInitialValuesSet = true
    }

    private fun observeHighlighted() = lifecycleScope.launchWhenResumed {
        viewModel.areaHighlightedValues.collect { range ->
            handleBarHighlight(range.highlightedFrom, range.highlightedTo)
        }
    }

    /**
     * Spaces are removed before parsing. Blank or non-numeric text gives null, which counts as no
     * bound.
     */
    private val TextInputEditText.inputArea
        get() = text?.let { text ->
            if (text.isBlank()) null else text.toString().replace(" ", "").toIntOrNull()
        }

    /**
     * Closing the sheet is handed to the view model.
     */
    override fun exit() {
        viewModel.exit()
    }

    companion object {
        /**
         * bundleOf accepts only types a Bundle can hold and throws IllegalArgumentException for
         * any other type, so FilterAreaType must be one of them.
         */
        fun newInstance(filterAreaType: FilterAreaType) = FilterAreaFragment().also {
            it.arguments = bundleOf(
                "filter_area_type" to filterAreaType
            )
        }
    }
}
