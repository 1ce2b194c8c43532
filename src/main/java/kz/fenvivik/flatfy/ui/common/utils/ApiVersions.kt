/*
 * Each function compares the running device's API level, read from Build.VERSION.SDK_INT on every
 * call, with a named Android release. It returns true for that release or any newer one, so
 * callers can guard framework calls that exist only from that level on.
 */
package kz.fenvivik.flatfy.ui.common.utils

import android.os.Build

@Suppress("MagicNumber")
object ApiVersions {
    fun isAtLeastM() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isAtLeastN() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun isAtLeastNMR1() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

    fun isAtLeastO() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isAtLeastOMR1() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1

    fun isAtLeastP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isAtLeastQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun isAtLeastR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun isAtLeastS() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun isAtLeastSv2() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2

    fun isAtLeastT() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun isAtLeastU() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}
