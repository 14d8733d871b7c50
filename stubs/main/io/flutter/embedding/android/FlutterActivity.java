// Stand-in for the Flutter embedding: an activity that runs a FlutterEngine. Its content is a plain
// frame where platform views are shown; the Dart UI itself is not rendered.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if ("transparent".equals(getIntent().getStringExtra("background_mode"))) {
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    setContentView(new FrameLayout(this));
    flutterEngine = new FlutterEngine(this);
    flutterEngine.attachToActivity(this);
    configureFlutterEngine(flutterEngine);
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {}

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  public Context getContext() {
    return this;
  }

  @Override
  protected void onDestroy() {
    flutterEngine.destroy();
    super.onDestroy();
  }
}
