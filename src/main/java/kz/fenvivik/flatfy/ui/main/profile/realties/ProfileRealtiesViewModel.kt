/*
 * Backs a profile screen listing the user's realties by deriving published and draft counts from
 * the repository's realty stream and exposing a tab index the UI can observe. It also routes
 * new-listing requests through the main router to either the form or a redirect screen, based on a
 * user-repository flag.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties

import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class ProfileRealtiesViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Replay of one keeps the latest index, so a collector that subscribes after an emit still
     * receives it.
     */
    private val _profileRealtiesTabIndex = MutableSharedFlow<Int>(replay = 1)
    val profileRealtiesTabIndex: SharedFlow<Int> = _profileRealtiesTabIndex.asSharedFlow()

    /**
     * Counts are recomputed on every list emission, and the two filters are complementary, so
     * published plus drafts equals the list size.
     */
    val publishedCount: Flow<Int> = apartmentRepository.userRealties
        .map { realties -> realties.count { it.isPublished } }

    val draftsCount: Flow<Int> = apartmentRepository.userRealties
        .map { realties -> realties.count { !it.isPublished } }

    fun changeProfileRealtiesTabToDrafts() {
        _profileRealtiesTabIndex.tryEmit(1)
    }

    fun openRealtyForm() {
        // The flag is read on each call rather than cached.
        if (userRepository.shouldBlockRealtyFormForRealtor) {
            openRealtyRedirectToWebScreen()
        } else {
            openRealtyFormScreen()
        }
    }

    private fun openRealtyFormScreen() {
        mainRouter.runCommands(Forward(Screens.Realty.form(Analytics.SourceTag.USER_CABINET)))
    }

    private fun openRealtyRedirectToWebScreen() {
        mainRouter.runCommands(Forward(Screens.Realty.redirect))
    }

    override fun exit() = mainRouter.exit()
}
