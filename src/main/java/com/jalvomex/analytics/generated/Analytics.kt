/*
 * Defines the fixed sets of parameter values that the event senders in this package attach to
 * analytics events. Each nested enum implements AnalyticsEnum by wrapping one literal with
 * string(...), and the senders put that wrapped value, not the constant, into the parameter map,
 * so changing a literal changes what gets recorded.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEnum
import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsEventParameterValue.Companion.string

public class Analytics {
    /**
     * The constant name and the recorded text are kept apart, so renaming a constant in Kotlin
     * leaves the recorded text unchanged.
     */
    public enum class AddressSelectionType(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      MAP(value = string("map")),
      SEARCH_SUGGESTION(value = string("search_suggestion"));

      /**
       * Delegates to the wrapped value rather than the constant's name, so string templates show
       * the same form that is sent; every enum here repeats this override.
       */
      override fun toString(): String = `value`.toString()
    }

    public enum class Answer(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      SATISFIED(value = string("satisfied")),
      NOT_SATISFIED(value = string("not_satisfied")),
      CALL_FAILED(value = string("call_failed")),
      CALL_CANCELED(value = string("call_canceled"));

      override fun toString(): String = `value`.toString()
    }

    public enum class ApartmentType(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      PRIMARY_MARKET(value = string("primary_market")),
      SECONDARY_MARKET(value = string("secondary_market")),
      UNIT(value = string("unit"));

      override fun toString(): String = `value`.toString()
    }

    public enum class DeepLinkNavigation(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      BUILDING_LIST(value = string("building_list")),
      APARTMENT_LIST(value = string("apartment_list")),
      LAYOUT_DETAILS(value = string("layout_details")),
      REALTY_DETAILS(value = string("realty_details")),
      BUILDING_DETAILS(value = string("building_details")),
      FILTER(value = string("filter")),
      /**
       * The text "map" is also held by AddressSelectionType.MAP, so once recorded the two differ
       * only by the event or parameter they travel with.
       */
      MAP(value = string("map"));

      override fun toString(): String = `value`.toString()
    }

    public enum class ErrorField(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      LOCATION(value = string("location")),
      ATTRIBUTES(value = string("attributes")),
      PHOTO(value = string("photo")),
      PRICE(value = string("price")),
      CONTACTS(value = string("contacts"));

      override fun toString(): String = `value`.toString()
    }

    public enum class MapInteractionType(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      CONTOUR(value = string("contour")),
      BUILDING(value = string("building")),
      PIN(value = string("pin"));

      override fun toString(): String = `value`.toString()
    }

    public enum class OfferType(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      RENT(value = string("rent")),
      SALE(value = string("sale"));

      override fun toString(): String = `value`.toString()
    }

    public enum class PriceType(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      /**
       * Unlike the other enums, these literals are upper case and equal to the constant names, so
       * this parameter records FOR_ALL and PER_SQM.
       */
      FOR_ALL(value = string("FOR_ALL")),
      PER_SQM(value = string("PER_SQM"));

      override fun toString(): String = `value`.toString()
    }

    public enum class SourceTag(override val `value`: AnalyticsEventParameterValue) : AnalyticsEnum {
      NAVIGATION_BAR(value = string("navigation_bar")),
      PROFILE_TAB(value = string("profile_tab")),
      USER_CABINET(value = string("user_cabinet"));

      override fun toString(): String = `value`.toString()
    }
}
