/*
 * Keeps a per-group table from action name to suspending handler and turns every handler outcome
 * into an AOBridgeResult tagged with this group's name. All the register helpers go through
 * registerActionInternal, which wraps the caller's block in a try/catch before storing it with
 * register. As a result, every stored route returns either a success or an error result. AOBridge
 * calls handle, which looks up the action and invokes its route. Registering the same action name
 * again replaces the earlier handler.
 */
package co.vellezo.offerwall.web

import co.vellezo.offerwall.web.data.AOBridgeRequest
import co.vellezo.offerwall.web.data.AOBridgeResult
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject

/**
 * Base class for organizing and managing action handlers within a specific group.
 *
 * ## Overview
 * AOBridgeGroup provides a structured way to organize related AOBridge actions and enables
 * route-based request handling. Each group manages multiple actions and routes incoming requests
 * to the appropriate handler based on the action name.
 *
 * ### Basic Usage Example
 * ```kotlin
 * class UserGroup : AOBridgeGroup() {
 *     override val name = "user"
 *
 *     init {
 *         // Action that requires parameters and returns data
 *         registerActionRequireParams("getInfo") { request, params ->
 *             val userId = params["userId"]?.jsonPrimitive?.content ?: "unknown"
 *             buildJsonObject {
 *                 put("id", userId)
 *                 put("name", "John Doe")
 *                 put("email", "john@example.com")
 *             }
 *         }
 *
 *         // Action that doesn't require parameters
 *         registerAction("logout") { request ->
 *             // Handle logout logic
 *             buildJsonObject {
 *                 put("success", true)
 *             }
 *         }
 *
 *         // Action that doesn't return data but may use parameters
 *         registerUnitAction("updatePhone") { request ->
 *             val data = request.data
 *             val phoneNumber = data?.get("phone")?.jsonPrimitive?.content
 *             phoneNumber?.let {
 *                 // Update phone number in user profile
 *                 userService.updatePhone(it)
 *             }
 *         }
 *     }
 * }
 * ```
 *
 * ## Action Registration Patterns
 *
 * ### 1. Actions with Parameters and Data Return (`registerActionRequireParams`)
 * Use when the action needs parameters and should return data.
 * ```kotlin
 * registerActionRequireParams("updateProfile") { request, params ->
 *     val name = params["name"]?.jsonPrimitive?.content
 *         ?: throw IllegalArgumentException("name is required")
 *     val email = params["email"]?.jsonPrimitive?.content
 *         ?: throw IllegalArgumentException("email is required")
 *
 *     val success = userService.updateProfile(name, email)
 *     buildJsonObject { put("success", success) }
 * }
 * ```
 *
 * ### 2. Actions without Parameters but with Data Return (`registerAction`)
 * Use when the action doesn't need parameters but should return data.
 * ```kotlin
 * registerAction("getStatus") { request ->
 *     val status = userService.getCurrentStatus()
 *     buildJsonObject {
 *         put("isLoggedIn", status.isLoggedIn)
 *         put("lastActivity", status.lastActivity)
 *     }
 * }
 * ```
 *
 * ### 3. Actions with Parameters but no Data Return (`registerUnitAction`)
 * Use when the action needs parameters but doesn't return data. Parameters are optional.
 * ```kotlin
 * registerUnitAction("trackEvent") { request ->
 *     val data = request.data
 *     val eventName = data?.get("eventName")?.jsonPrimitive?.content
 *         ?: return@registerUnitAction
 *     analyticsService.track(eventName)
 * }
 * ```
 *
 * ### 4. Actions with Required Parameters but no Data Return (`registerUnitActionRequireParams`)
 * Use when the action needs parameters and doesn't return data.
 * ```kotlin
 * registerUnitActionRequireParams("setPreference") { request, params ->
 *     val key = params["key"]?.jsonPrimitive?.content
 *         ?: throw IllegalArgumentException("key is required")
 *     val value = params["value"]?.jsonPrimitive
 *         ?: throw IllegalArgumentException("value is required")
 *     preferencesService.set(key, value)
 * }
 * ```
 *
 * ## Parameters Handling
 * - Use `request.data` to access the full JSON data object
 * - Extract specific values using `params["key"]` for `registerActionRequireParams`
 * - For `registerAction` and `registerUnitAction`, parse `request.data` as needed
 * - Required parameters should be validated with `IllegalArgumentException`
 * - Optional parameters can be handled with null-safe operations
 *
 * ## Error Handling
 * All actions are automatically wrapped with try-catch blocks that:
 * - Return a formatted error response with the exception message
 * - Prevent crashes in the AOBridge system
 * - Provide detailed error information for debugging
 *
 * ## Group Management
 * - Each group must have a unique `name` that identifies it in the web environment
 * - Register groups with the AOBridge instance using `AOBridge.registerGroups`
 * - The group name is used to route messages from the web to the appropriate group
 */
abstract class AOBridgeGroup constructor() {
    /**
     * Read on every success and error call, and used as the lookup key when the group is added to
     * AOBridgeRegistry.
     */
    abstract val name: String
    /**
     * A ConcurrentHashMap lets handle read routes from coroutines while registration may happen on
     * another thread.
     */
    private val routes: MutableMap<String, suspend (req: AOBridgeRequest) -> AOBridgeResult> =
        ConcurrentHashMap()

    /**
     * success and error fill in this group's name, so handlers supply only the request id and the
     * action.
     */
    fun success(
        requestId: String,
        action: String,
        data: JsonObject? = null
    ): AOBridgeResult {
        return AOBridgeResult.success(requestId, name, action, data)
    }

    fun error(requestId: String, action: String, msg: String): AOBridgeResult {
        return AOBridgeResult.error(requestId, name, action, msg)
    }

    internal fun register(
        action: String,
        handler: suspend (req: AOBridgeRequest) -> AOBridgeResult,
    ) {
        // A later registration under the same action name silently overwrites the earlier handler.
        routes[action] = handler
    }

    /**
     * Registers an action handler that returns data.
     * The handler receives only the request; parameters can be read from the request's `data` field.
     *
     * @param name The unique name of the action
     * @param block A suspending function that takes a request and returns optional JsonObject data
     *
     * Example:
     * ```kotlin
     * registerAction("getUserInfo") { request ->
     *     val userId = request.data?.get("userId")?.jsonPrimitive?.content
     *     buildJsonObject {
     *         put("id", userId)
     *         put("name", "John Doe")
     *     }
     * }
     * ```
     */
    fun registerAction(
        name: String,
        block: suspend (req: AOBridgeRequest) -> JsonObject? = { null }
    ) {
        // Adapts a request-only block to the two-argument form by ignoring params, so the block
        // has to read req.data itself.
        val action: suspend (AOBridgeRequest, JsonObject?) -> JsonObject? = { req, _ -> block(req) }
        registerActionInternal(name, action)
    }

    private fun registerActionInternal(
        name: String,
        block: suspend (req: AOBridgeRequest, params: JsonObject?) -> JsonObject? = { _, _ -> null }
    ) {
        // Inside this lambda, name is the action-name parameter, not the group's name property, so
        // results carry the action name in their action field.
        register(name) { req ->
            try {
                // params is just req.data and may be null; only the RequireParams variants reject
                // null before the caller's block runs.
                val params = req.data
                val resData = block(req, params)
                // A null resData gives a success result with no data; the Unit variants always end
                // here with null.
                success(req.requestId, name, resData)
            } catch (e: Exception) {
                // Any Exception from the block becomes an error result. For example, a missing
                // data field for action "save" registered through registerActionRequireParams
                // yields "Action Error : save params is required".
                error(req.requestId, name, "Action Error : ${e.message}")
            }
        }
    }

    /**
     * Registers an action handler with **required** parameters (`@params`)
     * that returns data.
     *
     * Unlike [registerAction], this variant *enforces* that parameters are present.
     * If the request has no `data` field, the action will **fail** immediately with an error.
     *
     * The handler must accept the request and a non-null `params` object.
     *
     * @param name The unique name of the action
     * @param block A suspending function that receives the request and required params, returning a JsonObject
     *
     * Example:
     * ```kotlin
     * registerActionRequireParams("updateProfile") { req, params ->
     *     val name = params["name"]?.jsonPrimitive?.content
     *         ?: error("name is required")
     *     val age = params["age"]?.jsonPrimitive?.int
     *         ?: error("age is required")
     *
     *     val success = userService.updateProfile(name, age)
     *
     *     buildJsonObject {
     *         put("success", success)
     *     }
     * }
     * ```
     */
    fun registerActionRequireParams(
        name: String,
        block: suspend (req: AOBridgeRequest, params: JsonObject) -> JsonObject?
    ) {
        registerActionInternal(name) { req: AOBridgeRequest, params: JsonObject? ->
            if (params == null) {
                // Thrown rather than returned so that the wrapper in registerActionInternal turns
                // it into an error result.
                throw IllegalArgumentException("$name params is required")
            }
            block(req, params)
        }
    }

    /**
     * Registers an action that **does not return any data**.
     *
     * Internally, it maps to a handler that returns `null`.
     *
     * @param name The unique name of the action
     * @param block A suspending function that takes a request and returns Unit
     *
     * Example:
     * ```kotlin
     * registerUnitAction("logout") { req ->
     *     authService.logout()
     * }
     * ```
     */
    fun registerUnitAction(
        name: String,
        block: suspend (req: AOBridgeRequest) -> Unit
    ) {
        val action: suspend (AOBridgeRequest, JsonObject?) -> JsonObject? = { req, _ ->
            block(req)
            null
        }
        registerActionInternal(name, action)
    }

    /**
     * Registers an action that **does not return any data**,
     * but requires mandatory parameters (`@params`).
     *
     * Like [registerActionRequireParams], this enforces that the request must include
     * a non-null `data` field. If missing, an error is returned.
     *
     * @param name The unique name of the action
     * @param block A suspending function that takes a request and required params, returning Unit
     *
     * Example:
     * ```kotlin
     * registerUnitActionRequireParams("setPreferences") { req, params ->
     *     val theme = params["theme"]?.jsonPrimitive?.content
     *         ?: error("theme is required")
     *
     *     settingsService.setTheme(theme)
     * }
     * ```
     */
    fun registerUnitActionRequireParams(
        name: String,
        block: suspend (req: AOBridgeRequest, params: JsonObject) -> Unit
    ) {
        registerActionInternal(name) { req: AOBridgeRequest, params: JsonObject? ->
            block(req, requireNotNull(params))
            null
        }
    }

    /**
     * Called by AOBridge from a launched coroutine. Routes built by the register helpers already
     * catch their own exceptions, so the catch here only matters for handlers stored directly
     * through register.
     */
    internal suspend fun handle(req: AOBridgeRequest): AOBridgeResult {
        val requestId = req.requestId
        val action = req.action

        return try {
            val route = routes[action]
                ?: return error(requestId, action, "Not found action: $action")
            route(req)
        } catch (e: Exception) {
            return error(requestId, action, "invoke Error : ${e.message}")
        }
    }
}
