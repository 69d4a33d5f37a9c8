/*
 * Stand-in for the Bmob SDK's query (the SDK is not served): it filters a table of the in-memory cloud
 * (addWhereEqualTo), orders it (order, "-" for descending), limits it and trims the rows to addQueryKeys.
 * The query runs through cn.bmob.v3.http.query.I and the SDK's own I$1.
 */
package cn.bmob.v3;

import cn.bmob.v3.http.query.I;
import cn.bmob.v3.listener.QueryListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BmobQuery<T> {

    public enum CachePolicy {
        CACHE_THEN_NETWORK
    }

    private final String table;
    private final JSONObject query = new JSONObject();
    private final JSONObject where = new JSONObject();

    public BmobQuery(String tableName) {
        table = tableName;
    }

    public void addWhereEqualTo(String key, Object value) {
        put(where, key, value);
    }

    public void setLimit(int limit) {
        put(query, "limit", limit);
    }

    public void order(String order) {
        put(query, "order", order);
    }

    public void addQueryKeys(String keys) {
        put(query, "keys", keys);
    }

    public void findObjectsByTable(QueryListener<JSONArray> listener) {
        put(query, "where", where);
        new I().Code(Bmob.table(table), query, JSONArray.class, listener);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
