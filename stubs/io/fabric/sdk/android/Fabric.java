// Stand-in for Fabric's crash-reporting SDK, which is not served here: it takes the kits it is
// given and reports nothing, so that TdtSpainApp.onCreate runs.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
