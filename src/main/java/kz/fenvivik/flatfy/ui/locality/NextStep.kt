/*
 * A data-free command that LocalityFlowNavigator turns into a forward step.
 */
package kz.fenvivik.flatfy.ui.locality

import com.github.terrakok.cicerone.Command

object NextStep : Command
