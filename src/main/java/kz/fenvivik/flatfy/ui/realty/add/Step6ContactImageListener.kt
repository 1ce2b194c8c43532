/*
 * Listens to Coil image requests for the step 6 contact seller photo. A failed load hides the
 * image view. Start, cancel and success do nothing, so this listener never makes the view visible
 * again.
 */
package kz.fenvivik.flatfy.ui.realty.add

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding
import kz.fenvivik.flatfy.ui.common.extensions.gone

class Step6ContactImageListener(
    private val binding: RealtyAddStep6Binding
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {}

    override fun onCancel(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
        binding.ivRealtyAddContactSellerImage.gone()
    }
}
