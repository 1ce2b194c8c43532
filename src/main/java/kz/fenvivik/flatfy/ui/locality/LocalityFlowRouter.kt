/*
 * Router whose nextStep sends a NextStep command to the attached navigator.
 */
package kz.fenvivik.flatfy.ui.locality

import com.github.terrakok.cicerone.Router

class LocalityFlowRouter : Router() {
    fun nextStep() {
        executeCommands(NextStep)
    }
}
