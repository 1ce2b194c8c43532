/*
 * Declares an empty class; instances are equal only to themselves.
 */
package kz.fenvivik.flatfy.ui.common.utils

class RetryTrigger
