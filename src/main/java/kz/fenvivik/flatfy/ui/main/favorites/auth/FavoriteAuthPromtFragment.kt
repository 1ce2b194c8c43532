/*
 * Shows a bottom sheet offering a move to the auth screen, with a view model that decides where to
 * navigate when the sheet closes. The binding and sheet behavior are built on first use from the
 * inflated layout. The view model is created lazily through this package's producer classes, with
 * the fragment as its own store owner. Tapping the button records the choice in the view model and
 * hides the sheet, and exit hands off to the view model.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth

import android.view.View
import androidx.fragment.app.createViewModelLazy
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFavoriteAuthPromtBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class FavoriteAuthPromtFragment : Hilt_FavoriteAuthPromtFragment(R.layout.fragment_sheet_favorite_auth_promt) {

    override val binding by viewBinding(FavoriteAuthPromtBindingFactory(), emptyVbCallback())

    /**
     * Built on first access, so the view must already exist; from throws unless behaviorContainer
     * carries a bottom sheet behavior.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: FavoriteAuthPromtViewModel by run {
        // The fragment itself is the view model store owner
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, FavoriteAuthPromtOwnerProducer(FavoriteAuthPromtFragmentProducer(this)))
        createViewModelLazy(
            FavoriteAuthPromtViewModel::class,
            FavoriteAuthPromtViewModelStoreProducer(ownerLazy),
            FavoriteAuthPromtExtrasProducer(null, ownerLazy),
            FavoriteAuthPromtFactoryProducer(this, ownerLazy)
        )
    }

    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(arrayOf<View>(binding.behaviorContainer), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)
        binding.btnFavoriteAuth.setOnClickListener {
            // Set before hiding, so the flag is in place when exit later reads it.
            viewModel.openAuth = true
            bottomSheetBehavior.hide()
        }
    }

    override fun exit() {
        viewModel.exit()
    }
}
