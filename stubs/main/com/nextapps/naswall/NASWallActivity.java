// Stand-in for the NASWall offerwall SDK's screen: shows the user id it was opened with.
package com.nextapps.naswall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class NASWallActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText("NASWall" + (NASWall.testMode ? " (test)" : "") + ": " + getIntent().getStringExtra("user_id"));
    setContentView(text);
  }
}
