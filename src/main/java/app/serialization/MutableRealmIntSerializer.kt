/*
 * Lets kotlinx.serialization read and write a Realm MutableRealmInt as a plain long: decoding
 * wraps the read long in a new MutableRealmInt, and encoding writes its toLong() value.
 */
package app.serialization

import io.realm.kotlin.types.MutableRealmInt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MutableRealmIntSerializer : KSerializer<MutableRealmInt> {
    /**
     * Reusing the Long descriptor makes formats treat the field as an ordinary 64-bit number.
     */
    override val descriptor: SerialDescriptor =
        Long.serializer().descriptor

    override fun deserialize(decoder: Decoder): MutableRealmInt {
        return MutableRealmInt.create(
            decoder.decodeLong()
        )
    }

    override fun serialize(encoder: Encoder, value: MutableRealmInt) {
        encoder.encodeLong(
            value = value.toLong()
        )
    }
}
