/*
 * Holds one building contact phone number with its locale and the channel it is meant for (call,
 * WhatsApp or unknown), decoded from JSON and passed between Android components as a Parcelable.
 * In JSON, a missing target defaults to UNKNOWN, and an unreadable one falls back to UNKNOWN. The
 * parcel is written and read in one fixed order: number, locale, then target name.
 */
package com.jalvomex.domain.model.building

import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.LocaleSerializer
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuildingContactPhone(
    @SerialName("phone") val number: String?,
    @Serializable(with = LocaleSerializer::class)
    val locale: Locale,
    @Serializable(with = TargetFallbackSerializer::class)
    val target: Target = Target.UNKNOWN
) : Parcelable {

    @Serializable
    enum class Target {
        @SerialName("call")
        CALL,

        @SerialName("whatsapp")
        WHATSAPP,

        @SerialName("unknown")
        UNKNOWN
    }

    /**
     * A target string no constant matches, such as "telegram", decodes to UNKNOWN instead of
     * failing the whole phone object.
     */
    object TargetFallbackSerializer : KSerializer<Target> by FallbackSerializer(
        fallback = Target.UNKNOWN,
        serializer = Target.serializer()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(number)
            // The locale writes its own fields inline here, so the creator must read them back at
            // this same position.
            locale.writeToParcel(parcel, flags)
            // Writes the Kotlin constant name, not the serial name, so createFromParcel can
            // restore it with valueOf.
            writeString(target.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuildingContactPhone> {
        override fun createFromParcel(parcel: Parcel): BuildingContactPhone {
            // Reads fields in the order writeToParcel wrote them. The target string is never null
            // because writeToParcel always writes a name.
            return BuildingContactPhone(
                number = parcel.readString(),
                locale = parcelableCreator<Locale>().createFromParcel(parcel),
                target = Target.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BuildingContactPhone?> {
            return arrayOfNulls(size)
        }
    }

}
