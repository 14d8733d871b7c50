/*
 * The event store's operations: trackEvent records an event, flush sends the stored ones and
 * getRowCount counts them. Suspending, so it is declared in Kotlin.
 */
package co.vellezo.offerwall.lumberjack

interface EventRepository {
  suspend fun flush(): Result<Unit>

  suspend fun getRowCount(): Int

  suspend fun trackEvent(
    eventName: String,
    category: String?,
    properties: Map<String, Any?>?,
  ): Result<Long>
}
