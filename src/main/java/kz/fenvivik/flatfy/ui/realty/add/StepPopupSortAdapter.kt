/*
 * Supplies form step titles to a popup list and marks the steps that the view model reports as
 * having errors. Each row reads the current error set and whether the offer type step is available
 * at the moment it is drawn.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R

class StepPopupSortAdapter internal constructor(
    private val items: List<String>,
    private val fragment: RealtyAddFragment,
    context: Context,
    textViewResourceId: Int
) : ArrayAdapter<String>(context, textViewResourceId, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as MaterialTextView

        val stepError = fragment.viewModel.formStepsError.value
        // Steps with errors show a warning icon instead of their number; without the offer type
        // step the rows start at the object type step.
        val firstStep = if (fragment.viewModel.realtyFormShared.isOfferTypeFieldAvailable) 0 else 1
        // Example: without the offer type step, firstStep is 1, so row 0 is matched against
        // ordinal 1 but is still labelled 1.
        view.text = if (position + firstStep in stepError.map { it.ordinal }) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0)

            "    ${items[position]}"
        } else {
            // Rows may be recycled, so the icon must be cleared here, or a warning icon would stay
            // on a step without errors.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)

            "${position + 1}       ${items[position]}"
        }
        return view
    }
}
