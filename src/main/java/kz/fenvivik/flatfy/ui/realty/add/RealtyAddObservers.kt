/*
 * Suspending helpers that collect a flow into the matching realty-add collector; each call
 * suspends until the flow completes or its coroutine is cancelled, so observing several flows at
 * once needs one coroutine per call.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow

import kz.fenvivik.flatfy.databinding.RealtyAddStep2Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

/**
 * Parameter order differs between helpers: binding comes before fragment here, but after it in the
 * step-3 helpers.
 */
suspend fun <T> observeStep2Address(
    flow: Flow<T>,
    binding: RealtyAddStep2Binding,
    fragment: RealtyAddFragment,
) = flow.collect(RealtyAddStep2AddressCollector(binding, fragment))

suspend fun <T> observeObjectType(
    flow: Flow<T>,
    fragment: RealtyAddFragment,
) = flow.collect(RealtyAddObjectTypeCollector(fragment))

suspend fun <T> observeKitchenArea(
    flow: Flow<T>,
    fragment: RealtyAddFragment,
    binding: RealtyAddStep3Binding,
) = flow.collect(RealtyAddKitchenAreaCollector(fragment, binding))

suspend fun <T> observeCeil(
    flow: Flow<T>,
    fragment: RealtyAddFragment,
    binding: RealtyAddStep3Binding,
) = flow.collect(RealtyAddCeilCollector(fragment, binding))
