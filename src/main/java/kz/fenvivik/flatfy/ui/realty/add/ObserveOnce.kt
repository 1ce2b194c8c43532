package kz.fenvivik.flatfy.ui.realty.add

import android.view.View
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Регистрируем обсервер состояния, который реагирует 1 раз.
 */
suspend fun CoroutineScope.observeOnce(
    flow: Flow<DataLoadingState<out Unit>>,
    view: View,
    fragment: RealtyAddFragment,
) = flow.collect(ObserveOnceCollector(this, view, fragment))
