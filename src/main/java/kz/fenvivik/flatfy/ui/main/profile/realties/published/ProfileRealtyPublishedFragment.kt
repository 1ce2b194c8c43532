/*
 * Shows the user's published realties in a list and lets each row be opened, shared, unpublished
 * or edited through the view model. Unpublishing adds a small thumbnail snack to a container that
 * removes itself after a short time. Editing first unpublishes the realty, then opens the editor
 * and switches the parent screen's tab to drafts. Two collectors tied to the fragment's lifecycle
 * keep the adapter current: one submits the published list, the other rebinds every row when the
 * currency changes.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.realtyform.RealtyForm
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentProfileRealtyPublishedBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.profile.realties.AdapterUserRealtiesDetailed
import kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesViewModel

/**
    Fragment displaying the published realties of the user.
 */

@AndroidEntryPoint(BaseLayoutFragment::class)
class ProfileRealtyPublishedFragment : Hilt_ProfileRealtyPublishedFragment(R.layout.fragment_profile_realty_published) {

    override val binding by viewBinding(FragmentProfileRealtyPublishedBinding::bind)
    private val viewModel by viewModels<ProfileRealtyPublishedViewModel>()
    /**
     * Scoped to the parent fragment, so the tab switch reaches the same instance the parent
     * observes rather than a copy owned by this fragment.
     */
    private val parentViewModel by viewModels<ProfileRealtiesViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Built once per fragment instance on first access in setupPublishedList. Every callback
     * receives the row's RealtyForm.
     */
    private val adapterUserRealtiesDetailed by lazy {
        AdapterUserRealtiesDetailed(this).apply {
            onItemClickListener = { viewModel.openRealty(it.realtyId) }
            onEditClickListener = { showEditConfirmationDialog(it) }
            // The view model passes the unpublished form back to the completion lambda, which uses
            // it to build the snack.
            onPublishClickListener = { item ->
                viewModel.unpublishRealty(item) { showDraftedSnack(it) }
            }
            onShareClickListener = { viewModel.shareRealty(this@ProfileRealtyPublishedFragment, it.realtyId) }
        }
    }

    /**
     * Starts from the currency extension value and is compared with each emitted currency, so rows
     * are rebound only on a real change.
     */
    private var currentCurrency: Currency = currency

    override fun setupViews() {
        Insettie.applyTo(
            binding.rvProfileRealtyPublished,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )
        setupPublishedList()
        observeCurrentCurrency()
        observeUserRealties()
    }

    private fun setupPublishedList() {
        binding.rvProfileRealtyPublished.apply {
            adapter = adapterUserRealtiesDetailed
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    /**
     * Confirming unpublishes first, and the editor opens only in that call's completion callback.
     * Cancelling just dismisses the dialog.
     */
    private fun showEditConfirmationDialog(realtyForm: RealtyForm): AlertDialog = MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.my_objects_edit_dialog_title)
        .setMessage(R.string.my_objects_edit_dialog_subtitle)
        .setPositiveButton(R.string.my_objects_edit_dialog_btn_pos) { _, _ ->
            viewModel.unpublishRealty(realtyForm) {
                viewModel.editRealty(it.realtyId)

                // Runs in the view's lifecycle scope, so if the view is already gone the tab
                // switch is skipped. Otherwise it waits 500 ms before switching to drafts.
                view?.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                    delay(500)
                    parentViewModel.changeProfileRealtiesTabToDrafts()
                }
            }
        }
        .setNegativeButton(R.string.my_objects_edit_dialog_btn_neg, { dialog, _ -> dialog.dismiss() })
        .show()

    /**
     * crossinline is needed because viewSetup is called inside the inflater's callback lambda,
     * where non-local returns are not allowed.
     */
    private inline fun addSnackChild(crossinline viewSetup: (View) -> Unit) {
        // keep at most 4 snacks at a time
        binding.containerProfileRealtyDrafted.apply {
            // Checked before each inflation: with four snacks present, the oldest one at index 0
            // is dropped.
            if (childCount >= 4) removeViewAt(0)

            // Inflation runs off the main thread and the callback runs on it. The parent is used
            // only for layout params, and the view is added by hand below.
            AsyncLayoutInflater(context).inflate(
                    R.layout.snack_profile_realty_drafted, this, { view, resid, parent ->
                viewSetup(view)

                // Held outside the click listener so that tapping the button both removes the
                // snack and cancels its pending timer.
                var autoRemoveJob: Job? = null
                val undoButton = view.findViewById<MaterialButton>(R.id.btnSnackRealtyDrafted)!!
                undoButton.setOnClickListener {
                    removeView(view)
                    autoRemoveJob?.cancel()
                }

                // Must come before the lifecycle lookup, because findViewTreeLifecycleOwner walks
                // up through the parents, and a detached view would find no owner and get no
                // timer.
                addView(view)

                // the snack removes itself after 3 seconds
                autoRemoveJob = view.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                    delay(3000)
                    removeView(view)
                }
            })
        }
    }

    private fun showDraftedSnack(realtyForm: RealtyForm) = addSnackChild { view ->
        val thumbnailImageView = view.findViewById<ImageView>(R.id.ivSnackRealtyDrafted)!!
        // Takes the first image at its smallest size. This is null when the realty has no images.
        val image = realtyForm.images.firstOrNull()?.image?.fit(Image.Size.Smallest)?.url

        thumbnailImageView.load(image) {
            placeholder(thumbnailImageView.alphaImgPlaceholder())
            error(R.drawable.placeholder_apartment)
        }
    }

    private fun observeCurrentCurrency(): Job {
        val currencyFlow = viewModel.currentCurrency
        // Collection is suspended whenever the fragment is not resumed.
        return lifecycleScope.launchWhenResumed {
            currencyFlow.collect {
                if (it != null && currentCurrency != it) {
                    currentCurrency = it
                    // Rebinds the whole range so the displayed prices pick up the new currency.
                    adapterUserRealtiesDetailed.notifyItemRangeChanged(0, adapterUserRealtiesDetailed.itemCount)
                }
            }
        }
    }

    private fun observeUserRealties(): Job {
        val userRealtiesFlow = viewModel.userRealtiesPublished
        return lifecycleScope.launchWhenResumed {
            userRealtiesFlow.collect {
                adapterUserRealtiesDetailed.submitList(it)
                // An empty list hides the list view while keeping its layout space.
                binding.rvProfileRealtyPublished.isInvisible = it.isEmpty()
            }
        }
    }
}
