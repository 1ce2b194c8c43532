// Stand-in for Firebase Dynamic Links (firebase-dynamic-links), whose link service is gone and which
// reaches it through Google Play services. Short links are made here, in the process: the domain
// prefix the app gives and a suffix taken from the long link; the table from short to long link is
// kept in memory for as long as the process lives, and an incoming intent whose data is one of
// those short links gives back its long link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder(this)

    /** The long link behind the intent's short link; null data when the intent holds none. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val link = intent.data?.let { longLinks[it.toString()] }
        return Tasks.forResult(link?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    internal fun shorten(link: Uri?, domainUriPrefix: String?): Task<ShortDynamicLink> {
        if (link == null || domainUriPrefix.isNullOrBlank()) {
            return Tasks.forException(IllegalArgumentException("A dynamic link needs a link and a domain URI prefix"))
        }
        // The same long link always gives the same short link; 17 characters, as "unguessable" ones.
        val digest = MessageDigest.getInstance("SHA-256").digest(link.toString().toByteArray())
        val suffix = digest.take(17).joinToString("") { SUFFIX_CHARS[(it.toInt() and 0xff) % SUFFIX_CHARS.length].toString() }
        val shortLink = "${domainUriPrefix.trimEnd('/')}/$suffix"
        longLinks[shortLink] = link.toString()
        return Tasks.forResult(ShortDynamicLink(Uri.parse(shortLink)))
    }

    companion object {
        private const val SUFFIX_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val instance = FirebaseDynamicLinks()
        private val longLinks = ConcurrentHashMap<String, String>()

        /**
         * No FirebaseApp is needed here, whereas Firebase's getInstance throws
         * IllegalStateException when the default app is not initialized.
         */
        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
