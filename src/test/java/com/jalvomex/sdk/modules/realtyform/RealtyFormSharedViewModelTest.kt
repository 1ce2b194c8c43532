/*
 * Runs the realty form's shared view model end to end against a local backend server, with a user
 * signed in through the SDK's user repository using the code the server last sent. Each test opens
 * a new form and fills it through setters whose changes the view model syncs to the server after a
 * debounce. It reads the stored form back through form.form or server.store.
 * handleConfirmButtonPressed acts according to confirmButtonState: it either publishes or sends
 * and checks a phone code. The file-wide suppression lets this test use members whose visibility
 * would otherwise keep them out of reach.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jalvomex.sdk.modules.realtyform

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.error.ValidationError
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthInternalCredentials
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.create
import com.jalvomex.sdk.map.mapbox.MbxAndroidSDK
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/**
 * The realty form as the app's RealtyFormViewModel gets it: from the SDK's shared view model
 * factory, with a signed-in user, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RealtyFormSharedViewModelTest {

    private lateinit var server: BackendServer
    private lateinit var sdk: JalvomexSdk
    /**
     * Set by openNewForm; tearDown deinitializes it only if a test got that far.
     */
    private lateinit var form: RealtyFormSharedViewModel

    @Before
    fun setUp() = runBlocking {
        server = BackendServer.start(port = 0)
        val context = RuntimeEnvironment.getApplication()
        // The app's process gets its FirebaseApp from Firebase's init provider, which Robolectric does not start.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        sdk = JalvomexSdk.create(
            appContext = context,
            mapboxSDK = MbxAndroidSDK(context),
            platformConfig = TestPlatformConfig(ApiEnv.Local("127.0.0.1", server.port.toString())),
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
            firebaseAnalytics = FirebaseAnalytics.getInstance(context),
        )
        // Kazakhstan with its default locale is what gives a new form its prefilled city, checked
        // as Almaty in the first test.
        sdk.geoRepository.setCountry(Country.KZ, Country.KZ.defaultLocale)
    }

    @After
    fun tearDown() {
        // deinitialize is skipped when setUp or sign-in failed before a form was created.
        if (::form.isInitialized) form.deinitialize()
        server.stop()
    }

    private suspend fun signIn(contact: String, type: AuthContactType) {
        // The request answers that the code sent to the contact must be confirmed.
        try { sdk.userRepository.requestSignIn(contact, type) } catch (_: AuthRequestRequireConfirmationException) {}
        // lastCode returns the code the server sent to this contact; a null fails the test here.
        sdk.userRepository.signIn(AuthInternalCredentials(contact, type, server.lastCode(contact)!!))
    }

    private suspend fun openNewForm() {
        form = sdk.sharedViewModelFactory.createRealtyFormViewModel(RealtyFormAnalytics(sdk.analyticsService))
        // A null realtyId starts a new form. toList waits for the loading flow to complete, and
        // the last state must be Success, printed if it is not.
        val states = form.initializeForm(realtyId = null, source = Analytics.SourceTag.NAVIGATION_BAR).toList()
        assertTrue(states.last().toString(), states.last() is DataLoadingState.Success)
    }

    /** Waits until the form the server sent back after the debounced sync satisfies [condition]. */
    private suspend fun awaitSyncedForm(condition: (RealtyForm) -> Boolean): RealtyForm = withTimeout(15_000) {
        // form.form is read, not observed, so it is polled every 50 ms. A null form counts as not
        // yet matching. The timeout ends the wait after 15 seconds, about 300 polls.
        while (form.form?.let(condition) != true) delay(50)
        form.form!!
    }

    /**
     * first suspends until a value matches, and the timeout keeps a state that never arrives from
     * hanging the test.
     */
    private suspend fun <T> Flow<T>.awaitFirst(condition: (T) -> Boolean): T = withTimeout(15_000) { first(condition) }

    private suspend fun uploadPhoto(position: Int) {
        // A slot is created at the position before its bytes are uploaded into it by id.
        val image = form.createImage(position = position, rotateAngle = 0)
        // The last byte is the position, so each photo's data differs from the others.
        val upload = form.uploadImage(image.id, BinaryData(byteArrayOf(1, 2, 3, position.toByte()))).toList()
        assertEquals(DataLoadingProgressiveState.Success(Unit), upload.last())
    }

    @Test
    fun filledFormIsRefusedWhileThePriceIsEmptyAndPublishedOnceItIsSet() = runBlocking {
        signIn("+77010000001", AuthContactType.PHONE)
        openNewForm()
        // The id is read right after opening, since the server's store is keyed by it.
        val realtyId = form.realtyFormId!!
        assertEquals("Almaty", form.cityField.value.input)
        form.setSellerName("Aigul")
        // The seller name is written to the signed-in user, which updates asynchronously.
        sdk.userRepository.user.awaitFirst { it?.name == "Aigul" }

        form.setOfferTypeOption(form.offerTypeOptions.indexOf(ObjectOfferType.SALE))
        form.setObjectTypeOption(form.objectTypeOptions.indexOf(ObjectType.FLAT))
        // Autocomplete is searched within the form's city, and the first building result is used.
        val building = sdk.geoRepository.getGeocodingAutocomplete("orbita park", form.cityId!!)
            .filterIsInstance<GeocodingAutocompleteResult.Building>().first()
        form.setAddress(building)
        // The building's first house fills the floor count.
        form.floorCountField.awaitFirst { it.input == "12" }
        form.setFloorNumber("5")
        // Option index 1 gives a room count of 2, as the synced form shows below.
        form.setRoomCountOption(1)
        form.setBedroomCountOption(0)
        form.setTotalArea("54.5")
        // A value with unit text still gives 2.7 once synced.
        form.setCeilingHeight("2.7 m")
        // Three photos are uploaded at positions 0, 1 and 2.
        repeat(3) { uploadPhoto(it) }
        form.setParkingOption(0)

        // The condition covers the last fields set, so the debounced sync has carried all of them
        // when it holds.
        val synced = awaitSyncedForm { it.buildingId == 1001 && it.area == 54.5 && it.images.size == 3 && it.parking != null }
        assertEquals(12, synced.floorCount)
        assertEquals(5, synced.floorNumber)
        assertEquals(2, synced.roomCount)
        assertEquals(2.7, synced.ceilingHeight)
        // The signed-in phone is verified, so the button publishes without another phone check.
        assertEquals(RealtyFormConfirmButtonState.PUBLISH, form.confirmButtonState.value)

        // With no price, publishing must fail with a ValidationError. Only the PRICE step is
        // marked failed, the price field shows EMPTY_PRICE, and the server's form stays
        // unpublished.
        form.handleConfirmButtonPressed()
        val refused = form.formPublishingState.awaitFirst { it is DataLoadingState.Failure }
        assertTrue((refused as DataLoadingState.Failure).error is ValidationError)
        assertEquals(listOf(RealtyFormStep.PRICE), form.formFailedSteps.value)
        val priceState = form.priceField.value
        assertTrue(priceState is InputFieldState.Invalid<*, *> && priceState.error == RealtyFormFieldErrorId.EMPTY_PRICE)
        assertFalse(server.store.forms.getValue(realtyId).isPublished)

        // The price is given in the form's current currency, and it syncs back as a Long.
        form.setPrice(32_000_000, form.currency)
        awaitSyncedForm { it.price == 32_000_000L }
        form.handleConfirmButtonPressed()
        form.formPublishingState.awaitFirst { it is DataLoadingState.Success }
        assertTrue(server.store.forms.getValue(realtyId).isPublished)
    }

    @Test
    fun newPhoneIsVerifiedWithTheCodeBeforeTheFormCanBePublished() = runBlocking {
        // Signing in by email leaves the user without a phone, so the form asks for one.
        signIn("seller@example.com", AuthContactType.EMAIL)
        openNewForm()
        assertTrue(form.isPhoneFieldVisible.value)
        // With no phone entered yet, the button offers phone confirmation but is disabled.
        assertEquals(RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED, form.confirmButtonState.value)

        val phone = "+77015551234"
        form.setPhone(phone)
        assertEquals(RealtyFormConfirmButtonState.CONFIRM_PHONE, form.confirmButtonState.value)
        // With a phone entered, pressing the button sends a code and shows the code field.
        form.handleConfirmButtonPressed()
        form.isPhoneOtpFieldVisible.awaitFirst { it }
        val code = server.lastCode(phone)!!

        // A wrong code adds no phone and leaves the button ready for another try.
        form.setPhoneOtp(if (code == "1111") "2222" else "1111")
        form.handleConfirmButtonPressed()
        form.confirmButtonState.awaitFirst { it == RealtyFormConfirmButtonState.CONFIRM_PHONE }
        assertTrue(sdk.userRepository.user.value!!.phones.isEmpty())

        form.setPhoneOtp(code)
        form.handleConfirmButtonPressed()
        // The right code adds the phone to the user, and the phone is marked verified.
        val user = sdk.userRepository.user.awaitFirst { it?.phones?.isNotEmpty() == true }!!
        assertTrue(user.phones.single().isVerified)
        form.confirmButtonState.awaitFirst { it == RealtyFormConfirmButtonState.PUBLISH }
        // Once the phone is verified, the button turns to PUBLISH and the code field is hidden.
        assertFalse(form.isPhoneOtpFieldVisible.value)
    }

    /**
     * Only apiEnv varies, so each test points the SDK at its own server's port.
     */
    private class TestPlatformConfig(override val apiEnv: ApiEnv) : PlatformConfig {
        override val productEnv: ProductEnv = ProductEnv.Jalvomex
        override val version: String = "1.0.0"
        override val lastVersionWithWhatsNew: String = "1.0.0"
        override val buildNumber: Int = 1
        override val osVersion: String = "10"
        override val isDebug: Boolean = false
    }
}
