// Stand-in for the credential provider behind androidx.credentials on Android 14 and later: the
// system Credential Manager service (android.credentials.CredentialManager) with Google's
// provider (Google Play services) answering "Sign in with Google", neither of which this host has.
// androidx.credentials 1.2.0 takes this class on API 34+ (CredentialProviderFactory; below 34 it
// takes the class named in the manifest meta-data, credentials-play-services-auth's
// CredentialProviderPlayServicesImpl), so the app's CredentialManager calls reach it unchanged.
//
// The Google account on the device is named by the system property "stub.google.account", as
// "<email>" or "<email>:<name>". getCredential with a GetGoogleIdOption answers a
// GoogleIdTokenCredential whose ID token is "stub-google:<email>[:<name>]" (the backend stand-in
// reads it); with no account set the account picker is closed, as a user who backs out of it
// (GetCredentialCancellationException). clearCredentialState completes; nothing is offered for
// saving credentials.
package androidx.credentials

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class CredentialProviderFrameworkImpl(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    /**
     * Always true in this stub, whereas the library's class reports itself available only where
     * the system Credential Manager service exists (API 34 and later).
     */
    override fun isAvailableOnDevice(): Boolean = true

    /**
     * The cancellationSignal is ignored here: a cancelled request still gets its callback. The
     * library's class passes the signal on to the system service, which stops the request.
     */
    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        if (request.credentialOptions.none { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }) {
            executor.execute { callback.onError(NoCredentialException("No credentials available")) }
            return
        }
        val account = System.getProperty(ACCOUNT_PROPERTY)?.takeIf { it.isNotBlank() }
        if (account == null) {
            executor.execute { callback.onError(GetCredentialCancellationException("activity is cancelled by the user.")) }
            return
        }
        val email = account.substringBefore(':')
        val credential = GoogleIdTokenCredential.Builder()
            .setId(email)
            .setIdToken("stub-google:$account")
            .setDisplayName(account.substringAfter(':', "").ifEmpty { null })
            .build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialNoCreateOptionException()) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    companion object {
        const val ACCOUNT_PROPERTY = "stub.google.account"
    }
}
