/*
 * Backs the update-required sheet. It opens the store page through PlayStoreHelper, and exit goes
 * through the injected MainRouter.
 */
package kz.fenvivik.flatfy.ui.update.required

import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.PlayStoreHelper
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class UpdateRequiredViewModel @Inject constructor(
  private val mainRouter: MainRouter
) : BaseViewModel() {

  override fun sendViewEvent() {

  }

  fun openPlayStore(context: Context) {
    PlayStoreHelper.openStorePage(context)
  }
  /**
   * The fragment's exit override calls this, so leaving the sheet is routed by the main router.
   */
  override fun exit() {
    mainRouter.exit()
  }
}
