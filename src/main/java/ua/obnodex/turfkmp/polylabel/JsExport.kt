/*
 * Two annotations kept in binaries. JsExport, which applies only to classes, is itself marked
 * ExperimentalJsExport, so using it requires opting in to that marker.
 */
package ua.obnodex.turfkmp.polylabel

/*
 * Stand-ins for Kotlin/JS's kotlin.js.JsExport and kotlin.js.ExperimentalJsExport, which a JVM build
 * has not got. On JS they export Polylabel to JavaScript; here they mark it and do nothing.
 */

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalJsExport

@ExperimentalJsExport
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class JsExport
