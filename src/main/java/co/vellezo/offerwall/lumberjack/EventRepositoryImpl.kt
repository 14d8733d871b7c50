/*
 * Records analytics events in a local log store and sends them in batches to a remote source.
 * trackEvent builds an EventData from session, device, app and user details plus the last page or
 * lifecycle event, writes it on the given dispatcher and returns the insert result as a Result.
 * flush sends everything popped from the local store whenever the row count is positive.
 * previousEvent is shared state: page and lifecycle inserts update it, and every later event reads
 * it.
 */
package co.vellezo.offerwall.lumberjack

import co.vellezo.offerwall.lumberjack.data.dto.AppData
import co.vellezo.offerwall.lumberjack.data.dto.DeviceData
import co.vellezo.offerwall.lumberjack.data.dto.EventData
import co.vellezo.offerwall.lumberjack.data.dto.EventPrevData
import co.vellezo.offerwall.lumberjack.data.dto.UserData
import co.vellezo.offerwall.lumberjack.data.enums.AOLbjkEventType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonPrimitive

class EventRepositoryImpl(
  private val eventTrackingRemoteDataSource: EventRemoteSource,
  private val eventTrackingLocalDataSource: LogWriter,
  private val parameterLocalDataSource: ParameterLocalSource,
  private val sessionLocalDataSource: SessionLocalSource,
  private val dispatcher: CoroutineDispatcher,
) : EventRepository {
  /**
   * Set only by PAGE and LIFECYCLE inserts and copied into prevParams of each later event; null
   * until the first such insert.
   */
  private var previousEvent: EventPrevData? = null
  private val dateFormat by lazy {
    SimpleDateFormat(
      "yyyy-MM-dd'T'HH:mm:ss",
      Locale.US,
    ).apply {
      // localTime is written in UTC, while the separate timeZone field carries the device offset.
      timeZone = TimeZone.getTimeZone("UTC")
    }
  }
  /**
   * Makes concurrent flush calls run one at a time, so popAll is never called by two flushes at
   * once.
   */
  private val mutex = Mutex()

  private suspend fun insertEvent(
    type: AOLbjkEventType,
    eventName: String,
    category: String?,
    properties: Map<String, Any?>?,
  ) = runCatching {
    // The event is built before previousEvent is replaced, so a page event carries the page before
    // it, not itself. Any exception from building or inserting becomes a failed Result.
    withContext(dispatcher) {
      // 1. 이벤트 생성
      val event = buildEvent(
        type = type,
        eventName = eventName,
        category = category,
        properties = properties,
      )
      // 2. 이전 이벤트 갱신
      when (type) {
        AOLbjkEventType.PAGE, AOLbjkEventType.LIFECYCLE -> {
          previousEvent = EventPrevData(
            eventName = eventName,
            category = category,
          )
        }

        else -> Unit
      }
      // 3. DB 저장
      eventTrackingLocalDataSource.insertLog(event)
    }.toLong()
  }

  private suspend fun getDeviceData(): DeviceData {
    val isDeviceRooted = parameterLocalDataSource.isDeviceRooted()
    return DeviceData(
      os = "Android",
      brand = parameterLocalDataSource.deviceBrand,
      model = parameterLocalDataSource.deviceModel,
      osVersion = parameterLocalDataSource.osVersion,
      isRooted = if (isDeviceRooted) 1 else 0,
    )
  }

  /**
   * Flush로 이벤트 준비되면, 이벤트 전송
   */
  override suspend fun flush(): Result<Unit> {
    return runCatching {
      withContext(dispatcher) {
        mutex.withLock {
          // getRowCount returns -1 when counting fails, so a failed count and an empty store both
          // end with success and no remote call.
          if (getRowCount() <= 0) {
            return@withLock
          }
          eventTrackingRemoteDataSource.flushEvents(eventTrackingLocalDataSource.popAll())
        }
      }
    }
  }

  override suspend fun getRowCount(): Int {
    return runCatching { eventTrackingLocalDataSource.rowCount() }
      .getOrElse {
        Logger.log("Failed to get row count : ${it.message}")
        -1
      }
  }

  override suspend fun trackEvent(
    eventName: String,
    category: String?,
    properties: Map<String, Any?>?,
  ): Result<Long> {
    // trackEvent("click", "banner", …) stores the name "click::banner::" followed by the type
    // value and an empty category; a null category is rendered as the text "null".
    return AOLbjkEventType.EVENT.let { type ->
      insertEvent(
        type,
        "$eventName::${category}::${type.value}",
        category = "",
        properties = properties,
      )
    }
  }

  companion object {
    // 값의 타입에 따라 키에 접미사(_i, _b, _f)를 붙여 JSON 값으로 변환
    private fun convertParams(params: Map<String, Any?>?): Map<String, JsonPrimitive>? {
      // Long and other types keep the bare key with a string value, and a null value becomes the
      // string "null". If two entries map to the same key, such as "a_i" as a string and "a" as an
      // Int, toMap keeps the later one.
      return params?.map {
        val key = it.key
        return@map when (val value = it.value) {
          is Int -> "${key}_i" to JsonPrimitive(value)
          is Boolean -> "${key}_b" to JsonPrimitive(value)
          is Float -> "${key}_f" to JsonPrimitive(value)
          is Double -> "${key}_f" to JsonPrimitive(value)
          else -> key to JsonPrimitive(value.toString())
        }
      }?.toMap()
    }

    private suspend fun EventRepositoryImpl.buildEvent(
      type: AOLbjkEventType,
      eventName: String,
      category: String?,
      properties: Map<String, Any?>?,
    ): EventData {
      // Offset in milliseconds from UTC, without daylight saving time.
      val timeZone = TimeZone.getDefault().rawOffset
      val date = System.currentTimeMillis()
      return EventData(
        sessionId = sessionLocalDataSource.sessionId,
        sessionStartAt = sessionLocalDataSource.sessionStartTime,
        type = type,
        eventName = eventName,
        category = category,
        createdTime = (date / 1000.0).toLong().toInt(),
        timeZone = timeZone,
        localTime = dateFormat.format(Date(date)),
        sessionIndex = sessionLocalDataSource.sessionIndex,
        deviceData = getDeviceData(),
        appData = parameterLocalDataSource.let {
          AppData(
            bundleId = it.packageName,
            appName = it.appName,
            appVersion = it.appVersion,
            appBuildNumber = it.appBuild.value,
            installedAt = it.firstInstallTime.value,
            updatedAt = it.lastUpdateTime.value,
            installStoreId = it.installerPackage.value,
          )
        },
        userData = parameterLocalDataSource.let {
          UserData(
            userId = it.userId.value,
            birthYear = it.userGroup,
            gender = it.userType,
          )
        },
        prevParams = previousEvent,
        params = convertParams(properties),
      )
    }
  }
}
