// Stand-in for Firebase Dynamic Links' shortening result (firebase-dynamic-links).
package com.google.firebase.dynamiclinks

import android.net.Uri

/**
 * Only the short link is given, whereas Firebase's result also has a preview link and warnings.
 */
class ShortDynamicLink internal constructor(val shortLink: Uri?)
