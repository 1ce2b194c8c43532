/*
 * Wraps a packed Android color int as a SharedResource, with black and white presets and an RGB
 * factory whose alpha is fixed at 255, fully opaque.
 */
package com.jalvomex.sdk.resources

import android.graphics.Color

class ColorResource(val colorInt: Int) : SharedResource {

  companion object {
    val black: ColorResource = ColorResource(Color.BLACK)

    val white: ColorResource = ColorResource(Color.WHITE)

    fun rgb(red: Int, green: Int, blue: Int): ColorResource {
      return ColorResource(Color.argb(255, red, green, blue))
    }
  }
}
