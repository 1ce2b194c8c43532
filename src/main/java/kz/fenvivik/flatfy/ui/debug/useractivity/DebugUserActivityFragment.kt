/*
 * Debug screen for the user-activity feature: setupViews wires each control to DebugUserViewModel,
 * while a flow of the current notification state is collected and shown in a button label. The
 * switch reflects and changes the debug setting, other buttons list or cancel background jobs,
 * clear activity, or send a notification type picked from a dialog.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentDebugUserActivityBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.extensions.showToast

/**
 * Hilt generates Hilt_DebugUserActivityFragment, which extends BaseLayoutFragment and injects the
 * view model.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class DebugUserActivityFragment : Hilt_DebugUserActivityFragment(
        R.layout.fragment_debug_user_activity
    ) {

    override val binding by viewBinding(FragmentDebugUserActivityBinding::bind)
    private val viewModel by viewModels<DebugUserViewModel>()

    override fun setupViews() {
        binding.run {
            Insettie.applyTo(
                arrayOf<View>(btnDebugUserActivityCurrentState),
                Insettie.statusBar
            )

            // The switch is set before its listener is attached, so restoring the stored value
            // does not call handleDebugUserActivity.
            val activityEnabled = viewModel.isDebugUserActivityEnabled()
            switchDebugEnableUserActivity.isChecked = activityEnabled
            switchDebugEnableUserActivity.setOnCheckedChangeListener { _, isChecked ->
                viewModel.handleDebugUserActivity(isChecked, requireContext())
            }

            // The returned Job is not kept; the collection lives in lifecycleScope and ends with
            // it.
            observeCurrentUserActivityState()

            btnDebugUserActivityJobsInfo.setOnClickListener {
                viewModel.retrieveCurrentJobsInfo(fragment = this@DebugUserActivityFragment)
            }

            btnDebugUserActivityClear.setOnClickListener {
                viewModel.clearUserActivity()
            }

            btnDebugUserActivityJobsCancel.setOnClickListener {
                viewModel.cancelWorks(it.context)

                // Besides cancelling via the view model, pruneWork drops finished work records
                // from WorkManager's database.
                WorkManager.getInstance(it.context).pruneWork()

                it.showToast("Jobs queue cleared")
            }

            btnDebugUserActivityNotificationSendSpecific.setOnClickListener {
                showNotificationTypeDialog()
            }
        }
    }

    /**
     * Dialog items come from the same values array, in order, so index which maps back directly,
     * e.g. which = 2 gives LISTING_BUILDINGS.
     */
    private fun showNotificationTypeDialog() =
        MaterialAlertDialogBuilder(requireContext())
            .setItems(DebugUserActivityNotification.values.map { it.name }.toTypedArray()) { _, which ->
                viewModel.sendUserActivityNotification(
                    context = requireContext(),
                    notificationType = DebugUserActivityNotification.values[which]
                )
            }
            .create()
            .show()

    private fun observeCurrentUserActivityState(): Job {
        val currentUserActivityState: Flow<UserActivityNotificationState> =
            viewModel.currentUserActivityState
        // launchWhenResumed pauses collection while the fragment is not resumed, so the label only
        // updates while resumed.
        return lifecycleScope.launchWhenResumed {
            currentUserActivityState.collect {
                binding.btnDebugUserActivityCurrentState.text = "State: ${it.name}"
            }
        }
    }
}
