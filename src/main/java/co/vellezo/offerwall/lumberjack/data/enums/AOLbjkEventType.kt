/*
 * Defines the serializable event categories, each paired with a lowercase string in value.
 */
package co.vellezo.offerwall.lumberjack.data.enums

import kotlinx.serialization.Serializable

@Serializable
enum class AOLbjkEventType(val value: String) {
    PAGE("page"),
    EVENT("event"),
    TRANSACTION("transaction"),
    ITEM("item"),
    VAR("var"),
}
