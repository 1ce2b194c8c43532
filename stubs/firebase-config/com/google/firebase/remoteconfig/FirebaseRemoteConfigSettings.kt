// Stand-in for Firebase Remote Config's settings (firebase-config), which no registry serves.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        /** How long fetched values are used before a fetch asks the server again. */
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        /**
         * A negative interval is accepted here, whereas Firebase's
         * setMinimumFetchIntervalInSeconds throws IllegalArgumentException.
         */
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
