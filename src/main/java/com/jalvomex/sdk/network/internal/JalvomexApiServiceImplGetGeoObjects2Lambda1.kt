/*
 * Converts an Int to its decimal text, for example -7 to "-7".
 */
package com.jalvomex.sdk.network.internal

internal object JalvomexApiServiceImplGetGeoObjects2Lambda1 : Function1<Int, CharSequence> {
    override fun invoke(value: Int): CharSequence = value.toString()
}
