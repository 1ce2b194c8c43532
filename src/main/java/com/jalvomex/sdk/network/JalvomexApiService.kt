/*
 * Declares the SDK's backend surface as one interface of suspend functions, so every call must run
 * inside a coroutine and callers depend only on these signatures. Results come back either as
 * domain model types or, for many mutations, as a raw Ktor HttpResponse whose status the caller
 * must read itself. Listing calls share a limit and offset pair for paging, and most search calls
 * pair a Filter with a GeoFilter. Contact sign-in is split into requestSignIn and then
 * confirmSignIn with the same contact and type plus a code, while the social sign-ins take a
 * provider token in one call.
 */
package com.jalvomex.sdk.network

import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.MapModel
import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.Building3DModel
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.building.BuildingUnitsGroup
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.developer.Developer
import com.jalvomex.domain.model.developer.DeveloperDetails
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormHouse
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormImageType
import com.jalvomex.domain.model.realtyform.RealtyFormImageUpdate
import com.jalvomex.domain.model.realtyform.RealtyFormUpdate
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.domain.model.sitepage.SitePage
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.domain.model.user.UserRequestWithTimeout
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthResponse
import com.jalvomex.domain.model.user.feedback.UserFeedback
import io.ktor.client.statement.HttpResponse
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * One suspend call per backend operation; implementations come from
 * JalvomexApiServiceFactory.create, so adding a member here requires every implementation to provide
 * it.
 */
@Suppress("TooManyFunctions")
interface JalvomexApiService {

    // User Auth

    suspend fun requestSignIn(contact: String, authContactType: AuthContactType): UserRequestWithTimeout
    /**
     * Besides the contact, type and confirmation code, it carries the caller's favorite buildings
     * and apartments and a device token in the same request, so these must be gathered before
     * confirming; the code is a String here, unlike the Int codes of the phone calls.
     */
    suspend fun confirmSignIn(
        contact: String,
        contactType: AuthContactType,
        confirmCode: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String,
    ): AuthResponse

    /**
     * Same favorites and device-token payload as confirmSignIn, with a Google token replacing the
     * contact, type and code, so no prior requestSignIn step is involved.
     */
    suspend fun signInWithGoogle(
        googleToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String,
    ): AuthResponse

    /**
     * Same payload shape as signInWithGoogle, keyed by an Apple identity token.
     */
    suspend fun signInWithApple(
        appleIdentityToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String,
    ): AuthResponse

    /**
     * Same payload shape as signInWithGoogle, keyed by a Facebook token.
     */
    suspend fun signInWithFacebook(
        facebookToken: String,
        favoriteBuildings: List<Favorite<Building>>,
        favoriteLayouts: List<Favorite<Apartment>>,
        deviceToken: String,
    ): AuthResponse

    // User

    suspend fun getUser(): User
    /**
     * Returns RealtyForm, the same type getRealtyForm and updateRealtyForm return, so user
     * listings and the edit flow share one model.
     */
    suspend fun getUserRealties(): List<RealtyForm>
    /**
     * Returns the raw HttpResponse; whether the deletion succeeded has to be read from its status
     * by the caller.
     */
    suspend fun deleteUser(): HttpResponse
    /**
     * Returns the same UserRequestWithTimeout type as requestSignIn; the code the user then
     * receives is passed as an Int to addUserPhone or updateUserPhone.
     */
    suspend fun verifyUserPhoneNumber(phoneNumber: String): UserRequestWithTimeout
    /**
     * Returns the whole updated User rather than only the new phone, so callers can replace their
     * cached user.
     */
    suspend fun addUserPhone(phoneNumber: String, verificationCode: Int): User
    /**
     * Needs the existing phoneId as well as the new number and its verification code.
     */
    suspend fun updateUserPhone(phoneId: Int, phoneNumber: String, verificationCode: Int): User
    /**
     * Unlike updateUserPhone, takes no verification code, only a UserPhoneEdition for the given
     * phoneId.
     */
    suspend fun editUserPhone(phoneId: Int, userPhoneEdition: UserPhoneEdition): User
    suspend fun deleteUserPhone(phoneId: Int): User
    suspend fun editUser(userEdition: UserEdition): User
    /**
     * Returns Favorite<Building>, the same element type the sign-in calls accept as
     * favoriteBuildings.
     */
    suspend fun getFavoriteBuildings(): List<Favorite<Building>>
    /**
     * Keyed by an Int building id and answered with a raw HttpResponse, as is addFavoriteBuilding.
     */
    suspend fun deleteFavoriteBuildings(id: Int): HttpResponse
    suspend fun addFavoriteBuilding(id: Int): HttpResponse
    suspend fun sendUserMessage(userMessage: UserMessage): HttpResponse
    /**
     * Returns Favorite<Apartment>, the element type the sign-in calls accept as favoriteLayouts.
     */
    suspend fun getFavoriteApartments(): List<Favorite<Apartment>>

    // Apartments - Rent
    suspend fun getRentExternalFilters(): List<ExternalFilter>
    /**
     * Pages with limit and offset and orders by a BuildingSortType, the same shape as getBuildings
     * and getApartments.
     */
    suspend fun getRentRealties(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<RealtyApartment>

    // Apartments - Rent - Apartment
    suspend fun getSecondaryMarketApartment(realtyId: Int): RealtyApartment
    /**
     * Takes the same Int realtyId as getSecondaryMarketApartment but returns the detailed model.
     */
    suspend fun getRealtyApartmentDetails(realtyId: Int): RealtyApartmentDetails

    // Buildings - Sale

    suspend fun getSaleExternalFilters(): List<ExternalFilter>
    /**
     * Paged and sorted listing; it shares its name with getBuildings(ids), and Kotlin picks the
     * overload by parameter types.
     */
    suspend fun getBuildings(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<Building>

    // Buildings - Sale - Building
    suspend fun getBuildingDetails(id: Int): BuildingDetails
    /**
     * Scoped by buildingId, so it takes no GeoFilter and no sort type, only a Filter and paging.
     */
    suspend fun getBuildingApartments(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment>
    suspend fun getBuildingRentRealties(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<RealtyApartment>
    /**
     * Map calls return bare Int identifiers, not model objects.
     */
    suspend fun getRentBuildingsMap(filter: Filter, geoFilter: GeoFilter): List<Int>
    suspend fun getSaleBuildingsMap(filter: Filter, geoFilter: GeoFilter): List<Int>
    /**
     * Needs an address, an external id and an Int geoObjectId together; the result is a list, not
     * a single match.
     */
    suspend fun geocode(address: String, externalId: String, geoObjectId: Int): List<GeocodingResult>
    suspend fun geocodeAutocomplete(query: String, geoObjectId: Int): List<GeocodingAutocompleteResult>

    // Buildings - Sale - Building - Apartment
    suspend fun getUnitApartmentDetails(unitId: Int): UnitApartmentDetails
    /**
     * Keyed by layoutId, while getUnitApartmentDetails uses unitId; the two ids are not
     * interchangeable.
     */
    suspend fun getLayoutApartmentDetails(layoutId: Int): LayoutApartmentDetails

    // Buildings - Sale - Building - 3D

    suspend fun getBuilding3DModel(id: Int): Building3DModel?

    // Buildings - Sale - Building - Geo
    suspend fun getBuildingGeo(id: Int): BuildingGeo?

    // Buildings - Sale - Developers

    suspend fun getDeveloperDetails(id: Int): DeveloperDetails?

    // Buildings - Sale - Developers - Filter

    suspend fun getFilterDevelopers(geoFilter: GeoFilter): List<FilterDeveloperOption>

    // Buildings - Sale - Developers - Map

    suspend fun getDevelopers(geoFilter: GeoFilter): List<Developer>

    // Geo Objects

    suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject?
    suspend fun reverseGeocode(coordinates: LngLatDefinable): List<GeocodingResult>
    /**
     * Batch lookup of several Int ids in one call.
     */
    suspend fun getGeoObjects(ids: List<Int>): List<GeoObject>
    suspend fun getMainGeoObjects(): List<GeoObject>
    suspend fun getRootGeoObjects(): List<GeoObject>
    /**
     * Nullable result, unlike getGeoObject, so callers must handle a missing locality.
     */
    suspend fun getGeoObjectLocality(id: Int): GeoObject?
    suspend fun getGeoObject(id: Int): GeoObject
    suspend fun getGeoObjectChildren(id: Int): List<GeoObject>
    /**
     * Nullable, so an object may come back with no geometry.
     */
    suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry?
    suspend fun search(query: String, limit: Int, offset: Int): List<SearchResult>

    // Houses

    suspend fun getHouseApartments(houseId: Long, filter: Filter, limit: Int, offset: Int): List<Apartment>
    /**
     * Keyed by an OSM house id, a Long like houseId in getHouseApartments but a separate
     * identifier.
     */
    suspend fun getOSMHouseApartments(osmHouseId: Long, filter: Filter, limit: Int, offset: Int): List<Apartment>
    /**
     * Rent counterpart of getOSMHouseApartments with the same paging pair.
     */
    suspend fun getOSMHouseRentRealties(
        osmHouseId: Long,
        filter: Filter,
        limit: Int,
        offset: Int,
    ): List<RealtyApartment>

    // Houses - Construction State

    suspend fun getHouseConstructionPoints(id: Int): List<ConstructionStatePoint>

    // Houses - Map

    suspend fun getSaleHousesMap(filter: Filter, geoFilter: GeoFilter): HousesMapResult

    /**
     * Returns the whole body as a ByteArray, so the complete video is held in memory;
     * progressListener receives the running byte total and the content length while it loads.
     */
    suspend fun getBuildingAirflightVideo(
        url: String,
        progressListener: (bytesSentTotal: Long, contentLength: Long) -> Unit,
    ): ByteArray

    // Buildings - Sale - Map

    suspend fun getPoi3dModels(): List<MapModel>

    // Houses - Rent

    suspend fun getHouseRentRealties(houseId: Long, filter: Filter, limit: Int, offset: Int): List<RealtyApartment>

    // Buildings - Sale - Apartments

    suspend fun getRealtyForm(id: Int): RealtyForm

    /**
     * Same filter, geo, paging and sort parameters as getBuildings, returning Apartment items
     * instead.
     */
    suspend fun getApartments(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<Apartment>

    // Apartments - Rent - Map

    suspend fun getRentRealtiesMap(filter: Filter, geoFilter: GeoFilter): List<Int>

    // Apartments - Rent - Count

    suspend fun getRentRealtiesCount(filter: Filter, geoFilter: GeoFilter?, buildingId: Int?, osmHouseId: Long?): Int

    // Buildings - Sale - Count

    suspend fun getBuildingsCount(filter: Filter, geoFilter: GeoFilter): Int

    // Buildings - Sale - Apartments - Count

    suspend fun getApartmentsCount(filter: Filter, geoFilter: GeoFilter?, buildingId: Int?, osmHouseId: Long?): Int

    // Buildings - Sale - Units

    suspend fun getBuildingUnitsGroups(buildingId: Int): List<BuildingUnitsGroupSummary>
    /**
     * Returns full BuildingUnitsGroup values, whereas getBuildingUnitsGroups returns only
     * summaries for the same buildingId.
     */
    suspend fun getBuildingUnits(buildingId: Int): List<BuildingUnitsGroup>

    // Apartments - Sale - Apartment - Unit

    suspend fun getUnitApartment(unitId: Int): UnitApartment?

    // Apartments - Sale - Apartment - Layout

    suspend fun getPrimaryMarketApartment(layoutId: Int): LayoutApartment?

    // Buildings - Rent

    suspend fun getRentHousesMap(filter: Filter, geoFilter: GeoFilter): HousesMapResult

    // Buildings - Sale - Filter

    suspend fun getFilterBuildingsPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int,
    ): RangeDistribution

    // Buildings - Sale - Apartments - Filter

    suspend fun getFilterApartmentsPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int,
    ): RangeDistribution

    /**
     * distributionItemsCount is passed alongside the filters, as in the price histogram calls.
     */
    suspend fun getFilterApartmentsAreaHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int,
    ): RangeDistribution

    /**
     * Bounds calls take only a GeoFilter, so the current Filter does not narrow them.
     */
    suspend fun getFilterApartmentsLivingAreaBounds(geoFilter: GeoFilter): RangeBounds
    suspend fun getFilterApartmentsKitchenAreaBounds(geoFilter: GeoFilter): RangeBounds

    // Apartments - Sale - Map

    suspend fun getSaleRealtiesMap(filter: Filter, geoFilter: GeoFilter): List<Int>

    // Apartments - Rent - Filter

    suspend fun getFilterRentRealtiesPriceHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int,
    ): RangeDistribution

    /**
     * Rent counterpart of getFilterApartmentsAreaHistogram with the same parameters.
     */
    suspend fun getFilterRentRealtiesAreaHistogram(
        filter: Filter,
        geoFilter: GeoFilter,
        distributionItemsCount: Int,
    ): RangeDistribution

    /**
     * Rent counterpart of the apartment bounds calls, again scoped by GeoFilter only.
     */
    suspend fun getFilterRentRealtiesKitchenAreaBounds(geoFilter: GeoFilter): RangeBounds
    suspend fun getFilterRentRealtiesLivingAreaBounds(geoFilter: GeoFilter): RangeBounds

    // User - Realties

    suspend fun uploadRealtyFormImage(
        realtyId: Int,
        realtyImageId: Int,
        image: BinaryData,
        onUpload: (suspend (Long, Long) -> Unit)? = null,
    ): HttpResponse
    /**
     * publishRealty and unpublishRealty take the realty id and answer with a raw HttpResponse.
     */
    suspend fun publishRealty(id: Int): HttpResponse
    suspend fun unpublishRealty(id: Int): HttpResponse
    /**
     * Returns only an Int id; updateRealtyForm then takes an id and an isPreDraft flag.
     */
    suspend fun getRealtyFormPreDraftId(): Int
    /**
     * isPreDraft lets the same call update either a pre-draft or a regular realty form.
     */
    suspend fun updateRealtyForm(id: Int, update: RealtyFormUpdate, isPreDraft: Boolean): RealtyForm
    suspend fun deleteRealty(id: Int): HttpResponse
    suspend fun getRealtyFormBuildingHouses(buildingId: Int): List<RealtyFormHouse>
    /**
     * Lists the image records of a realty as RealtyFormImage values.
     */
    suspend fun getRealtyFormImages(realtyId: Int): List<RealtyFormImage>
    /**
     * Sends position, rotation and type but no image bytes; the bytes go separately through
     * uploadRealtyFormImage, which needs both the realty id and an image id.
     */
    suspend fun createRealtyFormImage(
        realtyId: Int,
        position: Int,
        rotateAngle: Int,
        imageType: RealtyFormImageType,
    ): RealtyFormImage

    /**
     * Deletes several images of one realty in one request, keyed by their Int ids.
     */
    suspend fun deleteRealtyFormImages(realtyId: Int, realtyImageIds: List<Int>): HttpResponse
    /**
     * Batch update that returns the resulting RealtyFormImage list.
     */
    suspend fun updateRealtyFormImages(realtyId: Int, images: List<RealtyFormImageUpdate>): List<RealtyFormImage>

    // Favorites

    suspend fun addSecondaryMarketApartmentToFavorites(realtyId: Int): HttpResponse
    /**
     * Primary market favorites are keyed by layoutId, secondary market ones by realtyId.
     */
    suspend fun deletePrimaryMarketApartmentFromFavorites(layoutId: Int): HttpResponse
    suspend fun addPrimaryMarketApartmentToFavorites(layoutId: Int): HttpResponse
    suspend fun deleteSecondaryMarketApartmentFromFavorites(realtyId: Int): HttpResponse
    /**
     * Batch fetch by ids; overloads the paged getBuildings.
     */
    suspend fun getBuildings(ids: List<Int>): List<Building>

    // Feedback

    suspend fun sendUserFeedback(userFeedback: UserFeedback): HttpResponse

    // Other
    suspend fun trackPhoneCall(data: TrackPhoneCallData): HttpResponse
    /**
     * Returns a single Double rate for the currency pair.
     */
    suspend fun getExchangeRate(fromCurrency: Currency, toCurrency: Currency): Double
    /**
     * Turns a URL into a SitePage; encodeSitePage goes the other way.
     */
    suspend fun decodeSitePage(url: String): SitePage
    /**
     * Nullable result, so callers must handle a page that yields no string.
     */
    suspend fun encodeSitePage(sitePage: SitePage): String?

    companion object
}
