/*
 * Runs before the description text is drawn. When the text is cut off with an ellipsis, it shows a
 * "show description" button that opens the full text. It needs the text view's layout to exist, so
 * it only has an effect once the view has been measured and laid out.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.text.SpannableStringBuilder
import android.view.View
import kz.fenvivik.flatfy.databinding.ApartmentDetailsDescriptionBinding
import kz.fenvivik.flatfy.ui.common.extensions.visible

internal class DescriptionPreDrawRunnable(
    private val doOnPreDrawView: View,
    private val binding: ApartmentDetailsDescriptionBinding,
    private val fragment: ApartmentSecondaryFragment,
    private val description: SpannableStringBuilder
) : Runnable {
    override fun run() {
        // layout is null until the TextView has been laid out, and then nothing happens and the
        // button stays as it was.
        binding.tvApartmentDetailsDescription.layout?.also { textLayout ->
            if (textLayout.lineCount > 0) {
                // Show the "more" button only when the last visible line is ellipsized
                if (textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0) {
                    binding.btnApartmentDetailsShowDescription.also { button ->
                        button.setOnClickListener(DescriptionClickListener(fragment, description))
                        // run only ever makes the button visible and never hides it again.
                        button.visible()
                    }
                }
            }
        }
    }
}
