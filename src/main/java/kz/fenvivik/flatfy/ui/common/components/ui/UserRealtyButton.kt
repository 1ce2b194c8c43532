/*
 * A MaterialButton built from the theme's btnUserRealtyIcon default style that always shows the
 * published-realty icon, then overrides its background tint, and for the Jalvomex target also its
 * icon tint, based on the build-target extension checks.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.isJalvomexTarget
import kz.fenvivik.flatfy.ui.common.extensions.isLunTarget

class UserRealtyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs, R.attr.btnUserRealtyIcon) {
    init {
        setIconResource(R.drawable.ic_user_realty_published)

        if (isLunTarget()) {
            backgroundTintList = colorStateList(R.color.white)
        }
        // Runs after the Lun check, so if both checks returned true these tints would replace the
        // white background.
        if (isJalvomexTarget()) {
            backgroundTintList = colorStateList(R.color.btn_primary_bg)
            iconTint = colorStateList(R.color.white)
        }
    }
}
