/*
 * Holds a lead question form's values and phone-mask settings, with default logic shared by
 * implementers. setupPhoneInput attaches a mask listener that keeps isPhoneValidated current, and
 * handleQuestionInput stores the typed question. checkFields then requires a name, a filled phone
 * mask and a question.
 */
package kz.fenvivik.flatfy.ui.ask

import android.util.Patterns
import android.widget.EditText

import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import kotlinx.coroutines.Job

interface AskLeadForm {
    var name: String
    var email: String
    var phone: String
    var question: String
    var isPhoneValidated: Boolean
    val primaryMask: String
    val affineMasks: List<String>
    val countryCode: String

    fun setupPhoneInput(editText: EditText) {
        editText.hint = countryCode
        MaskedTextChangedListener.installOn(
            editText,
            primaryMask,
            affineMasks,
            AffinityCalculationStrategy.PREFIX,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                    // This is true only once the input completely fills the chosen mask, so a
                    // partial number keeps checkFields false.
                    isPhoneValidated = maskFilled
                }
            },
        )
    }

    fun handleQuestionInput(text: CharSequence?) {
        // Null text is stored as an empty string, which checkFields treats as blank.
        question = text?.toString() ?: ""
    }

    private fun validateEmailInput(): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun checkFields(): Boolean {
        return name.isNotBlank() && isPhoneValidated &&
            question.isNotBlank()
    }

    /**
     * Sends the question; the job completes once it is sent, and ends cancelled if sending failed.
     */
    fun sendQuestion(): Job
}
