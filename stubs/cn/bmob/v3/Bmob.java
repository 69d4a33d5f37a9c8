/*
 * Stand-in for the Bmob SDK (not served by any registry; its cloud is out of reach). The cloud is kept here
 * in memory for the life of the process: one set of tables for each app id given to initialize, each table
 * a list of rows. Callbacks come on the main thread after the call returns, as the SDK's do.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Bmob {
    private static final Map<String, Map<String, List<JSONObject>>> clouds = new HashMap<>();
    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    /** The rows of a table in the cloud of the app id given last, oldest first. */
    static List<JSONObject> table(String name) {
        return clouds.computeIfAbsent(appId, id -> new HashMap<>()).computeIfAbsent(name, n -> new ArrayList<>());
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
