/*
 * Stand-in for the Bmob SDK's table query runner (the SDK is not served). A query's first answer goes to the
 * SDK's own I$1, which runs it once more on an error or an empty answer (I$1$1 takes that second answer).
 * The answer is {"results": [rows]} as a string. No anonymous classes here: javac would name one I$1.
 */
package cn.bmob.v3.http.query;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.BmobCallback;
import cn.bmob.v3.listener.QueryListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public final class I {

    /** Runs a query over a table's rows; the callback, a QueryListener, gets the rows as a resultClass. */
    public void Code(List<JSONObject> rows, JSONObject query, Class resultClass, BmobCallback callback) {
        long time = System.currentTimeMillis();
        Code(Code(rows, query, time), new I$1(this, rows, query, time, resultClass, callback));
    }

    /** The request: evaluated when subscribed, it answers the query over the rows; time is when it was made. */
    public Observable<String> Code(List<JSONObject> rows, JSONObject query, long time) {
        return Observable.fromCallable(() -> answer(rows, query));
    }

    /** Sends the request and hands its answer, or its error, to the listener on the main thread. */
    void Code(Observable<String> request, QueryListener<String> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        request.subscribe(answer -> main.post(() -> listener.done(answer, null)),
                error -> main.post(() -> listener.done(null, new BmobException(error.toString()))));
    }

    /** Hands the answer's rows to the callback as the result class. */
    public void Code(Class resultClass, String answer, BmobCallback callback) {
        QueryListener listener = (QueryListener) callback;
        JSONArray results;
        try {
            results = new JSONObject(answer).getJSONArray("results");
        } catch (JSONException e) {
            listener.done(null, new BmobException(e.toString()));
            return;
        }
        listener.done(resultClass.cast(results), null);
    }

    private static String answer(List<JSONObject> rows, JSONObject query) throws JSONException {
        JSONObject where = query.optJSONObject("where");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            boolean matches = true;
            for (Iterator<String> keys = where == null ? Collections.emptyIterator() : where.keys(); keys.hasNext(); ) {
                String key = keys.next();
                matches &= where.get(key).equals(row.opt(key));
            }
            if (matches) {
                found.add(row);
            }
        }
        String order = query.optString("order");
        if (!order.isEmpty()) {
            boolean descending = order.startsWith("-");
            String key = descending ? order.substring(1) : order;
            Comparator<JSONObject> byKey = Comparator.comparing(row -> row.optString(key));
            if (descending) {
                // rows are kept oldest first: reversed, equal keys stay newest first
                Collections.reverse(found);
                byKey = byKey.reversed();
            }
            found.sort(byKey);
        }
        if (query.has("limit")) {
            found = found.subList(0, Math.min(query.getInt("limit"), found.size()));
        }
        JSONArray results = new JSONArray();
        for (JSONObject row : found) {
            if (query.has("keys")) {
                JSONObject trimmed = new JSONObject();
                for (String key : query.getString("keys").split(",")) {
                    trimmed.putOpt(key, row.opt(key));
                }
                row = trimmed;
            }
            results.put(row);
        }
        return new JSONObject().put("results", results).toString();
    }
}
