/*
 * Backs a debug screen for user-activity notifications. It toggles a debug flag in DebugService
 * and, when that flag is turned on, restarts the user-activity work. It clears stored activity
 * records and sends a sample notification through NotificationWorker. It also gathers the status
 * of three unique works into an HTML string shown on a description screen. The notification-flow
 * state is loaded at construction and after each clear, then published through a replaying flow;
 * openWorkerLogs shows whatever string retrieveCurrentJobsInfo last stored.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotification
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.core.useractivity.NotificationWorker
import kz.fenvivik.flatfy.core.useractivity.UserActivityWorker
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class DebugUserViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    private val userActivityService: UserActivityService,
    private val debugService: DebugService,
    private val json: Json,
) : ViewModel() {

    /**
     * With replay = 1, a collector that subscribes after the load in init still receives the
     * latest state instead of missing that emission.
     */
    private val _currentUserActivityState = MutableSharedFlow<UserActivityNotificationState>(replay = 1)
    val currentUserActivityState: SharedFlow<UserActivityNotificationState> = _currentUserActivityState.asSharedFlow()

    /**
     * Holds the HTML built by the last retrieveCurrentJobsInfo call and keeps the placeholder
     * until that observer has fired once.
     */
    private var _currentJobsInfo: String = "No jobs info"

    init {
        loadCurrentUserActivityState()
    }

    fun isDebugUserActivityEnabled(): Boolean {
        return debugService.isUserActivityNotificationsDebugEnabled
    }

    /**
     * Stores the flag first. Only when the flag is true does it cancel all three unique works and
     * enqueue a fresh UserActivityWorker; unchecking just stores the flag and leaves any scheduled
     * work alone. Because cancelWorks runs first, KEEP finds no pending work under that name, so a
     * new run is queued.
     */
    fun handleDebugUserActivity(isChecked: Boolean, context: Context) {
        debugService.isUserActivityNotificationsDebugEnabled = isChecked
        if (isChecked) {
            cancelWorks(context)
            val activityWorkRequest = OneTimeWorkRequest
                .Builder(UserActivityWorker::class.java)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "user_activity_worker",
                ExistingWorkPolicy.KEEP,
                activityWorkRequest
            )
        }
    }

    /**
     * The steps run in order inside one coroutine, so the state reloaded at the end already
     * reflects the cleared records and the reset flow.
     */
    fun clearUserActivity() {
        viewModelScope.launch {
            debugService.clearUserActivityRecords()
            userActivityService.resetNotificationFlow()
            loadCurrentUserActivityState()
        }
    }

    /**
     * Cancels by unique work name. "debug_notification_worker" is not among these names, so a
     * queued debug notification is left in place.
     */
    fun cancelWorks(context: Context) {
        WorkManager.getInstance(context)
            .cancelUniqueWork("user_activity_initial_worker")
        WorkManager.getInstance(context)
            .cancelUniqueWork("user_activity_worker")
        WorkManager.getInstance(context)
            .cancelUniqueWork("notification_worker")
    }

    private fun loadCurrentUserActivityState() {
        viewModelScope.launch {
            val currentState = userActivityService.getCurrentNotificationFlowState()
            _currentUserActivityState.emit(currentState)
        }
    }

    fun retrieveCurrentJobsInfo(fragment: DebugUserActivityFragment) {
        val workManager = WorkManager.getInstance(fragment.requireContext())

        val tags = listOf(
            "user_activity_initial_worker",
            "user_activity_worker",
            "notification_worker"
        )
        // Adding every WorkInfo.State lists finished, failed and cancelled works too, not only
        // pending ones. The list above is matched as unique work names.
        val states = WorkInfo.State.values().toList()
        val query = WorkQuery.Builder
            .fromUniqueWorkNames(tags)
            .addStates(states)
            .build()

        val jobsInfo = workManager.getWorkInfosLiveData(query)
        // After the first delivery the observer removes itself, so each call opens the logs screen
        // once rather than on every later state change.
        jobsInfo.observe(fragment, object : Observer<List<WorkInfo>> {
            override fun onChanged(info: List<WorkInfo>) {
                // Separates entries with two HTML line breaks and turns each into labelled lines
                // for the description screen. For example, a succeeded work with no output shows
                // State SUCCEEDED and OutputData {}. If no works match, the string is empty.
                val resultString = info.joinToString("<br></br><br></br>") {
                    val tags = it.tags.joinToString()
                    val status = it.state
                    val attempts = it.runAttemptCount
                    val outputData = it.outputData.keyValueMap
                    "Tags: &emsp;<b>$tags</b><br></br>" +
                            "State: &emsp;<b>$status</b><br></br>" +
                            "Run Attempts: &emsp;<b>$attempts</b><br></br>" +
                            "OutputData: &emsp;<b>$outputData</b>"
                }
                _currentJobsInfo = resultString

                openWorkerLogs()

                jobsInfo.removeObserver(this)
            }

        })

    }

    fun openWorkerLogs() {
        val destination = Screens.description(
            description = _currentJobsInfo,
            title = "Worker logs"
        )
        // Forward pushes the description screen on top of the current stack.
        mainRouter.runCommands(Forward(destination))
    }

    fun sendUserActivityNotification(
        context: Context,
        notificationType: DebugUserActivityNotification,
    ) {
        // The LISTING_WITH_FILTER option picks a random ready state and apartment type on each
        // call, so repeated sends carry different filters.
        val notification: UserActivityNotification = when(notificationType) {
            DebugUserActivityNotification.INITIAL -> {
                UserActivityNotification.OpenMap
            }
            DebugUserActivityNotification.SHARING -> {
                UserActivityNotification.ShareBuilding(buildingId = 245)
            }
            DebugUserActivityNotification.LISTING_BUILDINGS -> {
                UserActivityNotification.OpenBuildingListing
            }
            DebugUserActivityNotification.LISTING_APARTMENTS -> {
                UserActivityNotification.OpenApartmentListing
            }
            DebugUserActivityNotification.FILTER -> {
                UserActivityNotification.OpenFilters
            }
            DebugUserActivityNotification.LISTING_WITH_FILTER -> {
                UserActivityNotification.OpenBuildingListingWithFilter(
                    filter = Filter().copy(
                        readyState = listOf(ReadyStateOption.values.random()),
                        apartmentType = listOf(ApartmentType.values.random())
                    )
                )
            }
        }
        // The notification is serialized with the UserActivityNotification serializer and passed
        // to the worker as input data under the key "notification".
        val encodedNotification = json.encodeToString(UserActivityNotification.serializer(), notification)
        val notificationWork = OneTimeWorkRequest
            .Builder(NotificationWorker::class.java)
            .setInputData(
                Data.Builder()
                    .put("notification", encodedNotification)
                    .build()
            )
            .build()
        // REPLACE drops any earlier debug notification still held under this name, so only the
        // latest requested notification runs.
        WorkManager.getInstance(context).enqueueUniqueWork(
            DEBUG_NOTIFICATION_WORK_TAG,
            ExistingWorkPolicy.REPLACE,
            notificationWork,
        )
    }

    companion object {
        private const val DEBUG_NOTIFICATION_WORK_TAG = "debug_notification_worker"
    }
}
