/*
 * Keeps one process-wide ExoPlayer and one disk cache for video, creating each on the first
 * request and reusing it afterwards. The player reads media through a cache-backed source. Data
 * comes from the cache when present; otherwise it is fetched over HTTP and written back into that
 * same cache. releaseCache frees only the cache; once built, the player stays held.
 */
package kz.fenvivik.flatfy.ui.common.utils

import android.content.Context
import android.os.Environment

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import java.io.File

@UnstableApi
object PlayerHolder {

    /**
     * 500 × 1024 × 1024 = 524,288,000 bytes; the least-recently-used evictor drops old entries
     * once the cache grows past this.
     */
    private const val MAX_CACHE_SIZE = 500 * 1024 * 1024L // 500 Мб
    private const val DOWNLOAD_CONTENT_DIRECTORY = "select_room_tour"

    private var player: ExoPlayer? = null
    private var downloadCache: SimpleCache? = null

    /**
     * SimpleCache allows one instance per directory at a time, so this method returns the same
     * object until releaseCache clears it. The context from the first call fixes the directory,
     * and later contexts are ignored.
     */
    fun getSimpleCacheInstance(context: Context): SimpleCache {
        if (downloadCache == null) {
            downloadCache = SimpleCache(
                File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), DOWNLOAD_CONTENT_DIRECTORY),
                LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE),
                StandaloneDatabaseProvider(context)
            )
        }
        return downloadCache!!
    }

    fun releaseCache() {
        downloadCache?.release()
        downloadCache = null
    }

    fun getPlayerInstance(context: Context): ExoPlayer {
        if (player == null) {
            // The reading source and the write sink both call getSimpleCacheInstance, so they
            // share one cache.
            player = ExoPlayer.Builder(context)
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(context)
                        .setDataSourceFactory(
                            CacheDataSource.Factory()
                                .setCache(getSimpleCacheInstance(context))
                                .setCacheWriteDataSinkFactory(
                                    CacheDataSink.Factory()
                                        .setCache(getSimpleCacheInstance(context))
                                )
                                .setUpstreamDataSourceFactory(
                                    DefaultDataSource.Factory(
                                        context,
                                        DefaultHttpDataSource.Factory()
                                    )
                                )
                                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                        )
                )
                .build()
                .apply {
                    // The player starts muted, plays as soon as media is ready and loops the
                    // current item. These settings are applied only when the player is first
                    // built.
                    volume = 0f
                    playWhenReady = true
                    repeatMode = Player.REPEAT_MODE_ONE
                }
        }
        return player!!
    }
}
