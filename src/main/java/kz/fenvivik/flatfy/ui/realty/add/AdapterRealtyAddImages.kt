/*
 * Shows the photos picked for a realty listing, uploads the pending ones one at a time, and
 * reports deletes, rotations and reorders through nullable callback properties. The adapter's list
 * of RealtyImageWithProgress is the shared state. Binding a pending item starts an upload job,
 * which reports progress on the main thread and then calls onPhotoLoadedCompleted. That call
 * replaces the item and rebinds the next pending one, so uploads chain until none is left and
 * onPhotosCompletedUploadingListener fires. The ItemTouchHelper handles drag reordering: each move
 * builds a reordered copy of the list and reports it at once, and the copy is committed to
 * currentList when the drag ends.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemRealtyAddImageBinding
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.showSnack
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible

class AdapterRealtyAddImages(
    fragment: RealtyAddFragment
) : LifecycleListAdapter<RealtyImageWithProgress, AdapterRealtyAddImages.ViewHolder>(
    fragment = fragment,
    diffCallback = DiffCallback(),
) {
    /**
     * True until the first drag selects a holder. While it is true, bind shows the reorder hint on
     * position 0; nothing in this adapter sets it back to true.
     */
    private var shouldShowReorderHint = true
    /**
     * Runs the upload jobs off the main thread, and views are touched only inside
     * withContext(Dispatchers.Main). SupervisorJob keeps one failed child from cancelling the
     * scope for later uploads.
     */
    private val scope = CoroutineScope(Dispatchers.Default) + SupervisorJob()
    /**
     * The single upload in flight. handleProgress starts a new one only when this is not active,
     * and the long-press listener refuses to start a drag while it is active.
     */
    private var collectingImageProgressJob: Job? = null
    /**
     * remainingImagesCount is the list size after removal, and it counts items still pending
     * upload.
     */
    var onDeleteClickListener: ((image: RealtyFormImage, remainingImagesCount: Int) -> Unit)? = null
    /**
     * currentOrientation is the view's rotation after the 90 degree step, so 270 becomes 360 and
     * is reported as 0.
     */
    var onRotateClickListener: ((image: RealtyFormImage, currentOrientation: Float) -> Unit)? = null
    var onDraggingListener: ((isDragging: Boolean) -> Unit)? = null
    var onReorderListener: ((images: List<RealtyFormImage>) -> Unit)? = null
    var onPhotosCompletedUploadingListener: (() -> Unit)? = null

    /**
     * The swipe flags are 0, so only drags happen and onSwiped is never reached.
     */
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        0
    ) {
        // fromPosition is set when a holder is selected and reset in clearView. toPosition is set
        // on each move and reset after a reorder is built.
        private var fromPosition = -1
        private var toPosition = -1
        private var reorderedList: List<RealtyImageWithProgress>? = null

        // Drags start only through startDrag in the holder's long-click listener, which can refuse
        // while an upload runs.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            // Every target is accepted, including items that are still pending upload.
            return true
        }

        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
        ) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            // currentList does not change during the drag and fromPosition stays at the drag's
            // start, so each move rotates from that start to the latest target. Dragging A across
            // [A,B,C] to 1 gives [B,A,C], and then to 2 gives [B,C,A].
            toPosition = toPos
            swapItems()
            notifyItemMoved(fromPos, toPos)

            // After each move only position 0 carries the main mark, and the reorder hint is
            // hidden everywhere. Positions with no attached holder give null and are skipped.
            for (i in 0 until itemCount) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i) as? ViewHolder
                holder?.hidePhotoHint()
                if (i == 0) {
                    holder?.showMainMark()
                } else {
                    holder?.hideMainMark()
                }
            }
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // A null holder comes when the drag ends, and that case returns before super runs;
            // clearView does the cleanup instead.
            if (viewHolder == null) return
            super.onSelectedChanged(viewHolder, actionState)
            fromPosition = viewHolder.bindingAdapterPosition
            shouldShowReorderHint = false
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                onDraggingListener?.invoke(true)
                // Lifts and tilts the dragged card, and clearView animates it back.
                viewHolder.itemView
                    .animate()
                    .translationZ(16f.toPx())
                    .rotation(-2f)
                    .setDuration(200)
                    .start()
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // onDraggingListener(false) runs only after the 200 ms reset animation ends, not when
            // the finger lifts.
            viewHolder.itemView
                .animate()
                .translationZ(0f)
                .rotation(0f)
                .setDuration(200)
                .withEndAction { onDraggingListener?.invoke(false) }
                .start()

            fromPosition = -1
            // currentList takes the order the drag left. notifyItemMoved has already moved the
            // views there, so they are rebound in place rather than moved again by the diff.
            reorderedList?.let { submitList(it) { notifyDataSetChanged() } }
            reorderedList = null
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        private fun swapItems() {
            // The list is rotated rather than swapped in one step. Moving from 0 to 2 in [A,B,C]
            // gives [B,C,A]. The listener gets the new order at once, and currentList takes it in
            // clearView when the drag ends; a drag back to its start leaves currentList as it is.
            reorderedList = null
            if (fromPosition == toPosition) return
            if (fromPosition == -1 || toPosition == -1) return
            val mutableList = currentList.toMutableList()
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    // Swaps each adjacent pair going forward, which carries the start item to the
                    // target.
                    mutableList[i] = mutableList[i + 1].also { mutableList[i + 1] = mutableList[i] }
                }
            } else {
                // Going backwards carries the item toward the front, so moving 2 to 0 in [A,B,C]
                // gives [C,A,B].
                for (i in fromPosition downTo toPosition + 1) {
                    mutableList[i] = mutableList[i - 1].also { mutableList[i - 1] = mutableList[i] }
                }
            }

            reorderedList = mutableList
            // Items without a realtyImage, which are still being created or were not saved, are
            // dropped from the reported order.
            onReorderListener?.invoke(mutableList.mapNotNull { it.realtyImage })
            toPosition = -1
        }
    })

    inner class ViewHolder(private val binding: ItemRealtyAddImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.btnItemRealtyAddImageRotate.setOnClickListener {
                // bindingAdapterPosition is -1 while a layout is pending, and the tap is then
                // ignored.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // A photo with no realtyImage has nothing to rotate, so the tap does nothing.
                val image = getItem(bindingAdapterPosition).realtyImage
                if (image == null) return@setOnClickListener
                binding.ivItemRealtyAddImage
                    .animate()
                    .rotation(binding.ivItemRealtyAddImage.rotation + 90f)
                    .setDuration(100)
                    .withEndAction {
                        // Each tap adds 90 to the current rotation. Only a value of exactly 360
                        // folds back to 0, so 270 → 360 → 0.
                        if (binding.ivItemRealtyAddImage.rotation == 360f) {
                            binding.ivItemRealtyAddImage.rotation = 0f
                        }

                        onRotateClickListener?.invoke(image, binding.ivItemRealtyAddImage.rotation)
                    }
                    .start()
            }

            binding.btnItemRealtyAddImageDelete.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(bindingAdapterPosition)
                // onPhotoDeleted leaves items without a realtyImage in the list.
                onPhotoDeleted(item)
            }

            binding.root.setOnLongClickListener {
                // Returning true consumes the long click even when the drag is refused.
                if (collectingImageProgressJob?.isActive == true) {
                    return@setOnLongClickListener true
                }

                itemTouchHelper.startDrag(this)
                true
            }
        }

        fun bind(item: RealtyImageWithProgress) = with(binding) {
            val realtyImage = item.realtyImage
            loadImage(item)
            // Restores the saved angle, or 0 when the photo has none.
            ivItemRealtyAddImage.rotation = realtyImage?.rotateAngle?.toFloat() ?: 0f
            // A pending item shows the loading overlay, and its rotate and delete buttons are
            // disabled until it is done.
            loadingItemRealtyAddImage.isInvisible = !item.isPendingToUpload
            viewItemRealtyAddImageProgressBg.isInvisible = !item.isPendingToUpload
            btnItemRealtyAddImageRotate.isEnabled = !item.isPendingToUpload
            btnItemRealtyAddImageDelete.isEnabled = !item.isPendingToUpload

            // Only the first position shows the main mark, plus the reorder hint until a drag has
            // happened.
            if (bindingAdapterPosition == 0) {
                if (shouldShowReorderHint) {
                    showPhotoHint()
                }

                showMainMark()
            } else {
                hidePhotoHint()
                hideMainMark()
            }

            handleProgress(item)
        }

        private fun handleProgress(item: RealtyImageWithProgress) = with(binding) {
            if (item.isPendingToUpload) {
                // Only one upload runs at a time: a new job starts only when none is active. The
                // last one cancels itself once its photo is done, and that rebind can come before
                // it has finished unwinding. Other pending items start uploading when their rebind
                // comes after onPhotoLoadedCompleted.
                if (collectingImageProgressJob?.isActive != true) {
                    collectingImageProgressJob = scope.launch {
                        val createdImage = try {
                            // The creator runs on the Default dispatcher, and any exception it
                            // throws turns into a null created image.
                            item.imageCreator?.invoke()
                        } catch (throwable: Throwable) {
                            null
                        }

                        // The uploader is keyed by the id of the newly created image.
                        val uploadingFlow = createdImage?.id?.let { id -> item.uploader?.invoke(id) }

                        // A throwing creator, a created image with no id, or a missing uploader
                        // all end here. Nothing was saved, so the user is told, and the item is
                        // marked done with no realtyImage so the chain continues and the job does
                        // not block dragging.
                        if (uploadingFlow == null) {
                            withContext(Dispatchers.Main) {
                                root.showSnack(R.string.error_unknown)
                                onPhotoLoadedCompleted(item, null)
                            }
                            // The job cancels itself after handing off, so the next pending item
                            // can start on its rebind.
                            collectingImageProgressJob?.cancel()
                            return@launch
                        }

                        uploadingFlow.collect { state ->
                            withContext(Dispatchers.Main) {
                                // The progress bar shows only while the state is Loading.
                                progressItemRealtyAddImage.isInvisible = state !is DataLoadingProgressiveState.Loading

                                when (state) {
                                    is DataLoadingProgressiveState.Loading -> {
                                        progressItemRealtyAddImage.setProgressCompat(state.progress, true)
                                    }
                                    is DataLoadingProgressiveState.Success -> {
                                        // The created image becomes the item's realtyImage, so
                                        // delete, rotate and reorder work on it afterwards.
                                        onPhotoLoadedCompleted(item, createdImage)
                                        collectingImageProgressJob?.cancel()
                                    }
                                    is DataLoadingProgressiveState.Failure -> {
                                        // The photo was not saved: the user is told, and the item
                                        // is marked done with no realtyImage so the chain goes on.
                                        root.showSnack(R.string.error_unknown)
                                        onPhotoLoadedCompleted(item, null)
                                        collectingImageProgressJob?.cancel()
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

        private fun loadImage(item: RealtyImageWithProgress) {
            // Uses the biggest remote URL when one exists, and falls back to the local Uri for
            // photos that are not uploaded yet.
            val url = item.realtyImage?.image?.fit(Image.Size.Biggest)?.url
            val tag = binding.ivItemRealtyAddImage
            if (url.isNullOrBlank()) {
                val context = tag.context
                context.imageLoader
                    .enqueue(
                        ImageRequest.Builder(context)
                            .data(item.localUri)
                            .target(tag)
                            .build()
                    )
            } else {
                val context = tag.context
                context.imageLoader
                    .enqueue(
                        ImageRequest.Builder(context)
                            .data(url)
                            .target(tag)
                            .build()
                    )
            }
        }

        private fun showPhotoHint() {
            binding.cardItemRealtyAddImageReorderHint.visible()
        }

        fun hidePhotoHint() {
            binding.cardItemRealtyAddImageReorderHint.invisible()
        }

        fun showMainMark() {
            binding.btnItemRealtyAddImageMain.visible()
        }

        fun hideMainMark() {
            binding.btnItemRealtyAddImageMain.invisible()
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<RealtyImageWithProgress>() {
        override fun areItemsTheSame(
            oldItem: RealtyImageWithProgress,
            newItem: RealtyImageWithProgress,

            ): Boolean {
            // Both checks use full equality, so an item whose fields change, such as a pending
            // item replaced on completion, is seen as a removal plus an insertion rather than an
            // in-place change.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: RealtyImageWithProgress,
            newItem: RealtyImageWithProgress,

            ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = ItemRealtyAddImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    fun submitListWithUploading(newList: List<RealtyImageWithProgress>) {
        // New photos go after the existing ones, and binding them starts their uploads in list
        // order.
        val newListWithUploading = currentList + newList
        submitList(newListWithUploading)
    }

    private fun onPhotoLoadedCompleted(item: RealtyImageWithProgress, realtyImage: RealtyFormImage?) {
        // Assumes the item is still in currentList and equal to the one bound. If it is not,
        // indexOf gives -1 and the assignment below throws.
        val at = currentList.indexOf(item)
        val mutableList = currentList.toMutableList()
        // The created image of a saved photo is kept, so delete, rotate and reorder reach it; a
        // photo that was not saved keeps none.
        mutableList[at] = item.copy(
            realtyImage = realtyImage,
            imageCreator = null,
            uploader = null
        )
        // The first item still pending, or -1 when none remain. Rebinding it runs handleProgress,
        // which starts the next upload now that the current job is cancelling.
        val changedItem = mutableList.indexOfFirst { it.isPendingToUpload }
        submitList(mutableList)
        notifyItemChanged(changedItem)

        // A -1 means every photo has finished, whether it was saved or not.
        if (changedItem < 0) {
            onPhotosCompletedUploadingListener?.invoke()
        }
    }

    private fun onPhotoDeleted(item: RealtyImageWithProgress) {
        val image = item.realtyImage ?: return
        // Minus removes the first element equal to the item.
        val newList = currentList - item
        submitList(newList)
        onDeleteClickListener?.invoke(image, newList.size)
    }
}
