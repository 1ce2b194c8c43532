/*
 * The two origins an ask form can be tagged with: MAP or DETAILS.
 */
package kz.fenvivik.flatfy.ui.ask

enum class AskFormSource {
    MAP,
    DETAILS,
}
