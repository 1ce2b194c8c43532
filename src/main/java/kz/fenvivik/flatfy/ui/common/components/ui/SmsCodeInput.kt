/*
 * A row of four single-character fields for a four-digit SMS code. Focus moves forward as a field
 * fills and back as it is cleared. Every text change runs checkIfCodeInputed, which joins the
 * fields and reports through doOnCodeFilled whether all four are non-blank. Codes can also come
 * from the SMS Retriever user-consent flow: registerSmsReceiver starts consent and forwards
 * matching broadcasts to doOnSmsReceived, setCodeFromSms fills the fields from a message text, and
 * unregisterSmsReceiver must be paired with registration because both use the same lazily built
 * receiver.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textfield.TextInputEditText
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground
import kz.fenvivik.flatfy.ui.common.extensions.showKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.utils.ApiVersions

class SmsCodeInput : LinearLayout {

    private val normalStrokeColor: ColorStateList by lazy {
        context.colorStateList(R.color.input_stroke)
    }

    private val errorStrokeColor: ColorStateList by lazy {
        context.colorStateList(R.color.input_stroke_error)
    }

    private var isError = false
    var doOnSmsReceived: (Intent) -> Unit = {}
    /**
     * Called with the fill state and the joined text after every change in any field, so partial
     * input is reported too, e.g. fields "1","2","","" give (false, "12").
     */
    var doOnCodeFilled: (Boolean, String) -> Unit = { _, _ -> }

    /**
     * Built once by lazy so registration and unregistration act on the same instance; onReceive
     * checks the action again before forwarding the whole intent.
     */
    private val smsVerificationReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    doOnSmsReceived.invoke(intent)
                }
            }
        }
    }

    /**
     * A 56dp square; this one instance is assigned to all four fields, and each field's apply
     * block changes its margins in place.
     */
    private val inputLayoutParams = LinearLayout.LayoutParams(56.toPx(), 56.toPx())

    /**
     * Setting select-all on focus lets a typed digit replace the one already there; filling this
     * field moves focus to input2, clearing it leaves focus here.
     */
    private val input1: TextInputEditText by lazy {
        TextInputEditText(context, null, R.attr.inputSms).apply {
            layoutParams = inputLayoutParams.apply {
                setMarginEnd(dp4)
            }
            setBackgroundColor(Color.BLACK)
            setStrokeBackground()

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkIfCodeInputed()

                    if (s.isNullOrBlank().not()) {
                        clearFocus()
                        input2.requestFocus()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            setSelectAllOnFocus(true)
        }
    }

    private val input2: TextInputEditText by lazy {
        TextInputEditText(context, null, R.attr.inputSms).apply {
            layoutParams = inputLayoutParams.apply {
                setMarginStart(dp4)
                setMarginEnd(dp4)
            }
            setBackgroundColor(Color.BLACK)
            setStrokeBackground()

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Focus moves back to input1 when cleared and forward to input3 when filled;
                // clearFocus runs after the other field has requested focus.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkIfCodeInputed()
                    if (s.isNullOrBlank()) {
                        input1.requestFocus()
                    } else {
                        input3.requestFocus()
                    }
                    clearFocus()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            setSelectAllOnFocus(true)
        }
    }

    private val input3: TextInputEditText by lazy {
        TextInputEditText(context, null, R.attr.inputSms).apply {
            layoutParams = inputLayoutParams.apply {
                setMarginStart(dp4)
                setMarginEnd(dp4)
            }
            setBackgroundColor(Color.BLACK)
            setStrokeBackground()

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Same as input2, one position further: cleared goes back to input2, filled goes
                // on to input4.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkIfCodeInputed()
                    if (s.isNullOrBlank()) {
                        input2.requestFocus()
                    } else {
                        input4.requestFocus()
                    }
                    clearFocus()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            setSelectAllOnFocus(true)
        }
    }

    private val input4: TextInputEditText by lazy {
        TextInputEditText(context, null, R.attr.inputSms).apply {
            layoutParams = inputLayoutParams.apply {
                setMarginStart(dp4)
            }
            setBackgroundColor(Color.BLACK)
            setStrokeBackground()

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // The last field closes the keyboard once filled instead of moving on, and steps
                // back to input3 when cleared.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkIfCodeInputed()

                    if (s.isNullOrBlank().not()) {
                        hideKeyboard()
                    } else {
                        clearFocus()
                        input3.requestFocus()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            setSelectAllOnFocus(true)
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Adding the views is what first creates the lazy fields; their listeners refer to
     * neighbouring fields only when text changes, so creation order causes no cycle.
     */
    private fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        addView(input1, 0)
        addView(input2, 1)
        addView(input3, 2)
        addView(input4, 3)
    }

    fun registerSmsReceiver() {
        // A null sender means consent is asked for a message from any sender.
        SmsRetriever.getClient(context).startSmsUserConsent(null)

        // Newer API levels take an explicit export flag for the receiver
        if (ApiVersions.isAtLeastT()) {
            // The receiver only accepts broadcasts from holders of SmsRetriever.SEND_PERMISSION,
            // and it must be exported because the broadcast comes from another process.
            context.registerReceiver(
                smsVerificationReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                smsVerificationReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null
            )
        }
    }

    fun unregisterSmsReceiver() {
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // call this only after registerSmsReceiver.
        context.unregisterReceiver(smsVerificationReceiver)
    }

    fun setCodeFromSms(message: String) {
        // The regex takes the first four digits even inside a longer run, so "code 123456" gives
        // "1234"; a message with no four-digit run gives an empty string and the fields stay
        // unchanged.
        val code = parseSmsForCode(message)
        if (code.length != 4) {
            return
        }

        // Each setText fires that field's listener, so filling runs focus moves and four
        // doOnCodeFilled calls, with only the last reporting true, e.g. "4821" reports
        // (false,"4"), (false,"48"), (false,"482"), (true,"4821").
        input1.setText(code[0].toString())
        input2.setText(code[1].toString())
        input3.setText(code[2].toString())
        input4.setText(code[3].toString())
    }

    // First run of four digits in the message, or empty if there is none
    private fun parseSmsForCode(smsBody: String): String {
        return Regex("(\\d{4})").find(smsBody)?.value ?: ""
    }

    fun showIme() {
        // The keyboard opens on the first field only.
        input1.showKeyboard()
    }

    /**
     * isBlank treats a space as empty, and the error stroke is reset only when some field is
     * empty, so a wrong full code keeps its error until a digit is cleared.
     */
    fun checkIfCodeInputed() {
        val code1 = input1.text?.toString() ?: ""
        val code2 = input2.text?.toString() ?: ""
        val code3 = input3.text?.toString() ?: ""
        val code4 = input4.text?.toString() ?: ""
        val isFilled =
            code1.isBlank().not() && code2.isBlank().not() && code3.isBlank().not() && code4.isBlank().not()

        if (isFilled.not()) {
            isErrorVisible(false)
        }

        doOnCodeFilled(isFilled, code1 + code2 + code3 + code4)
    }

    /**
     * Passes the state on to every field so none can be edited while the row is disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        input1.isEnabled = enabled
        input2.isEnabled = enabled
        input3.isEnabled = enabled
        input4.isEnabled = enabled
    }

    /**
     * Rebuilds each field's stroke background with the error or normal color; checkIfCodeInputed
     * calls this with false whenever the code is incomplete.
     */
    fun isErrorVisible(isError: Boolean) {
        this.isError = isError
        input1.setStrokeBackground {
            strokeColor = if (isError) errorStrokeColor else normalStrokeColor
        }
        input2.setStrokeBackground {
            strokeColor = if (isError) errorStrokeColor else normalStrokeColor
        }
        input3.setStrokeBackground {
            strokeColor = if (isError) errorStrokeColor else normalStrokeColor
        }
        input4.setStrokeBackground {
            strokeColor = if (isError) errorStrokeColor else normalStrokeColor
        }
    }

}
