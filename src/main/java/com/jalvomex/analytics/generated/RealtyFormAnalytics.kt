/*
 * Tracks the realty form from opening, with a source tag, through closing, saving to the archive
 * and publishing, plus field errors and API failures on publish. Every method sends exactly one
 * event, and none checks whether the form was opened first, so the sequence is up to the caller.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class RealtyFormAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    fun sendOpenEvent(sourceTag: Analytics.SourceTag) {
        val params = mapOf(
            "source_tag" to sourceTag.value
        )
        analyticsService.sendEvent(REALTY_FORM_OPEN, params)
    }

    fun sendClosedEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(REALTY_FORM_CLOSED, params)
    }

    fun sendSaveArchiveEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(REALTY_FORM_SAVE_ARCHIVE, params)
    }

    /**
     * The address_selection_type key is always present: when addressSelectionType is null, the
     * elvis operator supplies a string value, so the key is never dropped.
     */
    fun sendPublishedEvent(addressSelectionType: Analytics.AddressSelectionType?) {
        // A missing selection type is reported as the literal "null"
        val params = mapOf(
            "address_selection_type" to (addressSelectionType?.value ?: AnalyticsEventParameterValue.string(
                "null"))
        )
        analyticsService.sendEvent(REALTY_FORM_PUBLISHED, params)
    }

    /**
     * Each call reports a single invalid field through its value property.
     */
    fun sendErrorEvent(errorField: Analytics.ErrorField) {
        val params = mapOf(
            "error_field" to errorField.value
        )
        analyticsService.sendEvent(REALTY_FORM_ERROR, params)
    }

    /**
     * All failing fields go out as one error_fields parameter built by
     * AnalyticsEventParameterValue.list, and the key is sent even when the list is empty.
     */
    fun sendPublishedErrorEvent(errorFields: List<Analytics.ErrorField>) {
        val params = mapOf(
            "error_fields" to AnalyticsEventParameterValue.list(errorFields)
        )
        analyticsService.sendEvent(REALTY_FORM_PUBLISHED_ERROR, params)
    }

    /**
     * An API failure on publish carries no details, unlike the field-level error events above.
     */
    fun sendPublishedApiErrorEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(REALTY_FORM_PUBLISHED_API_ERROR, params)
    }

    companion object {
        const val REALTY_FORM_OPEN: String = "realty_form_open"
        const val REALTY_FORM_CLOSED: String = "realty_form_closed"
        const val REALTY_FORM_SAVE_ARCHIVE: String = "realty_form_save_archive"
        const val REALTY_FORM_PUBLISHED: String = "realty_form_published"
        const val REALTY_FORM_ERROR: String = "realty_form_error"
        const val REALTY_FORM_PUBLISHED_ERROR: String = "realty_form_published_error"
        const val REALTY_FORM_PUBLISHED_API_ERROR: String = "realty_form_published_api_error"
    }
}
