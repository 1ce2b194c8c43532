/*
 * Binds the building details layout to the fragment's existing view, and requireView throws if
 * that view has not been created yet.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.fenvivik.flatfy.databinding.FragmentBuildingDetailsBinding

internal class BindBuildingDetailsBinding : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment) = FragmentBuildingDetailsBinding.bind(fragment.requireView())
}
