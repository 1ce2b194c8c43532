package com.jalvomex.sdk.map.mapbox.snapshot

import android.graphics.Bitmap

/**
 * The rendered image of one snapshot.
 */
class MbxAndroidSnapshot(val bitmap: Bitmap) : MapboxSnapshot
