/*
 * Selects which title and tag set the feedback form uses.
 */
package kz.fenvivik.flatfy.ui.feedback.form

enum class FeedbackType {
    GENERAL, MAP
}
