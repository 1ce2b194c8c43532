/*
 * Sends one event when the user picks an answer in post-call feedback, with the chosen answer's
 * value property as the only parameter, answer.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class PhoneCallFeedbackAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    fun sendAnswerSelectEvent(answer: Analytics.Answer) {
        val params = mapOf(
            "answer" to answer.value
        )
        analyticsService.sendEvent(PHONE_CALL_FEEDBACK_ANSWER_SELECT, params)
    }

    companion object {
        const val PHONE_CALL_FEEDBACK_ANSWER_SELECT: String =
            "phone_call_feedback_answer_select"
    }
}
