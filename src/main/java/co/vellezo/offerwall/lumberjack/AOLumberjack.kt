/*
 * Collects tracked events in a shared in-memory queue guarded by its own lock. It hands batches to
 * one background thread for posting. The instance exists only after init; getInstance returns null
 * before then.
 */
package co.vellezo.offerwall.lumberjack

import android.content.Context
import co.vellezo.offerwall.lumberjack.data.enums.AOLbjkEventType
import co.vellezo.offerwall.utils.VellezoLogger
import java.util.concurrent.Executors
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The offerwall's event log: tracked events are queued and sent as one JSON array to the server's
 * "events" path when BATCH_SIZE are waiting or on flush(); a batch that cannot be sent is queued
 * again for the next flush.
 */
class AOLumberjack private constructor(private val packageName: String) {
    /**
     * Until this is set, flush returns at once and events keep queueing.
     */
    @Volatile
    private var endPoint: String? = null
    private val queue = ArrayList<JSONObject>()
    private val sender = Executors.newSingleThreadExecutor()
    private val client = OkHttpClient()

    fun setEndPoint(endPoint: String) {
        this.endPoint = endPoint
    }

    fun track(category: String, name: String, params: Map<String, Any?>) {
        val event = JSONObject()
            .put("type", AOLbjkEventType.EVENT.value)
            .put("category", category)
            .put("name", name)
            .put("bundle_id", packageName)
            .put("created_at", System.currentTimeMillis())
            .put("params", JSONObject(params.mapValues { it.value ?: JSONObject.NULL }))
        // The add and the size check share one lock; for example, the 20th queued event triggers
        // flush.
        val full = synchronized(queue) {
            queue.add(event)
            queue.size >= BATCH_SIZE
        }
        if (full) flush()
    }

    fun flush() {
        // Plain concatenation, so endPoint needs a trailing slash.
        val url = (endPoint ?: return) + "events"
        // Snapshot and clear together under the lock; events tracked while sending form the next
        // batch.
        val batch = synchronized(queue) { ArrayList(queue).also { queue.clear() } }
        if (batch.isEmpty()) return
        // The single-thread executor posts batches one at a time, off the caller's thread.
        sender.execute {
            try {
                val body = RequestBody.create(MediaType.parse("application/json"), JSONArray(batch).toString())
                client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
                    // A non-2xx response is thrown so the catch requeues it like a network
                    // failure.
                    if (!it.isSuccessful) throw java.io.IOException("events: HTTP ${it.code()}")
                }
            } catch (e: Exception) {
                VellezoLogger.e("event log not sent: %s", e.toString())
                // Requeued at the front to stay ahead of newer events; it waits for the next
                // flush.
                synchronized(queue) { queue.addAll(0, batch) }
            }
        }
    }

    companion object {
        private const val BATCH_SIZE = 20

        @Volatile
        private var instance: AOLumberjack? = null

        @Synchronized
        fun init(context: Context) {
            // Only the first call creates the instance; later contexts are ignored.
            if (instance == null) instance = AOLumberjack(context.packageName)
        }

        fun getInstance(): AOLumberjack? = instance
    }
}
