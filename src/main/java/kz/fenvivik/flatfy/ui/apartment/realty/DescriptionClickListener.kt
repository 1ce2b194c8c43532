/*
 * Click handler that asks the fragment's view model to open the full description text under a
 * localized title.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.text.SpannableStringBuilder
import android.view.View
import com.jalvomex.domain.model.stringValue
import kz.fenvivik.flatfy.R

internal class DescriptionClickListener(
    private val fragment: ApartmentSecondaryFragment,
    private val description: SpannableStringBuilder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The title string is looked up in the fragment's resources each time the button is
        // clicked.
        fragment.viewModel.openDescription(description.stringValue, fragment.getString(R.string.realty_description_title))
    }
}
