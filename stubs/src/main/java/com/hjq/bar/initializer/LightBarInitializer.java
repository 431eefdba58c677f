// Stands in for hjq TitleBar's com.hjq.bar.initializer.LightBarInitializer (not served by any
// registry): makes the text views a TitleBar is built from.
package com.hjq.bar.initializer;

import android.content.Context;
import android.widget.TextView;

public class LightBarInitializer {

    public TextView createTextView(Context context) {
        return new TextView(context);
    }
}
