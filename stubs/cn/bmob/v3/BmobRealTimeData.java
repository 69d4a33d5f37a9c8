/*
 * Stand-in for the Bmob SDK's real-time feed (the SDK is not served): a started feed belongs to the cloud of
 * the app id given last, and each row saved there in a table it subscribes to reaches its listener as
 * {"tableName": table, "data": row}.
 */
package cn.bmob.v3;

import cn.bmob.v3.listener.ValueEventListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BmobRealTimeData {
    private static final List<BmobRealTimeData> started = new ArrayList<>();
    private final Set<String> tables = new HashSet<>();
    private String appId;
    private ValueEventListener listener;

    public void start(ValueEventListener eventListener) {
        listener = eventListener;
        appId = Bmob.appId;
        started.add(this);
        Bmob.post(() -> listener.onConnectCompleted(null));
    }

    public void subTableUpdate(String table) {
        tables.add(table);
    }

    public void unsubTableUpdate(String table) {
        tables.remove(table);
    }

    static void feed(String table, JSONObject row) {
        JSONObject data;
        try {
            data = new JSONObject().put("tableName", table).put("data", row);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (BmobRealTimeData feed : started) {
            if (Objects.equals(feed.appId, Bmob.appId) && feed.tables.contains(table)) {
                Bmob.post(() -> feed.listener.onDataChange(data));
            }
        }
    }
}
