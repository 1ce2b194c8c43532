/*
 * Runs the app's main screen: a four-page ViewPager2 with swiping turned off, switched only
 * through four custom buttons and a bottom navigation view. A button click goes to handleTabOpen,
 * which selects a bottom navigation item; that item's listener moves the pager, and the page
 * callback calls handleBottomTabChanged to highlight the matching button and tell the view model.
 * A Cicerone navigator is attached only while the fragment is resumed. Back presses go to the
 * child fragment in the main container first, then to the view model.
 */
package kz.fenvivik.flatfy.ui.main

import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.di.MainNavigation
import kz.fenvivik.flatfy.databinding.FragmentMainBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.extensions.isJalvomexTarget
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.map.MapFragment
import kz.fenvivik.flatfy.ui.main.profile.ProfileFragment

@AndroidEntryPoint(BaseLayoutFragment::class)
class MainFragment : Hilt_MainFragment(R.layout.fragment_main) {

    override val binding by viewBinding(FragmentMainBinding::bind)
    private val viewModel by viewModels<MainViewModel>()

    /**
     * Replaced on every handleTabOpen call, and set to null when no callback is passed; it is read
     * only 500 ms after the listing or favorites page is selected.
     */
    var mainMenuItemChanged: (() -> Unit)? = null

    @Inject
    @MainNavigation
    lateinit var mainNavigatorHolder: NavigatorHolder

    /**
     * Lazy, so one navigator is built on the first onResume and reused for this fragment instance.
     */
    private val mainNavigator: Navigator by lazy { MainNavigator(this) }

    override fun setupViews() {
        Insettie.applyTo(
            views = arrayOf(binding.cardMainNavigationButtons),
            insetsType = Insettie.navigationBar
        )

        setupPager()
        setupBottomNavigation()

        setupAddRealty()
        viewModel.scheduleInitialWorker(activity)
    }

    private fun setupBottomNavigation() = with(binding) {
        bottomNavMain.setOnItemSelectedListener { item ->
            pagerMain.setCurrentItem(item.order, false)
            viewModel.hidePullUp()
            // Returning true tells the navigation view to show the item as selected.
            true
        }
        // Touches on the card that no button handles are consumed here, so they do not reach views
        // behind the card.
        cardMainNavigationButtons.setOnTouchListener { v, event ->
            v.performClick()
            true
        }

        binding.btnMainMap.isCheckable = true
        binding.btnMainListing.isCheckable = true
        binding.btnMainFavorites.isCheckable = true
        binding.btnMainProfile.isCheckable = true

        // In the Jalvomex build the profile button shows a logo, and its tint is cleared so the
        // drawable keeps its own colors.
        if (isJalvomexTarget()) {
            binding.btnMainProfile.setIconResource(R.drawable.ic_menu_logo_default)
            binding.btnMainProfile.iconTint = null
        }

        btnMainMap.setOnClickListener {
            handleTabOpen(R.id.bottomNavMenuMap)
        }
        btnMainListing.setOnClickListener {
            handleTabOpen(R.id.bottomNavMenuListing)
        }
        btnMainFavorites.setOnClickListener {
            handleTabOpen(R.id.bottomNavMenuFavorites)
        }
        btnMainProfile.setOnClickListener {
            handleTabOpen(R.id.bottomNavMenuProfile)
        }
    }

    private fun setupPager() = with(binding) {
        pagerMain.adapter = adapterMainPages
        // With swiping off, pages change only through the bottom navigation. A limit of 3 with 4
        // pages keeps every page alive once it has been created.
        pagerMain.isUserInputEnabled = false
        pagerMain.offscreenPageLimit = 3

        // This callback is registered only between onStart and onStop, so page changes while the
        // fragment is stopped do not update the buttons.
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                handleBottomTabChanged(position)

                // Each newly selected page fades in from fully transparent.
                pagerMain.alpha = 0.0f
                pagerMain.animate().alpha(1f).start()
            }
        }

        // Register/unregister callbacks
        LifecycleEventDispatcher(
            lifecycleOwner = this@MainFragment,
            onStart = {
                pagerMain.registerOnPageChangeCallback(callback)
            },
            onStop = {
                pagerMain.unregisterOnPageChangeCallback(callback)
            },
        )
    }

    internal fun handleBottomTabChanged(position: Int) = with(binding) {
        // The position is used as a menu index, so menu index, item order and adapter position
        // must all agree.
        val menuId = bottomNavMain.menu.getItem(position).itemId
        selectButton(menuId)
        viewModel.handleBottomTabChanged(menuId)

        if (menuId == R.id.bottomNavMenuListing || menuId == R.id.bottomNavMenuFavorites) {
            // If the root view has no lifecycle owner, the stored callback is skipped. The
            // coroutine is cancelled if that lifecycle is destroyed before the delay ends.
            root.findViewTreeLifecycleOwner()
                ?.lifecycle
                ?.coroutineScope
                ?.launch {
                    delay(500)
                    mainMenuItemChanged?.invoke()
                }
        }
    }

    private fun unselectAll() = with(binding) {
        btnMainMap.isSelected = false
        btnMainListing.isSelected = false
        btnMainFavorites.isSelected = false
        btnMainProfile.isSelected = false

        // In the Jalvomex build the profile button shows selection by swapping its icon rather than
        // by isSelected, so deselecting restores the default icon.
        if (isJalvomexTarget()) {
            btnMainProfile.setIconResource(R.drawable.ic_menu_logo_default)
        }
    }

    private fun selectButton(menuId: Int) = with(binding) {
        // Clearing first leaves exactly one button highlighted. An unknown id leaves all of them
        // cleared.
        unselectAll()
        when (menuId) {
            R.id.bottomNavMenuMap -> {
                btnMainMap.isSelected = true
            }
            R.id.bottomNavMenuListing -> {
                btnMainListing.isSelected = true
            }
            R.id.bottomNavMenuFavorites -> {
                btnMainFavorites.isSelected = true
            }
            R.id.bottomNavMenuProfile -> {
                if (isJalvomexTarget()) {
                    btnMainProfile.setIconResource(R.drawable.ic_menu_logo_active)
                } else {
                    btnMainProfile.isSelected = true
                }
            }
        }

        viewModel.hideSortPopup()
    }

    /**
     * Positions 0 to 3 must follow the menu order. Any other position throws.
     */
    private val adapterMainPages by lazy {
        object : FragmentStateAdapter(this@MainFragment) {
            override fun getItemCount(): Int = 4
            override fun createFragment(position: Int): BaseFragment {
                return when (position) {
                    0 -> MapFragment()
                    1 -> ListingFragment()
                    2 -> FavoritesFragment()
                    3 -> ProfileFragment()
                    else -> throw IllegalArgumentException("No fragment for position $position for main container")
                }
            }
        }
    }

    fun handleTabOpen(menuId: Int, onMainMenuItemChanged: (() -> Unit)? = null) {
        // The callback is stored before the item is selected, so it is already in place when the
        // page-selected handler later reads it.
        mainMenuItemChanged = onMainMenuItemChanged

        // Selecting the item triggers the item-selected listener, which moves the pager. This
        // method does not move the pager itself.
        binding.bottomNavMain.selectedItemId = menuId
    }

    private fun setupAddRealty() = with(binding) {
        // The button is shown only when the form is available, but its click listener is set in
        // either case.
        if (viewModel.isRealtyFormAvailable()) {
            btnMainAddRealty.visible()
        }

        btnMainAddRealty.setOnClickListener {
            viewModel.openAddRealtyForm()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cicerone keeps commands issued while no navigator is set and applies them once one is
        // set again.
        mainNavigatorHolder.setNavigator(mainNavigator)
    }

    override fun onPause() {
        super.onPause()
        mainNavigatorHolder.removeNavigator()
    }

    val currentFragment: BaseFragment?
        get() = childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as BaseFragment?

    override fun onBackPressed(): Boolean {
        // With no fragment in the container, the app goes to the background and the press is
        // reported as not handled.
        currentFragment ?: run {
            activity?.moveTaskToBack(false)
            return false
        }
        // The child fragment handles the press first. Only if it declines is the view model told
        // about the press.
        if ((currentFragment as BaseFragment).onBackPressed()) return true

        viewModel.onBackPressed()
        return false
    }
}
