// Stand-in for the Unicom billing shield's application wrapper, which is not served here.
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
