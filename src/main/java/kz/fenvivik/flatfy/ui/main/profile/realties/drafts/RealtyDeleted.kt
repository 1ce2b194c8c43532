/*
 * Pairs a hidden draft with the list slot it occupied.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts

import com.jalvomex.domain.model.realtyform.RealtyForm

data class RealtyDeleted(
    val realty: RealtyForm,
    val index: Int,
)
