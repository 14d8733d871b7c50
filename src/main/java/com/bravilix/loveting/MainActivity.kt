/*
 * Bridges a Flutter app to Android through three method channels, and renders the app with fixed
 * font scaling and a recomputed screen density. The first channel parses intent-scheme URLs and
 * returns either their data string or a Play Store link. The second reads text files from the
 * app's private files directory. The third starts the Tapjoy SDK for a member and shows a
 * placement once its content is ready. All handlers are attached in configureFlutterEngine, next
 * to the generated plugins and a native view factory. attachBaseContext runs before any of this
 * and replaces the configuration every resource lookup in the activity sees.
 */
package com.bravilix.loveting

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy

import io.flutter.Log
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

import java.io.File
import java.net.URISyntaxException
import java.net.URLEncoder
import java.util.Hashtable

class MainActivity: FlutterActivity() {
  /**
   * Channel names must match the strings the Dart side uses to create its MethodChannel objects,
   * or calls never reach these handlers.
   */
  private  val PASS_CHANNEL = "com.bravilix.loveting/android_intent";
  private  val FILE_CHANNEL = "com.bravilix.loveting/file";
  private  val TAPJOY = "com.bravilix.loveting/tapjoy";

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate because FlutterActivity reads this intent extra while it is being
    // created to choose its background mode.
    intent.putExtra("background_mode", "transparent")
    super.onCreate(savedInstanceState)
  }

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine);

    val appUrlChannel = MethodChannel(
        this.flutterEngine!!.dartExecutor.binaryMessenger,
        PASS_CHANNEL
    )

    appUrlChannel.setMethodCallHandler { call, result ->
      when (call.method) {
        "getAppUrl"   -> {
          try {
            // A missing "url" argument skips the let block and falls through to the error reply
            // with code "9999".
            call.argument<String>("url")?.let {
              Log.i("[getAppUrl] url", it)
              // URI_INTENT_SCHEME parses "intent:" URIs into an Intent; dataString is the intent's
              // data URI, and Dart receives null when the URI carries no data.
              val intent = Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
              result.success(intent.dataString)
            } ?: run {
              result.error("9999", "URL PARAMETER IS NULL", null)
            }
          } catch (ex: URISyntaxException) {
            // A URL that cannot be parsed is reported as notImplemented, not as an error, so Dart
            // sees a missing implementation rather than a failure message.
            result.notImplemented()
          } catch (ex: ActivityNotFoundException) {
            result.notImplemented()
          }
        }
        "getMarketUrl" -> {
          try {
            call.argument<String>("url")?.let {
              Log.i("[getMarketUrl] url", it)
              val intent = Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
              val packageName = intent.`package`

              if (packageName != null) {
                result.success("market://details?id=$packageName")
              } else {
                // An intent URI without a package gives Dart no link at all, through
                // notImplemented.
                result.notImplemented()
              }
            } ?: run {
              result.error("9999", "URL PARAMETER IS NULL", null)
            }
          } catch (ex: URISyntaxException) {
            result.notImplemented()
          } catch (ex: ActivityNotFoundException) {
            result.notImplemented()
          }
        }
        else -> result.notImplemented()
      }
    }

    val fileChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            FILE_CHANNEL
    )

    fileChannel.setMethodCallHandler { call, result ->
      when (call.method) {
        "getFile" -> result.success(readFile(call.arguments as String))
        else -> result.notImplemented()
      }
    }

    val tapjoyChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            TAPJOY
    )
    tapjoyChannel.setMethodCallHandler { call, result ->
      when (call.method) {
        "connectToTapjoy" -> connectToTapjoy(call.arguments as String)
        else -> result.notImplemented()
      }
    }

    // Plugins and the platform view are registered after the channels; Dart must request the view
    // type "plugin/native_widget" to get a NativeView.
    GeneratedPluginRegistrant.registerWith(flutterEngine);
    flutterEngine
            .platformViewsController
            .registry
            .registerViewFactory("plugin/native_widget", NativeViewFactory())
  }

  /**
   * The path is resolved under the app's internal files directory, and any failure, such as a
   * missing file, becomes a null reply to Dart.
   */
  private fun readFile(filePath: String): String? {
    return try {
      val file = File(filesDir, filePath)
      file.readText()
    } catch (e: Exception) {
      null
    }

  }

  /**
   * Returns true as soon as the connect call has been issued, whatever the outcome; success or
   * failure arrive later through the listener.
   */
  private fun connectToTapjoy(memberId: String): Boolean {
    // 탭죠이 SDK Key
    val sdkKey = "YOUR_TAPJOY_SDK_KEY"

    val connectFlags: Hashtable<String, Any> = Hashtable()

    // 로그를 출력하도록 합니다.
    connectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"

    // 사용자 식별자를 URL 인코딩하여 플래그에 추가합니다.
    connectFlags["TJC_OPTION_USER_ID"] = URLEncoder.encode(memberId, "UTF-8")

    // 텝죠이 플러그인 초기화입니다. 파라메터는 어플리케이션의 컨텍스트, SDKKEY, 초기화 플래그 정보를 전달합니다.
    Tapjoy.connect(context.applicationContext, sdkKey, connectFlags, object : TJConnectListener {
      override fun onConnectSuccess() {
        // 연결에 성공하면 플레이스먼트 콘텐츠를 요청하고, 준비되면 바로 보여줍니다.

          val listener =  object: TJPlacementListener {
            // The placement's content is shown as soon as it has loaded, with no further call
            // needed from Dart.
            override fun onContentReady(placement: TJPlacement?) {
              placement?.showContent()
            }

            override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
              println("onRewardRequest")
            }

            override fun onContentShow(placement: TJPlacement?) {
            }

            override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
            }

            override fun onClick(placement: TJPlacement?) {
            }

            override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {
            }

            override fun onRequestSuccess(placement: TJPlacement?) {
            }

            override fun onContentDismiss(placement: TJPlacement?) {}
          }

          // The placement is built only after a successful connect, and requestContent is what
          // eventually triggers onContentReady above.
          val placement =  TJPlacement(this@MainActivity.context, "Tapjoy YouAndMe Taiwan", listener)

          placement.requestContent()
      }

      override fun onConnectFailure(code: Int, message: String?) {
      }

      fun onConnectWarning(code: Int, message: String?) {}
    })

    return true
  }

  // 글꼴 배율을 고정하고 화면 xdpi를 기준으로 densityDpi를 다시 계산합니다.
  override fun attachBaseContext(newBase: Context) {
    val config = Configuration(newBase.resources.configuration)
    config.fontScale = 1.0f
    val sysDpi = config.densityDpi

    newBase.resources?.displayMetrics?.apply {
      // With fontScale fixed at 1.0, scaledDensity becomes equal to density, so text sizes ignore
      // the user's font-size setting.
      scaledDensity = config.fontScale * density
    }

    // Screens whose horizontal dpi truncates to 380 or less get 13 added to the final density; for
    // example, xdpi 320.5 becomes 320 and qualifies.
    val xdpiExtra =  if((newBase.resources?.displayMetrics?.xdpi ?: 0f).toInt()  <= 380) 13 else 0

    // Truncation to Int turns a scaledDensity of 2.625 into 2, and any value below 1 into 0, which
    // selects the else branch and avoids dividing by zero.
    val scale = (newBase.resources?.displayMetrics?.scaledDensity ?: 0f).toInt()
    val densityDpi = if (scale != 0) {
      // Example: sysDpi 420, xdpi 403.4 gives 403, scale 2. Then scaledDiff = 17 / 2 = 8 by
      // integer division, and the result is 403 + 8 + 0 = 411.
      val scaledDiff = (sysDpi - (newBase.resources?.displayMetrics?.xdpi ?: 0f).toInt()) / scale
      (newBase.resources?.displayMetrics?.xdpi ?: 0f).toInt() + scaledDiff + xdpiExtra
    } else {
      (newBase.resources?.displayMetrics?.xdpi ?: 0f).toInt() + xdpiExtra
    }

    config.densityDpi = densityDpi
    // The rebuilt configuration reaches the activity only through this wrapped context, so it must
    // be created before super.attachBaseContext.
    super.attachBaseContext(newBase.createConfigurationContext(config))
  }
}
