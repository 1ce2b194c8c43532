/*
 * Lets the realty form screen close by handing exit to the injected MainRouter.
 */
package kz.fenvivik.flatfy.ui.tba.realty

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class RealtyFormTbaViewModel @Inject constructor(
	private val mainRouter: MainRouter
) : BaseViewModel() {

	/**
	 * Overrides the BaseViewModel exit so that the router does the navigation.
	 */
	override fun exit() {
		mainRouter.exit()
	}
}
