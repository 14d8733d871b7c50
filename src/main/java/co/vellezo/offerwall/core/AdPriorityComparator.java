/*
 * Orders AdData items by priority, highest first, because it passes the second item's priority
 * before the first's to Kotlin's compareValues.
 */
package co.vellezo.offerwall.core;

import co.vellezo.offerwall.core.data.dto.AdData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AdPriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((AdData) second).getPriority(), ((AdData) first).getPriority());
    }
}
