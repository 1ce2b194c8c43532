/*
 * Styles the stroke background of a chip text input, implemented as Function1 so it can be passed
 * wherever a drawable setup lambda is expected.
 */
package kz.fenvivik.flatfy.ui.realty

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.TextInputEditText
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp6f

internal class SetupChipInputStroke(
    private val textInput: TextInputEditText
) : Function1<MaterialShapeDrawable, Unit> {

    override fun invoke(strokeBackground: MaterialShapeDrawable) {
        strokeBackground.apply {
            fillColor = textInput.colorStateList(R.color.bg_white_tint)
            // withCornerSize returns a copy with every corner set to dp6f and keeps the model's
            // other shape settings.
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(dp6f)
        }
    }
}
