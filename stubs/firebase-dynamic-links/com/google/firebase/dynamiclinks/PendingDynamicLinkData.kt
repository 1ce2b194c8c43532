// Stand-in for Firebase Dynamic Links' incoming link data (firebase-dynamic-links).
package com.google.firebase.dynamiclinks

import android.net.Uri

/**
 * Only the link is given, whereas Firebase's data also has the click time and the minimum app
 * version.
 */
class PendingDynamicLinkData internal constructor(val link: Uri?)
