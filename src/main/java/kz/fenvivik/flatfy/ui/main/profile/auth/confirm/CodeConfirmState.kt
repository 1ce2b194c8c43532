/*
 * Outcomes of code confirmation; Failure carries the string resource of its message.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm

sealed class CodeConfirmState {
    object Start : CodeConfirmState()
    object Success : CodeConfirmState()
    class Failure(val failureMessageRes: Int) : CodeConfirmState()
}
