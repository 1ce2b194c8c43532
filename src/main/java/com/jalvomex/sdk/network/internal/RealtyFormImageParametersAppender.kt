/*
 * Acts as a ParametersBuilder lambda that adds rotation angle, position and image type as request
 * parameters.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.realtyform.RealtyFormImageType
import io.ktor.http.ParametersBuilder
import java.util.Locale

internal class RealtyFormImageParametersAppender(
    private val rotateAngle: Int,
    private val position: Int,
    private val imageType: RealtyFormImageType,
) : (ParametersBuilder) -> Unit {
    override fun invoke(parameters: ParametersBuilder) {
        // Values are appended, not set, so invoking twice on one builder sends each name twice.
        parameters.append("rotate_angle", rotateAngle.toString())
        parameters.append("position", position.toString())
        // Locale.ROOT keeps lowercasing independent of device locale; a constant named ABC_DEF is
        // sent as abc_def.
        parameters.append("image_type", imageType.name.lowercase(Locale.ROOT))
    }
}
