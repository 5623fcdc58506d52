// Stand-in for the feedback service's screen, which no registry serves: a plain screen that says
// the feedback service is not here.
package com.avos.avoscloud.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ThreadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("The feedback service is not part of this build.");
        setContentView(text);
    }
}
