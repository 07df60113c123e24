// Stand-in for the RongCloud chat SDK (not served by any registry): the main-thread handler that
// the SDK's callbacks are delivered through and that the app posts its UI work to.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongCoreClient {

    /** Handler on the main looper; every callback of this stand-in is delivered through it. */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
}
