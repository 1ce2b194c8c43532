// Stand-in for the mask engine of redmadrobot's input-mask, which no registry serves. A format
// such as "+7 ([000]) [000]-[00]-[00]" holds literal characters and, in brackets, digit places:
// 0 a digit that must be typed, 9 one that may be.
package com.redmadrobot.inputmask.helper

internal class Mask(format: String) {

    private sealed class Element {
        class Literal(val char: Char) : Element()
        class Digit(val required: Boolean) : Element()
    }

    class Result(
        val formattedText: String,
        val extractedValue: String,
        /** Every required digit place is filled. */
        val complete: Boolean,
        /** Characters of the text that found a place in the mask. */
        val placedCount: Int,
    )

    /**
     * Only 0 and 9 are read inside brackets, and any other character there throws, whereas the
     * library also takes letter and alphanumeric places (A, a, _, -), the ellipsis and literals in
     * curly braces.
     */
    private val elements: List<Element> = buildList {
        var inBrackets = false
        for (char in format) {
            when {
                char == '[' && !inBrackets -> inBrackets = true
                char == ']' && inBrackets -> inBrackets = false
                !inBrackets -> add(Element.Literal(char))
                char == '0' -> add(Element.Digit(required = true))
                char == '9' -> add(Element.Digit(required = false))
                else -> throw IllegalArgumentException("Unsupported mask character '$char' in \"$format\"")
            }
        }
        require(!inBrackets) { "Unclosed bracket in \"$format\"" }
    }

    /**
     * Puts the digits of [text] into the digit places in order, other characters being dropped. A
     * run of literals consumes the characters that equal it up to the first that differs, so that
     * masked text reads back as it is while "707" typed into "+7 ([000])" keeps its 7. With
     * [autocomplete] the literals that follow the last digit are written too, up to the next digit
     * place.
     */
    fun apply(text: String, autocomplete: Boolean): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        val pendingLiterals = StringBuilder()
        var position = 0
        var placed = 0
        var complete = true
        var literalsMatch = true
        for ((index, element) in elements.withIndex()) {
            when (element) {
                is Element.Literal -> {
                    literalsMatch = literalsMatch && position < text.length && text[position] == element.char
                    if (literalsMatch) {
                        position++
                        placed++
                    }
                    pendingLiterals.append(element.char)
                }

                is Element.Digit -> {
                    while (position < text.length && !text[position].isDigit()) position++
                    if (position == text.length) {
                        complete = elements.drop(index).none { it is Element.Digit && it.required }
                        break
                    }
                    formatted.append(pendingLiterals).append(text[position])
                    pendingLiterals.clear()
                    extracted.append(text[position])
                    position++
                    placed++
                    literalsMatch = true
                }
            }
        }
        if (autocomplete) formatted.append(pendingLiterals)
        return Result(formatted.toString(), extracted.toString(), complete, placed)
    }
}
