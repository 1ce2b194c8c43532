/*
 * Builds the map SDK's resource bundle from the app's colors and drawables, for a MapView or any
 * Context. Every color is resolved and every drawable is rasterized to a square bitmap before the
 * bundle is built. No result is cached, so each call makes new bitmaps. If any drawable fails to
 * load, the whole call throws instead of returning a partial bundle.
 */
package kz.fenvivik.flatfy.ui.main.map

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.resources.ImageResource
import com.mapbox.maps.MapView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.drawable
import kz.fenvivik.flatfy.ui.common.extensions.toPx

/**
 * Delegates to the view's context, so a MapView and its Context give the same resources.
 */
fun MapView.getMapResources(): JalvomexMapResources {
    return context.getMapResources()
}

/**
 * Resources are resolved in order before the constructor runs, so the first drawable that cannot
 * be loaded stops the call with the exception from toMapIcon.
 */
fun Context.getMapResources(): JalvomexMapResources {
    // The fills of houses with realty sales below reuse these three house fill colors, so changing
    // a house fill also recolors the matching house with realty sales.
    val houseFillNormalColor = color(R.color.map_house_fill_normal)
    // The active and visited values go to the active and visited fields, and the same split holds
    // for the other color groups.
    val houseFillActiveColor = color(R.color.map_house_fill_active)
    val houseFillVisitedColor = color(R.color.map_house_fill_visited)

    // The building polygon colors become the project contour fields: fills for the area and
    // strokes for the contour line, each with a normal and an active state.
    val buildingPolygonFillNormalColor = color(R.color.map_building_polygon_fill_normal)
    val buildingPolygonFillActiveColor = color(R.color.map_building_polygon_fill_active)
    val buildingPolygonStrokeNormalColor = color(R.color.map_building_polygon_stroke_normal)
    val buildingPolygonStrokeActiveColor = color(R.color.map_building_polygon_stroke_active)

    // The resource name keeps the "residental" spelling.
    val buildingFillNotResidentialColor = color(R.color.map_building_fill_not_residental)

    // Houses without sales get their own colors, separate from the shared house fills above.
    val houseWithoutSalesFillNormalColor = color(R.color.map_house_without_sales_fill_normal)
    val houseWithoutSalesFillActiveColor = color(R.color.map_house_without_sales_fill_active)
    val houseWithoutSalesFillVisitedColor = color(R.color.map_house_without_sales_fill_visited)

    // Each building icon becomes one of the project pin images.
    val buildingNormalIcon = drawable(R.drawable.map_building_normal).toMapIcon()
    val buildingActiveIcon = drawable(R.drawable.map_building_active).toMapIcon()
    val buildingVisitedIcon = drawable(R.drawable.map_building_visited).toMapIcon()

    // Favorite icons keep all three states and go to the favorite pin fields.
    val favoriteNormalIcon = drawable(R.drawable.map_favorite_normal).toMapIcon()
    val favoriteActiveIcon = drawable(R.drawable.map_favorite_active).toMapIcon()
    val favoriteVisitedIcon = drawable(R.drawable.map_favorite_visited).toMapIcon()

    // Sales icons become the start-sales pin images.
    val salesNormalIcon = drawable(R.drawable.map_sales_normal).toMapIcon()
    val salesActiveIcon = drawable(R.drawable.map_sales_active).toMapIcon()
    val salesVisitedIcon = drawable(R.drawable.map_sales_visited).toMapIcon()

    // There is only one apartment icon, with no active or visited variant: it marks the active house.
    val apartmentIcon = drawable(R.drawable.map_apartment).toMapIcon()
    // User realty pins have only normal and active states; the map resources receive no visited
    // realty icon.
    val realtyPinNormalIcon = drawable(R.drawable.map_realty_pin_normal).toMapIcon()
    val realtyPinActiveIcon = drawable(R.drawable.map_realty_pin_active).toMapIcon()

    // The active circle-point color goes to pointSelectedColor.
    val circlePointFillNormalColor = color(R.color.map_circle_point_fill_normal)
    val circlePointFillActiveColor = color(R.color.map_circle_point_fill_active)
    val circlePointFillVisitedColor = color(R.color.map_circle_point_fill_visited)

    // The arguments are named, and the local names differ from the SDK names (building to project,
    // apartment to houseActivePin), so check the field name when changing a mapping.
    return JalvomexMapResources(
        houseNormalFillColor = ColorResource(houseFillNormalColor),
        houseActiveFillColor = ColorResource(houseFillActiveColor),
        houseVisitedFillColor = ColorResource(houseFillVisitedColor),
        houseWithRealtySalesNormalFillColor = ColorResource(houseFillNormalColor),
        houseWithRealtySalesActiveFillColor = ColorResource(houseFillActiveColor),
        houseWithRealtySalesVisitedFillColor = ColorResource(houseFillVisitedColor),
        houseWithoutSalesNormalFillColor = ColorResource(houseWithoutSalesFillNormalColor),
        houseWithoutSalesActiveFillColor = ColorResource(houseWithoutSalesFillActiveColor),
        houseWithoutSalesVisitedFillColor = ColorResource(houseWithoutSalesFillVisitedColor),
        houseNonResidentialFillColor = ColorResource(buildingFillNotResidentialColor),
        projectContourNormalFillColor = ColorResource(buildingPolygonFillNormalColor),
        projectContourNormalLineColor = ColorResource(buildingPolygonStrokeNormalColor),
        projectContourActiveFillColor = ColorResource(buildingPolygonFillActiveColor),
        projectContourActiveLineColor = ColorResource(buildingPolygonStrokeActiveColor),
        pointNormalColor = ColorResource(circlePointFillNormalColor),
        pointSelectedColor = ColorResource(circlePointFillActiveColor),
        pointVisitedColor = ColorResource(circlePointFillVisitedColor),
        projectNormalPinImage = ImageResource(buildingNormalIcon),
        projectActivePinImage = ImageResource(buildingActiveIcon),
        projectVisitedPinImage = ImageResource(buildingVisitedIcon),
        userRealtyPinImage = ImageResource(realtyPinNormalIcon),
        userRealtyActivePinImage = ImageResource(realtyPinActiveIcon),
        favoriteNormalPinImage = ImageResource(favoriteNormalIcon),
        favoriteActivePinImage = ImageResource(favoriteActiveIcon),
        favoriteVisitedPinImage = ImageResource(favoriteVisitedIcon),
        startSalesNormalPinImage = ImageResource(salesNormalIcon),
        startSalesActivePinImage = ImageResource(salesActiveIcon),
        startSalesVisitedPinImage = ImageResource(salesVisitedIcon),
        houseActivePinImage = ImageResource(apartmentIcon),
    )
}

/**
 * Draws the drawable onto a square of 80.toPx() on each side, so a drawable that is not square
 * gets stretched. A null drawable throws IllegalArgumentException, so ImageResource never gets
 * null.
 */
private fun Drawable?.toMapIcon() = this?.toBitmap(80.toPx(), 80.toPx(), null)
    ?: throw IllegalArgumentException("Cannot create icon for map")
