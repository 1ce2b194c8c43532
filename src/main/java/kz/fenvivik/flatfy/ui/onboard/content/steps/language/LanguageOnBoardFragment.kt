/*
 * Shows the onboarding language step as a list of locales. setupViews first attaches the adapter
 * and divider to the RecyclerView, then collects the view model's locales into it. A tap hands the
 * locale and host activity to the view model, and every resume schedules nextStep half a second
 * later.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.language

import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.databinding.FragmentOnboardStepLanguageBinding
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.geo.language.AdapterLanguages
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep
import kz.fenvivik.flatfy.ui.onboard.content.steps.OnBoardStepFragment

@AndroidEntryPoint(OnBoardStepFragment::class)
class LanguageOnBoardFragment : Hilt_LanguageOnBoardFragment(R.layout.fragment_onboard_step_language) {

    override val onBoardStep: OnBoardStep = OnBoardStep.LANGUAGE

    override val binding: FragmentOnboardStepLanguageBinding by viewBinding(FragmentOnboardStepLanguageBinding::bind)

    internal val viewModel: LanguageOnBoardViewModel by viewModels()

    override fun setupViews() {
        setupLocalesList()
        observeLocalesList()
    }

    /**
     * Created lazily on first access in setupLocalesList; the click passes activity, which is null
     * once the fragment is detached.
     */
    internal val adapterLocales by lazy { AdapterLanguages(this).apply {
        onItemClickListener = OnItemClickListener { item, _ ->
            viewModel.chooseLocale(item, activity)
        }
    } }

    private fun setupLocalesList() {
        binding.rvOnBoardLanguageList.apply {
            adapter = adapterLocales
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            addItemDecoration(dividerWithStartGap())
        }
    }

    private fun observeLocalesList(): Job {
        val localesFlow = viewModel.locales
        // Collection pauses while the fragment is below RESUMED, and only the keys of each emitted
        // map reach the adapter, in iteration order.
        return lifecycleScope.launchWhenResumed {
            localesFlow.collect { locales ->
                adapterLocales.submitList(locales.keys.toList())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Move on to the next onboarding step shortly after the screen is shown
        binding.root.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(500L)
            viewModel.nextStep()
        }
    }
}
