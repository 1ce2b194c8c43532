// Stand-in for the Kotlin extensions of Firebase Dynamic Links (firebase-dynamic-links-ktx), which
// no registry serves: the builders keep what the block sets and hand it to the
// firebase-dynamic-links stand-in (stubs/firebase-dynamic-links), which builds and shortens the link.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

class DynamicLinkBuilder internal constructor() {
    var link: Uri? = null
    var domainUriPrefix: String? = null
    internal var androidParameters: DynamicLink.AndroidParameters? = null
    internal var iosParameters: DynamicLink.IosParameters? = null
}

/**
 * Only the minimum version can be set here, whereas Firebase's Android parameters builder also
 * takes a fallback URL.
 */
class AndroidParametersBuilder internal constructor() {
    var minimumVersion: Int? = null
}

class IosParametersBuilder internal constructor() {
    var appStoreId: String? = null
    var minimumVersion: String? = null
}

fun DynamicLinkBuilder.androidParameters(packageName: String, init: AndroidParametersBuilder.() -> Unit) {
    val values = AndroidParametersBuilder().apply(init)
    val builder = DynamicLink.AndroidParameters.Builder(packageName)
    values.minimumVersion?.let { builder.setMinimumVersion(it) }
    androidParameters = builder.build()
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    val values = IosParametersBuilder().apply(init)
    val builder = DynamicLink.IosParameters.Builder(bundleId)
    values.appStoreId?.let { builder.setAppStoreId(it) }
    values.minimumVersion?.let { builder.setMinimumVersion(it) }
    iosParameters = builder.build()
}

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val values = DynamicLinkBuilder().apply(init)
    val builder = createDynamicLink()
    values.link?.let { builder.setLink(it) }
    values.domainUriPrefix?.let { builder.setDomainUriPrefix(it) }
    values.androidParameters?.let { builder.setAndroidParameters(it) }
    values.iosParameters?.let { builder.setIosParameters(it) }
    return builder.buildShortDynamicLink()
}
