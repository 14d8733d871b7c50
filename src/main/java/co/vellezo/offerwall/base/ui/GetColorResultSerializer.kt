/*
 * Reads and writes GetColorResult as a structure of three required strings for
 * kotlinx.serialization. The descriptor fixes element names and indices, and childSerializers
 * gives one string serializer per element. Deserialize and serialize use the same indices. While
 * decoding, a bit mask records which elements arrived, and that mask goes to the GetColorResult
 * constructor with the values.
 */
package co.vellezo.offerwall.base.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GetColorResultSerializer : GeneratedSerializer<GetColorResult> {

    /**
     * The serial name and the three non-optional elements must match the indices 0 to 2 used
     * below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.vellezo.offerwall.base.ui.web.result.GetColorResult", this, 3).apply {
            addElement("primaryColor", false)
            addElement("primaryColorVariant", false)
            addElement("onPrimaryColor", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): GetColorResult {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var primaryColor: String? = null
        var primaryColorVariant: String? = null
        var onPrimaryColor: String? = null
        // Bit mask of the elements that were read
        var seen: Int
        // A decoder that supplies elements in declaration order lets all three be read directly,
        // so every bit is set at once.
        if (input.decodeSequentially()) {
            primaryColor = input.decodeStringElement(desc, 0)
            primaryColorVariant = input.decodeStringElement(desc, 1)
            onPrimaryColor = input.decodeStringElement(desc, 2)
            // 7 is binary 111: bit values 1, 2 and 4 for elements 0, 1 and 2.
            seen = 7
        } else {
            seen = 0
            var reading = true
            while (reading) {
                // Otherwise elements arrive in any order until DECODE_DONE, and an index above 2
                // throws UnknownFieldException.
                when (val index = input.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        primaryColor = input.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        primaryColorVariant = input.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        onPrimaryColor = input.decodeStringElement(desc, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // If only primaryColor and onPrimaryColor were read, seen is 1 or 4 = 5 and
        // primaryColorVariant stays null.
        return GetColorResult(seen, primaryColor, primaryColorVariant, onPrimaryColor)
    }

    /**
     * All three strings are always written, in index order.
     */
    override fun serialize(encoder: Encoder, value: GetColorResult) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.primaryColor)
        output.encodeStringElement(desc, 1, value.primaryColorVariant)
        output.encodeStringElement(desc, 2, value.onPrimaryColor)
        output.endStructure(desc)
    }
}
