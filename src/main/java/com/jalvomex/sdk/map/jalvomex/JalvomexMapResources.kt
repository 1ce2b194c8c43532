/*
 * Bundles the colors and pin images used to draw houses, project contours, points and pins in
 * their normal, active and visited states, plus string image names kept on the companion. The
 * constructor takes every resource explicitly with no defaults, so each caller must supply all of
 * them. The companion constants need no instance.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.resources.ImageResource

/**
 * Fields are read-only and grouped by feature, then by state. House fill colors come in four sets:
 * plain, with realty sales, without sales and non-residential. Only the non-residential set has a
 * single color.
 */
class JalvomexMapResources(
    val houseNormalFillColor: ColorResource,
    val houseActiveFillColor: ColorResource,
    val houseVisitedFillColor: ColorResource,
    val houseWithRealtySalesNormalFillColor: ColorResource,
    val houseWithRealtySalesActiveFillColor: ColorResource,
    val houseWithRealtySalesVisitedFillColor: ColorResource,
    val houseWithoutSalesNormalFillColor: ColorResource,
    val houseWithoutSalesActiveFillColor: ColorResource,
    val houseWithoutSalesVisitedFillColor: ColorResource,
    val houseNonResidentialFillColor: ColorResource,
    val projectContourNormalFillColor: ColorResource,
    val projectContourNormalLineColor: ColorResource,
    val projectContourActiveFillColor: ColorResource,
    val projectContourActiveLineColor: ColorResource,
    val pointNormalColor: ColorResource,
    val pointSelectedColor: ColorResource,
    val pointVisitedColor: ColorResource,
    val projectNormalPinImage: ImageResource,
    val projectActivePinImage: ImageResource,
    val projectVisitedPinImage: ImageResource,
    val userRealtyPinImage: ImageResource,
    val userRealtyActivePinImage: ImageResource,
    val favoriteNormalPinImage: ImageResource,
    val favoriteActivePinImage: ImageResource,
    val favoriteVisitedPinImage: ImageResource,
    val startSalesNormalPinImage: ImageResource,
    val startSalesActivePinImage: ImageResource,
    val startSalesVisitedPinImage: ImageResource,
    val houseActivePinImage: ImageResource,
) {
    /**
     * These are compile-time string constants, so they can be used in annotations and when
     * branches; changing a value renames the key everywhere it is referenced.
     */
    companion object {
        const val IMAGE_PATTERN_HATCHING_MIDNIGHT_32 = "pattern-hatching-midnight-32"
        const val IMAGE_PATTERN_HATCHING_MIDNIGHT_2_32 = "pattern-hatching-midnight-2-32"
        const val IMAGE_PATTERN_HATCHING_ORANGE_32 = "pattern-hatching-orange-32"
        const val IMAGE_PATTERN_HATCHING_ORANGE_2_32 = "pattern-hatching-orange-2-32"
        const val IMAGE_BUILDING_NORMAL_PIN = "building_normal_pin"
        const val IMAGE_BUILDING_ACTIVE_PIN = "building_active_pin"
        const val IMAGE_BUILDING_VISITED_PIN = "building_visited_pin"
        const val IMAGE_FAVORITE_NORMAL_PIN = "favorite_normal_pin"
        const val IMAGE_FAVORITE_ACTIVE_PIN = "favorite_active_pin"
        const val IMAGE_FAVORITE_VISITED_PIN = "favorite_visited_pin"
        /**
         * The values here start with "sales_start" while the constant names say START_SALES, so
         * search by value and by name separately.
         */
        const val IMAGE_START_SALES_NORMAL_PIN = "sales_start_normal_pin"
        const val IMAGE_START_SALES_ACTIVE_PIN = "sales_start_active_pin"
        const val IMAGE_START_SALES_VISITED_PIN = "sales_start_visited_pin"
        const val IMAGE_HOUSE_ACTIVE_PIN = "house_active_pin"
        const val IMAGE_USER_REALTY_PIN = "user_realty_pin"
        const val IMAGE_USER_REALTY_ACTIVE_PIN = "user_realty_active_pin"
    }
}
