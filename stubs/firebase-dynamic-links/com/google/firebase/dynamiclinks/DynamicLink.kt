// Stand-in for Firebase Dynamic Links' link builder (firebase-dynamic-links): it keeps what it is
// given and has FirebaseDynamicLinks make the short link.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task

class DynamicLink private constructor() {

    class Builder internal constructor(private val dynamicLinks: FirebaseDynamicLinks) {
        private var link: Uri? = null
        private var domainUriPrefix: String? = null
        private var androidParameters: AndroidParameters? = null
        private var iosParameters: IosParameters? = null

        fun setLink(link: Uri) = apply { this.link = link }

        fun setDomainUriPrefix(domainUriPrefix: String) = apply { this.domainUriPrefix = domainUriPrefix }

        fun setAndroidParameters(parameters: AndroidParameters) = apply { androidParameters = parameters }

        fun setIosParameters(parameters: IosParameters) = apply { iosParameters = parameters }

        /**
         * Only the link and the domain prefix reach shorten, so the Android and iOS parameters are
         * kept but change nothing, whereas Firebase sends them with the link to its service.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> = dynamicLinks.shorten(link, domainUriPrefix)
    }

    class AndroidParameters private constructor(val packageName: String, val minimumVersion: Int) {
        class Builder(private val packageName: String) {
            private var minimumVersion = 0

            fun setMinimumVersion(minimumVersion: Int) = apply { this.minimumVersion = minimumVersion }

            fun build() = AndroidParameters(packageName, minimumVersion)
        }
    }

    class IosParameters private constructor(val bundleId: String, val appStoreId: String?, val minimumVersion: String?) {
        class Builder(private val bundleId: String) {
            private var appStoreId: String? = null
            private var minimumVersion: String? = null

            fun setAppStoreId(appStoreId: String) = apply { this.appStoreId = appStoreId }

            fun setMinimumVersion(minimumVersion: String) = apply { this.minimumVersion = minimumVersion }

            fun build() = IosParameters(bundleId, appStoreId, minimumVersion)
        }
    }
}
