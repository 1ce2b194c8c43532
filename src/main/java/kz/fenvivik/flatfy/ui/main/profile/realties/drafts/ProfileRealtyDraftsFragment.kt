/*
 * Shows the user's draft realties in a list and turns each row action into a view-model call.
 * Deletions can be undone through a strip of timed snacks before they are committed. setupViews
 * wires the list and starts three collectors, each running only while the fragment is resumed:
 * currency changes redraw every row, new draft lists replace the adapter contents, and each
 * deleted realty adds a snack. A snack's three-second animation ends by removing it and calling
 * completelyDeleteRealty, while its restore button removes it and calls restoreDeletedRealty
 * instead.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.currency.Currency
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentProfileRealtyDraftsBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.profile.realties.AdapterUserRealtiesDetailed

@AndroidEntryPoint(BaseLayoutFragment::class)
class ProfileRealtyDraftsFragment : Hilt_ProfileRealtyDraftsFragment(R.layout.fragment_profile_realty_drafts) {

    override val binding: FragmentProfileRealtyDraftsBinding by viewBinding(
        FragmentProfileRealtyDraftsBinding::bind
    )

    private val viewModel: ProfileRealtyDraftsViewModel by viewModels()

    /**
     * Built once on first use. Open, publish and edit forward only the realtyId, but delete passes
     * the whole item so the view model can restore it later.
     */
    private val adapterUserRealtiesDetailed by lazy {
        AdapterUserRealtiesDetailed(this@ProfileRealtyDraftsFragment).apply {

            onItemClickListener = {
                viewModel.openRealty(it.realtyId)
            }

            onPublishClickListener = {
                viewModel.publishRealty(it.realtyId)
            }

            onEditClickListener = {
                viewModel.editRealty(it.realtyId)
            }

            onDeleteClickListener = {
                viewModel.deleteRealtyWithRestore(it)
            }

        }
    }

    /**
     * Holds the last currency the rows were drawn with, so an equal emission causes no redraw.
     */
    private var currentCurrency: Currency = currency


    override fun setupViews() {

        Insettie.applyTo(
            binding.rvProfileRealtyDrafts,
            strategy = Insettie.InsetsStrategy.PADDING,
            insets = Insettie.navigationBar
        )

        setupDraftsList()

        observeCurrentCurrency()
        observeUserRealties()
        observeDeletedRealty()
    }


    private fun setupDraftsList() = with(binding.rvProfileRealtyDrafts) {
        adapter = adapterUserRealtiesDetailed
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
    }

    private fun observeCurrentCurrency(): Job = lifecycleScope.launchWhenResumed {
        viewModel.currentCurrency.collect {
            // Null emissions and repeats are ignored. For example, KZT followed by KZT does
            // nothing, while KZT followed by USD rebinds rows 0 through itemCount - 1 so prices
            // show in the new currency.
            if (it != null && currentCurrency != it) {
                currentCurrency = it
                adapterUserRealtiesDetailed.notifyItemRangeChanged(
                    0,
                    adapterUserRealtiesDetailed.itemCount
                )
            }
        }
    }


    /**
     * launchWhenResumed pauses collection while the fragment is not resumed, so the adapter is not
     * updated in the background.
     */
    private fun observeUserRealties(): Job = lifecycleScope.launchWhenResumed {
        viewModel.userRealtiesDrafts.collect {
            // Null entries are dropped before submitting. An empty result makes the list invisible
            // but keeps its layout space.
            val items = it.filterNotNull()
            adapterUserRealtiesDetailed.submitList(items)

            binding.rvProfileRealtyDrafts.isInvisible = items.isEmpty()
        }
    }

    private fun observeDeletedRealty(): Job = lifecycleScope.launchWhenResumed {
        viewModel.deletedRealty.collect {
            showDeletingSnack(it)
        }
    }

    /**
     * viewSetup fills in the snack's content, restoreAction runs when the user taps restore, and
     * removeAction runs when the undo window runs out.
     */
    private fun addSnackChild(viewSetup: (View) -> Unit, restoreAction: () -> Unit, removeAction: () -> Unit) =
        with(binding.containerProfileRealtiesRestore) {
            // Keep the number of pending snacks limited by ending the oldest one's undo window now:
            // its animation's end removes it and commits its delete (one not drawn yet ends so on
            // its first frame)
            if (childCount >= 4) getChildAt(0).findViewById<View>(R.id.viewFillSnackRealtyRestore)!!.animation.cancel()

            // Inflation runs off the main thread and the callback runs on it. The snack is
            // attached only at addView, so the count check above sees only snacks that have
            // already been added.
            AsyncLayoutInflater(context)
                .inflate(
                    R.layout.snack_profile_realty_restore,
                    this
                ) { view, _, _ ->

                    val animation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        -1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                    )
                    animation.duration = 3000

                    animation.setAnimationListener(object : Animation.AnimationListener {

                        override fun onAnimationRepeat(p0: Animation?) = Unit


                        override fun onAnimationStart(p0: Animation?) = Unit


                        // The view is removed before the delete is committed, so the snack
                        // disappears together with the final delete.
                        override fun onAnimationEnd(p0: Animation?) {
                            this@with.removeView(view)

                            removeAction()
                        }
                    })

                    // The content is bound before the animation starts and before the view is
                    // attached, so the snack never appears empty.
                    viewSetup(view)

                    view.findViewById<View>(R.id.viewFillSnackRealtyRestore)!!
                        .startAnimation(animation)

                    view.findViewById<View>(R.id.btnSnackRealtyRestore)!!
                        .setOnClickListener {
                            // Restoring removes the snack directly instead of waiting for the
                            // animation to finish.
                            this@with.removeView(view)

                            restoreAction()
                        }

                    addView(view)
                }
        }


    private fun showDeletingSnack(deletedRealty: RealtyDeleted) {
        addSnackChild(
            viewSetup = { view ->
                view.findViewById<ImageView>(R.id.ivSnackRealtyRestore)!!.apply {
                    // url is null when the realty has no images. The smallest size is requested
                    // because the image is only a snack thumbnail.
                    val url = deletedRealty.realty.images.firstOrNull()?.image
                        ?.fit(Image.Size.Smallest)?.url

                    // Uses Coil's shared loader. The request targets this ImageView and shows the
                    // alpha placeholder until the image loads, or the apartment drawable on error.
                    val imageLoader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                        .data(url)
                        .target(this)
                        .apply {
                            placeholder(alphaImgPlaceholder())
                            error(R.drawable.placeholder_apartment)
                        }
                        .build()
                    imageLoader.enqueue(request)
                }
            },
            restoreAction = {
                viewModel.restoreDeletedRealty(deletedRealty)
            },
            removeAction = {
                viewModel.completelyDeleteRealty(deletedRealty)
            }
        )
    }

}
