/* Stand-in for the Bmob SDK's real-time listener (the SDK is not served): called on the main thread. */
package cn.bmob.v3.listener;

import org.json.JSONObject;

public interface ValueEventListener {
    void onDataChange(JSONObject data);

    void onConnectCompleted(Exception exception);
}
