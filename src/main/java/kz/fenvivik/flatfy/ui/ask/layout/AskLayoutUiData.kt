/*
 * Parcelable bundle of layout details (ids, property type, rooms, building title, area, price,
 * image) passed between screens.
 */
package kz.fenvivik.flatfy.ui.ask.layout

import android.os.Parcelable
import com.jalvomex.domain.model.PropertyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class AskLayoutUiData(
    val layoutId: Int,
    val buildingId: Int,
    val propertyType: PropertyType,
    val roomCount: Int?,
    val buildingTitle: String,
    val area: Double?,
    val price: Int?,
    val imageUrl: String?,
) : Parcelable
