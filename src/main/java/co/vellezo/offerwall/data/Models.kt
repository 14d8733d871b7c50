package co.vellezo.offerwall.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random

/** The server's date-time format, used for the ads' participation times. */
val adDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

/**
 * Reads a priority and adds a random fraction below 0.01, so ads of equal priority come in a
 * random order while different priorities keep theirs.
 */
class RandomPriorityAdapter : TypeAdapter<Float>() {
    override fun write(out: JsonWriter, value: Float?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Float {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0f
        }
        return reader.nextDouble().toFloat() + Random.nextFloat() / 100f
    }
}

class Progress

class Timer

class OptOutOption

enum class LandingType(val value: String) {
    EXTERNAL("external"), IN_APP_BROWSER("in_app_browser")
}

class LandingTypeDeserializer : JsonDeserializer<LandingType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?) =
        LandingType.values().firstOrNull { it.value == json?.asString } ?: LandingType.EXTERNAL
}

class AgeRange(val from: Int, val to: Int)

/** An ad's targeting: genders it is not shown to, age ranges, minimum OS version, required apps. */
class FiltersInfo(
    val detargetGenders: List<String>? = null,
    val targetAges: Array<AgeRange>? = null,
    val targetMinOsVer: String? = null,
    val targetPackages: String? = null
)

/** A dotted version number compared part by part: "9" < "10" < "10.1". */
class Version(version: String) : Comparable<Version> {
    private val parts = version.split(".").map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}

enum class ShowStatus { ALL, TESTER }

/** A banner shows a picture, or an ad of its campaign. */
enum class BannerDisplayType(val id: Int) { IMAGE(1), AD(2) }

class BannerDisplayTypeDeserializer : JsonDeserializer<BannerDisplayType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?) =
        BannerDisplayType.values().firstOrNull { it.id == json?.asInt } ?: BannerDisplayType.IMAGE
}

/** A popup shows a picture, or an ad of its campaign. */
enum class PopupDisplayType(val id: Int) { IMAGE(1), AD(2) }

class PopupDisplayTypeDeserializer : JsonDeserializer<PopupDisplayType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?) =
        PopupDisplayType.values().firstOrNull { it.id == json?.asInt } ?: PopupDisplayType.IMAGE
}

class Tag(val id: Int, val slug: String, val name: String?)

class Tab(val id: Int = 0, val slug: String = "", val name: String? = null, val tagList: List<Tag> = emptyList())

class Placement(val slug: String = "", val ads: List<Ad> = emptyList())

/** An ad handed to the app by the native-ad API, with the inventory its impressions count for. */
class NativeAd(val ad: Ad) {
    val id: Int get() = ad.id
    var inventory: String? = null
}

/** A server error ("code", "message"), with a dialog to show in its place when the server gives one. */
class VellezoError(var code: Int = 0, var message: String? = null) {
    var dialog: CustomDialog? = null
}
