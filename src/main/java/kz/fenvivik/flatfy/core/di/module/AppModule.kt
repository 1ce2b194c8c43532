/*
 * Provides app-wide singletons in Hilt's SingletonComponent: a Json taken from JalvomexSdk,
 * preferences built on that Json, the platform config and map bridge that the SDK is constructed
 * from, and a CredentialManager. The SDK is built from bindings here, and Json is then read back
 * from it, so the modules form one graph.
 */
package kz.fenvivik.flatfy.core.di.module

import android.content.Context
import androidx.credentials.CredentialManager
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MbxAndroidSDK
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.core.AndroidConfig
import kz.fenvivik.flatfy.core.JalvomexPreferences

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Reuses the SDK's own Json so preferences serialize with the SDK's settings; requesting Json
     * therefore forces the SDK singleton to be created if it does not exist yet.
     */
    @Provides
    @Singleton
    fun provideJson(sdk: JalvomexSdk): Json {
        return sdk.json
    }

    /**
     * Depends on Json, so building preferences also builds the SDK first.
     */
    @Provides
    @Singleton
    fun providePrefs(
        @ApplicationContext context: Context,
        json: Json
    ): JalvomexPreferences = JalvomexPreferences(context, json)

    /**
     * This binding is what JalvomexSdk receives as its PlatformConfig.
     */
    @Provides
    @Singleton
    fun providePlatformConfig(): PlatformConfig {
        return AndroidConfig()
    }

    /**
     * The SDK takes this map bridge as a constructor argument, so it must stay bound for JalvomexSdk
     * to be built.
     */
    @Provides
    @Singleton
    fun provideMapboxSdk(@ApplicationContext context: Context): MapboxSDK {
        return MbxAndroidSDK(context)
    }

    /**
     * Built from the application context, so this singleton holds no activity.
     */
    @Provides
    @Singleton
    fun provideCredentialManager(@ApplicationContext context: Context): CredentialManager {
        return CredentialManager.create(context)
    }
}
