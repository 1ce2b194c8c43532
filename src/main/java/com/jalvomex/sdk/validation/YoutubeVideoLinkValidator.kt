/*
 * Checks a whole string against one pattern of accepted YouTube video link forms. Text that merely
 * contains a link is rejected.
 */
package com.jalvomex.sdk.validation

/**
 * Validator for a link to a YouTube video.
 */
internal object YoutubeVideoLinkValidator {

    /**
     * The whole string must be one video link: youtube.com/watch?v=, /shorts/, /embed/ or /live/,
     * or youtu.be/, with or without the scheme and a www or m host, followed by the 11-character
     * video id and optional parameters.
     */
    private val regex =
        "(https?://)?((www|m)\\.)?(youtube\\.com/(watch\\?(\\S*&)?v=|shorts/|embed/|live/)|youtu\\.be/)[\\w-]{11}([?&#]\\S*)?"
            .toRegex()

    /**
     * @return true if [link] is a link to a YouTube video, otherwise false
     */
    fun isValid(link: String): Boolean {
        // matches requires the entire input to fit the pattern, unlike containsMatchIn.
        return regex.matches(link)
    }
}
