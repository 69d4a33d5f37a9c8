/*
 * Stand-in for the IDE's debug log reader, which the IDE injects into the screens it builds: here it does
 * nothing.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String idePackage) {
    }
}
