/*
 * Drives the main screen's navigation through the main router and reacts to app-launch flags and
 * user state. The init coroutine can show an update suggestion after 1.5 s and then a what's-new
 * screen 2 s later, so with both flags set the second appears about 3.5 s after creation. Pressing
 * add-realty goes through a role survey, a web redirect or sign-in before the realty form opens.
 * Results from the survey and sign-in screens come back through listener handles held in fields
 * until the view model is cleared.
 */
package kz.fenvivik.flatfy.ui.main

import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.ResultListenerHandler
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.launch.AppLaunchService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.useractivity.UserActivityWorker
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

@HiltViewModel
class MainViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val appLaunchService: AppLaunchService,
    private val appFeaturesService: AppFeaturesService,
    private val userActivityService: UserActivityService,
) : BaseViewModel() {

    private var authResultListener: ResultListenerHandler? = null
    private var realtorRoleSurveyListener: ResultListenerHandler? = null

    init {
        // Both checks run in one coroutine, so the what's-new delay starts only after the update
        // step has finished or been skipped.
        viewModelScope.launch {
            if (appLaunchService.shouldSuggestToUpdateApp) {
                delay(1500)
                mainRouter.runCommands(Forward(Screens.Update.suggested))
            }
            if (!appLaunchService.shouldOpenWhatsNewScreen) return@launch
            delay(2000)
            mainRouter.runCommands(Forward(Screens.Update.whatsNew))
        }
    }

    fun isRealtyFormAvailable(): Boolean {
        return appFeaturesService.isRealtyFormAvailable()
    }

    fun scheduleInitialWorker(activity: Activity?) {
        // A null activity schedules nothing, since WorkManager needs a context.
        activity ?: return
        viewModelScope.launch {
            val stateFlow = userActivityService.getCurrentNotificationFlowState()
            val currentNotificationFlowState = stateFlow
            // The worker is queued only while the notification state is still Initial.
            if (currentNotificationFlowState == UserActivityNotificationState.Initial) {
                val request = OneTimeWorkRequest.Builder(UserActivityWorker::class.java).build()

                // The unique name with KEEP makes WorkManager drop this request if work under that
                // name is still pending or running, so repeated calls don't pile up workers.
                WorkManager.getInstance(activity).enqueueUniqueWork(
                    "user_activity_initial_worker",
                    ExistingWorkPolicy.KEEP,
                    request
                )
            }
        }


    }

    fun hideSortPopup() {
        mainRouter.hideSortPopup()
    }

    fun hidePullUp() {
        mainRouter.hideCurrentPullUp()
    }

    fun handleBottomTabChanged(bottomNavMenuRes: Int) {
        mainRouter.currentTabId = bottomNavMenuRes
    }

    fun openAddRealtyForm() {
        // The survey check comes first; the realtor block is applied only when no survey is
        // needed.
        if (userRepository.shouldAskUserRoleBeforeOpenRealtyForm) {
            openRealtyRoleSurveyScreen()
        } else if (userRepository.shouldBlockRealtyFormForRealtor) {
            openRealtyRedirectToWebScreen()
        } else {
            openAddRealtyFormScreen()
        }
    }

    private fun openRealtyRoleSurveyScreen() {
        // The handle is kept so onCleared can dispose it; the survey's result arrives here under
        // the survey screen key.
        realtorRoleSurveyListener = mainRouter.setResultListener(Screens.Realty.survey.screenKey) {
            // Results that are not a RealtySellerType are ignored, and other seller types do
            // nothing.
            if (it !is RealtySellerType) return@setResultListener
            when (it) {
                RealtySellerType.OWNER -> openRealtyForm()
                RealtySellerType.REALTOR -> openRealtyRedirectToWebScreen()
                else -> Unit
            }
        }
        mainRouter.runCommands(Forward(Screens.Realty.survey))
    }

    private fun openRealtyRedirectToWebScreen() {
        mainRouter.runCommands(Forward(Screens.Realty.redirect))
    }

    private fun openRealtyForm() {
        // A null user value means nobody is signed in, so the sign-in screen opens first and the
        // form opens only after it returns.
        if (userRepository.user.value != null) {
            openAddRealtyFormScreen()
        } else {
            authResultListener = mainRouter.setResultListener(Screens.auth.screenKey) {
                // Only a Unit result from the sign-in screen counts as success; any other result
                // leaves the form closed.
                if (it !is Unit) return@setResultListener
                openAddRealtyFormScreen()
            }
            mainRouter.runCommands(Forward(Screens.auth))
        }
    }

    private fun openAddRealtyFormScreen() {
        mainRouter.runCommands(Forward(Screens.Realty.form(sourceTag = Analytics.SourceTag.NAVIGATION_BAR)))
    }

    fun onBackPressed() {
        mainRouter.exit()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing both handles keeps the router from calling back into a cleared view model.
        realtorRoleSurveyListener?.dispose()
        authResultListener?.dispose()

    }

}
