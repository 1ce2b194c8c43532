package com.jalvomex.sdk.resources

import android.graphics.Bitmap

/**
 * An image the map registers under a key; a null bitmap leaves the image unset.
 */
class ImageResource(val bitmap: Bitmap?) : SharedResource
