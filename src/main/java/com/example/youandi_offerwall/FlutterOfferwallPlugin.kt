/*
 * Implements a Flutter plugin on the "youandi_offerwall" channel that dispatches offerwall
 * requests to NASWall and Vellezo and stores a ratio setting. The application context arrives in
 * onAttachedToEngine and the activity in onAttachedToActivity. Calls that need the activity must
 * come after it is attached. The NASWall path first checks the GET_ACCOUNTS permission and only
 * opens the wall once that permission has been granted. The Vellezo path sets up the SDK in full
 * on every call before showing it.
 */
package com.example.youandi_offerwall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoConfig
import co.vellezo.offerwall.Server

import com.nextapps.naswall.NASWall

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

import java.net.URLEncoder

class FlutterOfferwallPlugin: AppCompatActivity(),
  FlutterPlugin,
  MethodCallHandler,
  ActivityAware {

  private lateinit var channel: MethodChannel
  /**
   * Application context from the engine binding, used for shared preferences and Vellezo
   * initialisation.
   */
  private lateinit var context: Context
  /**
   * Set in onAttachedToActivity, and again when reattached after a configuration change. Offerwall
   * calls made before that throw UninitializedPropertyAccessException.
   */
  private lateinit var activity: Activity

  companion object {
      /**
       * Ties the permission request to its answer in onRequestPermissionsResult.
       */
      const val GET_ACCOUNTS_REQUEST_CODE = 101
  }

  /**
   * Holds the user_id from the latest showOfferWallAppang call.
   */
  var memberId: String? = null

  override fun onAttachedToEngine(
    @NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
  ) {
      // The Dart side must create its channel with this same name.
      channel = MethodChannel(flutterPluginBinding.binaryMessenger, "youandi_offerwall")
      channel.setMethodCallHandler(this)
      context = flutterPluginBinding.applicationContext
  }

  override fun onMethodCall(
    @NonNull call: MethodCall,
    @NonNull result: MethodChannel.Result
  ) {
      when (call.method) {
          "getPlatformVersion" -> result.success("Android ${android.os.Build.VERSION.RELEASE}")
          "showOfferWall" -> {
              val parameter = call.arguments as Map<String, Any>

              // Preferences file named after the package, private to this app.
              val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE) ?: return
              with (pref.edit()) {
                  // Only stores the ratio under "buzzvilRatio"; no offerwall is displayed by this
                  // branch, and a non-Int "ratio" throws before any reply is sent.
                  putInt("buzzvilRatio", parameter["ratio"] as Int)
                  apply()
              }
              result.success(null)
          }
          "showOfferWallAppang" -> {
              val parameter = call.arguments as Map<String, Any>
              // Throws if "user_id" is absent or not a String, before showAppangOfferWall runs.
              memberId = parameter["user_id"] as String
              showAppangOfferWall(parameter, result)
          }
          "showOfferWallVellezo" -> {
              val parameter = call.arguments as Map<String, Any>
              showVellezoOfferWall(parameter, result)
          }
          else -> result.notImplemented()
      }
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
      // Clears the handler so no further channel calls reach this object.
      channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
      activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
      activity = binding.activity
  }

  override fun onDetachedFromActivity() {
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      when (requestCode) {
          GET_ACCOUNTS_REQUEST_CODE -> {
              if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
              }
          }
      }
  }

  /**
   * Asks for GET_ACCOUNTS through the attached activity only when it is not yet granted.
   */
  private fun checkAndGetAccountsPermission() {
      if (ContextCompat.checkSelfPermission(
              activity,
              Manifest.permission.GET_ACCOUNTS
          ) != PackageManager.PERMISSION_GRANTED
      ) {
          ActivityCompat.requestPermissions(
              activity,
              arrayOf(Manifest.permission.GET_ACCOUNTS),
              GET_ACCOUNTS_REQUEST_CODE
          )
      }
  }

  /**
   * Requires the GET_ACCOUNTS permission, then initialises NASWall and opens it with the
   * URL-encoded "user_id" from args.
   */
  fun showAppangOfferWall(args: Map<String, Any>, result: MethodChannel.Result) {
      if (ContextCompat.checkSelfPermission(
              activity,
              Manifest.permission.GET_ACCOUNTS
          ) != PackageManager.PERMISSION_GRANTED
      ) {
          ActivityCompat.requestPermissions(
              activity,
              arrayOf(Manifest.permission.GET_ACCOUNTS),
              GET_ACCOUNTS_REQUEST_CODE
          )
          // Replies success straight after asking, without waiting for the user's answer and
          // without opening the wall, so Dart must call again once the permission is granted.
          result.success(null)
      } else {
          /**
           * Initialize NASWall
           */

          NASWall.init(activity, false)

          logForFlutter("act: " + activity)
          logForFlutter("app: " + activity.application)
          logForFlutter("args: " + args)
          logForFlutter("\n")

          try {
              val userId = args["user_id"] as String
              // URLEncoder encodes spaces as "+", so "a b" is sent as "a+b".
              val encodedUserId = URLEncoder.encode(userId, "UTF-8")
              NASWall.open(activity, encodedUserId)
              result.success(null)
          } catch (e: Exception) {
              e.printStackTrace()
              // The error code is the channel method name and the message is the exception text.
              result.error("showOfferWallAppang", e.toString(), null)
          }
      }
  }

  /**
   * Vellezo is initialised and configured on every call, before the offerwall is shown. Failures
   * are printed and answered to Dart as an error.
   */
  fun showVellezoOfferWall(args: Map<String, Any>, result: MethodChannel.Result) {
      try {
          Vellezo.initialize(context, "YOUR_VELLEZO_APP_KEY")


          /// Set the location of the Server.
          Vellezo.setServer(Server.Production)

          /// Enable debugging mode
          Vellezo.setDebugEnable(true)

          // Vellezo uses the "memberSeq" key, not the "user_id" key used by the NASWall path; a
          // missing value throws and is answered as an error below.
          val userId = args["memberSeq"] as String
          Vellezo.setUid(userId)

          /// Customize the offerwall configuration (List Title)
          val config = VellezoConfig()
          config.setOfferwallListTitle("무료 하트 충전소")
          Vellezo.setConfig(config)

          /// Show the offerwall
          Vellezo.showOfferwall()
          result.success(null)
      } catch (e: Exception) {
          e.printStackTrace()
          result.error("showOfferWallVellezo", e.toString(), null)
      }
  }

  /**
   * Writes debug logs under one fixed tag, so they can be filtered together in logcat.
   */
  private fun logForFlutter(msg: String) {
      val LOG_TAG = "LOG_FOR_FLUTTER"
      Log.d(LOG_TAG, msg)
  }
}
