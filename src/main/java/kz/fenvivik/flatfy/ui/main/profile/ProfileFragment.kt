/*
 * Runs the profile screen: it binds the signed-in user, country and locale, currency and a debug
 * flag from ProfileViewModel to buttons and to a horizontal list of the user's published realties.
 * setupViews attaches click listeners that forward to view-model navigation calls, then starts
 * flow collectors with launchWhenResumed, so they collect only while the fragment is resumed. The
 * user collector starts or cancels a second collector for realties and keeps it in
 * userRealtiesCollectingJob, so at most one runs at a time. Each country and locale emission
 * rebuilds the country and language buttons.
 */
package kz.fenvivik.flatfy.ui.main.profile

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.SpannableString
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMainProfileBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.flag
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.img
import kz.fenvivik.flatfy.ui.common.extensions.visible

@AndroidEntryPoint(BaseLayoutFragment::class)
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_main_profile) {

    override val binding: FragmentMainProfileBinding by viewBinding(FragmentMainProfileBinding::bind)

    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Created on first use in setupUserRealties. A tapped item is forwarded to
     * openPublishedRealty, and the second click argument is ignored.
     */
    private val adapterUserRealties by lazy {
        AdapterUserRealties(this).apply {
            onItemClickListener = OnItemClickListener { item, _ -> viewModel.openPublishedRealty(item) }
        }
    }

    /**
     * Holds the realties collector. It is replaced on each non-null user emission and cancelled
     * and cleared on a null one, so emissions never stack collectors.
     */
    private var userRealtiesCollectingJob: Job? = null

    override fun setupViews(): Unit = with(binding) {
        Insettie.applyTo(ivProfileJalvomexLogo, insets = Insettie.statusBar)
        Insettie.applyTo(
            root,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        btnProfileAuthorize.setOnClickListener { viewModel.openLogInScreen() }

        // The currency availability check runs once here. A later change in availability is not
        // reflected until the views are set up again.
        setupCurrencyBtn()
        setupDebugToggle()

        setupUserRealties()

        btnProfileAccount.setOnClickListener { viewModel.openEditProfileScreen() }
        btnProfileOtherFeedback.setOnClickListener { viewModel.openFeedbackForm() }
        btnProfileOtherPolicy.setOnClickListener { viewModel.openPrivacyPolicy(this@ProfileFragment) }
        btnProfileSignOut.setOnClickListener { viewModel.signOut() }
        btnProfileDelete.setOnClickListener { viewModel.openDeleteConfirmation() }

        // These collectors run in the fragment's lifecycleScope. Their returned Jobs are not kept.
        observeCountryAndLocale()
        observeUser()
        observeDebugEnabled()
    }

    /**
     * countryPreposition can be null when the current locale has no entry in the country's
     * availableLocales. It is passed to the format string unchanged.
     */
    private fun setupCountryBtn(@DrawableRes drawableId: Int, countryPreposition: String?) {
        with(binding.btnProfileSettingsCountry) {
            val countryName = getString(R.string.fg_main_profile_settings_country_format, countryPreposition)
            text = countryName
            // The flag is read again on every country and locale emission.
            isVisible = viewModel.isCountryListAvailable
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)

            setOnClickListener { viewModel.openCountryChangeScreen() }
        }
    }

    private fun setupLanguageBtn(isAlternativeLangAvailable: Boolean) {
        val btn = binding.btnProfileSettingsLanguage

        if (isAlternativeLangAvailable) {
            btn.visible()
            btn.setOnClickListener { viewModel.openLocaleScreen() }
        } else {
            btn.gone()
        }
    }

    private fun setupCurrencyBtn() {
        val btnProfileSettingsCurrency = binding.btnProfileSettingsCurrency

        if (viewModel.isCurrencyChangeAvailable()) {
            btnProfileSettingsCurrency.visible()

            observeCurrentCurrency()

            btnProfileSettingsCurrency.setOnClickListener { viewModel.toggleCurrency() }
        } else {
            btnProfileSettingsCurrency.gone()
        }
    }

    // Every tenth tap on the logo toggles the debug section
    private fun setupDebugToggle() {
        // The counter is local to this call and lives in the listener's closure. It resets to zero
        // after the toggle, so taps 10, 20 and 30 each toggle the section.
        var clicks = 0
        binding.ivProfileJalvomexLogo.setOnClickListener {
            clicks++
            if (clicks == 10) {
                viewModel.toggleDebugEnabled()
                clicks = 0
            }
        }
    }

    private fun setupUserRealties() {
        with(binding.rvProfileAccountsRealtyObjects) {
            adapter = adapterUserRealties
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // With no animator, updates from submitList change items without any item animation.
            itemAnimator = null
        }
    }

    private fun observeUser(): Job {
        val userFlow = viewModel.user
        return lifecycleScope.launchWhenResumed {
            userFlow.collect { user ->
                if (user == null) {
                    // On sign-out the realties collector is stopped before the container is
                    // hidden. This keeps a running collector from showing the container again.
                    userRealtiesCollectingJob?.cancel()
                    userRealtiesCollectingJob = null
                    binding.containerProfileAccountRealtyObjects.gone()
                } else {
                    setupUserRealtyAccount()
                }

                val fullName = user?.name

                // set button title
                with(binding.btnProfileAccount) {
                    // A null user or a blank name falls back to the generic account title.
                    if (fullName.isNullOrBlank()) {
                        setText(R.string.fg_main_profile_account)
                    } else {
                        text = fullName
                    }
                }
                // The authorize button and the account, sign-out and delete controls are mutually
                // exclusive, and all are driven by whether user is null.
                binding.btnProfileAuthorize.isGone = user != null
                binding.groupProfileAccount.isVisible = user != null
                binding.btnProfileSignOut.isVisible = user != null
                binding.btnProfileDelete.isVisible = user != null
            }
        }
    }

    private fun setupUserRealtyAccount() {
        // If the realty form is unavailable, the container is hidden and no collector is started.
        // Any earlier collector is left as it is.
        binding.containerProfileAccountRealtyObjects.isVisible = viewModel.isRealtyFormAvailable()
        if (!viewModel.isRealtyFormAvailable()) {
            return
        }

        // Cancelling first keeps a repeated non-null user emission from leaving two collectors
        // updating the same views.
        userRealtiesCollectingJob?.cancel()
        userRealtiesCollectingJob = observeUserRealties()

        binding.btnProfileAccountAddRealty.setOnClickListener { viewModel.openRealtyForm() }
        binding.containerProfileAccountRealtyObjects.setOnClickListener {
            viewModel.openProfileRealties()
        }
    }

    private fun observeUserRealties(): Job {
        val userRealtiesFlow = viewModel.userRealties
        return lifecycleScope.launchWhenResumed {
            userRealtiesFlow.collect {
                // Only published realties are shown. The counter below also counts unpublished
                // ones from the unfiltered list. For example, 5 realties with 3 published gives a
                // list of 3 and a counter formatted with 3 and 2.
                val userRealties = it.filter { userRealty -> userRealty.isPublished }

                adapterUserRealties.submitList(userRealties)

                // The add button replaces the list when there is nothing published to show.
                binding.btnProfileAccountAddRealty.isVisible = userRealties.isEmpty()
                binding.rvProfileAccountsRealtyObjects.isVisible = userRealties.isNotEmpty()

                val titlePart = getString(R.string.my_objects)
                val counterPart = getString(R.string.counter_double_formatter).format(
                    userRealties.size,
                    it.count { item -> !item.isPublished }
                )
                val title = "$titlePart $counterPart"

                // The span starts right after titlePart, so it colours the space and the counter.
                // For example, with a 10-character titlePart it covers index 10 to the end. With
                // SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end would also be coloured.
                val spannedTitle = SpannableString(title).apply {
                    setSpan(
                        ForegroundColorSpan(binding.root.color(R.color.dark_grey)),
                        titlePart.length,
                        title.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                binding.tvProfileAccountRealtyObjects.text = spannedTitle
            }
        }
    }

    private fun observeCurrentCurrency(): Job {
        val currencyFlow = viewModel.currentCurrency
        return lifecycleScope.launchWhenResumed {
            currencyFlow.collect { currency ->
                currency?.let {
                    with(binding.btnProfileSettingsCurrency) {
                        text = String.format(getString(R.string.currency_format), currency.name)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(currency.img(), 0, 0, 0)
                    }
                }
            }
        }
    }

    private fun observeCountryAndLocale(): Job {
        val countryAndLocaleFlow = viewModel.countryAndLocale
        return lifecycleScope.launchWhenResumed {
            // Each emission is destructured into a country and the locale key used to look up its
            // configuration.
            countryAndLocaleFlow.collect { (country, locale) ->
                val flag = country.flag()
                val countryPreposition = country.configuration.availableLocales[locale]?.prepositionTitle
                // The language button is offered only when the country lists more than one locale.
                val isAlternativeLangAvailable = country.configuration.availableLocales.size > 1

                setupCountryBtn(flag, countryPreposition)
                setupLanguageBtn(isAlternativeLangAvailable)
            }
        }
    }

    private fun observeDebugEnabled(): Job {
        val debugEnabledFlow = viewModel.isDebugEnabled
        return lifecycleScope.launchWhenResumed {
            debugEnabledFlow.collect { isEnabled -> setupDebug(isEnabled) }
        }
    }

    /**
     * Disabling only hides the group. The title and listener set while enabled stay attached.
     */
    private fun setupDebug(isEnabled: Boolean) = with(binding) {
        groupProfileDebug.isVisible = isEnabled

        if (isEnabled) {
            // The title shows the build's version name, followed by the version code in
            // parentheses.
            tvProfileDebugTitle.text = "Debug ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"

            btnProfileOpenDebug.setOnClickListener { viewModel.openDebugScreen() }
        }
    }

    /**
     * The screen-view event is delegated to the view model.
     */
    override fun sendScreenViewEvent() = viewModel.sendViewEvent()

}
