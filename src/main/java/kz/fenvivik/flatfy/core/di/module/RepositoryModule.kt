/*
 * Binds seven repository types into the singleton graph, each provider reading one property of
 * JalvomexSdk. Requesting any repository builds the SDK through JalvomexSdkModule if it does not
 * exist yet. The module keeps no state of its own.
 */
package kz.fenvivik.flatfy.core.di.module

import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.DeveloperRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.SearchRepository
import com.jalvomex.sdk.repository.UserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Repositories are exposed straight from the SDK, so their lifetime and sharing follow JalvomexSdk.
 */
@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {
    @Provides
    @Singleton
    fun provideBuildingRepo(sdk: JalvomexSdk): BuildingRepository = sdk.buildingRepository

    @Provides
    @Singleton
    fun provideDeveloperRepo(sdk: JalvomexSdk): DeveloperRepository = sdk.developerRepository

    @Provides
    @Singleton
    fun provideGeoRepository(sdk: JalvomexSdk): GeoRepository = sdk.geoRepository

    @Provides
    @Singleton
    fun provideUserRepository(sdk: JalvomexSdk): UserRepository = sdk.userRepository

    @Provides
    @Singleton
    fun provideApartmentRepository(sdk: JalvomexSdk): ApartmentRepository = sdk.apartmentRepository

    @Provides
    @Singleton
    fun provideSearchRepository(sdk: JalvomexSdk): SearchRepository = sdk.searchRepository

    /**
     * Bound in the singleton graph rather than FilterComponent, so it outlives every filter scope
     * that FilterScopeManager opens and closes.
     */
    @Provides
    @Singleton
    fun provideFilterRepository(sdk: JalvomexSdk): FilterRepository = sdk.filterRepository
}
