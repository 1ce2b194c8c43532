/*
 * Places each asynchronously inflated form step into the steps container in index order, then
 * binds it. A step whose index lies past the current child count waits in the shared pending map.
 * When a step can be placed, the map is drained in ascending index order, so waiting later steps
 * follow it. Each view then gets its one-based step number and, by matching its layout id, is
 * bound to the fragment's field for that step and set up.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.View
import android.widget.LinearLayout

import com.google.android.material.textview.MaterialTextView

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep0Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep1Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep2Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep4Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStepPublishBinding

suspend fun RealtyAddFragment.onStepInflated(
    view: View,
    thisRun: LinearLayout,
    index: Int,
    viewToPostInflate: MutableMap<Int, View>,
    item: Int,
) {
    // Steps may finish inflating out of order; a view is held back until its position exists in the layout.
    if (thisRun.childCount < index) {
        // The index is beyond the container's end, and addView(view, index) would throw here, so
        // the view waits for earlier steps to arrive.
        viewToPostInflate[index] = view
    } else {
        viewToPostInflate[index] = view
        // Ascending order lets one arrival release a chain. For example, with 2 children and step
        // 3 pending, adding step 2 raises childCount to 3, and step 3 is then placed in the same
        // pass.
        val sorted = viewToPostInflate.toSortedMap()
        sorted.forEach { (index, view) ->
            if (index <= thisRun.childCount) {
                thisRun.addView(view, index)
                viewToPostInflate.remove(index)
            }
        }
    }
    // The number follows the position index, so index 0 shows "1". A layout without this text view
    // is skipped.
    view.findViewById<MaterialTextView>(R.id.realtyAddStepNum)?.text = (index + 1).toString()

    // Each check binds the view to its own step layout. A layout id that matches none of them is
    // still placed and numbered, but it is neither bound nor set up.
    if (item == R.layout.realty_add_step0) {
        step0Binding = RealtyAddStep0Binding.bind(view)
        setupStep0()
    }
    if (item == R.layout.realty_add_step1) {
        step1Binding = RealtyAddStep1Binding.bind(view)
        setupStep1()
    }
    if (item == R.layout.realty_add_step2) {
        step2Binding = RealtyAddStep2Binding.bind(view)
        setupStep2()
    }
    if (item == R.layout.realty_add_step3) {
        step3Binding = RealtyAddStep3Binding.bind(view)
        setupStep3()
    }
    if (item == R.layout.realty_add_step4) {
        step4Binding = RealtyAddStep4Binding.bind(view)
        setupStep4()
    }
    if (item == R.layout.realty_add_step5) {
        step5Binding = RealtyAddStep5Binding.bind(view)
        setupStep5()
    }
    if (item == R.layout.realty_add_step6) {
        step6Binding = RealtyAddStep6Binding.bind(view)
        setupStep6()
    }
    if (item == R.layout.realty_add_step_publish) {
        stepPublishBinding = RealtyAddStepPublishBinding.bind(view)
        setupStepPublish()
    }
}
