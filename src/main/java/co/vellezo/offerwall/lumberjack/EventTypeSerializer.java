/*
 * Returns the AOLbjkEventType serializer by reading the enum's $cachedSerializer$delegate, so
 * repeated calls share it.
 */
package co.vellezo.offerwall.lumberjack;

import co.vellezo.offerwall.lumberjack.data.enums.AOLbjkEventType;

import kotlinx.serialization.KSerializer;

public final class EventTypeSerializer {
    public final KSerializer<AOLbjkEventType> serializer() {
        return (KSerializer) AOLbjkEventType.$cachedSerializer$delegate.getValue();
    }
}
