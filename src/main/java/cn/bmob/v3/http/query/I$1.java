/*
 * Holds one query's list, data, time, result class and callback, and receives its string result
 * through done. A non-empty string with no exception goes with resultClass and callback to the
 * outer object's Code. Otherwise the outer Code builds a value from the stored query fields, which
 * is passed back to Code with a new I$1$1 tied to this listener.
 */
package cn.bmob.v3.http.query;

import android.text.TextUtils;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.BmobCallback;
import cn.bmob.v3.listener.QueryListener;

import java.util.List;

import org.json.JSONObject;

final class I$1 extends QueryListener<String> {
    final BmobCallback callback;
    private List queryList;
    private JSONObject queryData;
    final Class resultClass;
    private long queryTime;
    final I this$0;

    I$1(final I this$0, final List queryList, final JSONObject queryData, final long queryTime, final Class resultClass, final BmobCallback callback) {
        super();
        this.this$0 = this$0;
        this.queryList = queryList;
        this.queryData = queryData;
        this.queryTime = queryTime;
        this.resultClass = resultClass;
        this.callback = callback;
    }

    // Uses the given result when present; otherwise runs the query again.
    private void handleResult(final String s, final BmobException ex) {
        // TextUtils treats null and zero-length alike, so either takes this branch, as does any
        // non-null exception even if a string arrived.
        if (TextUtils.isEmpty(s) || ex != null) {
            // The inner Code call runs first, and its return value becomes the first argument of
            // the outer one.
            this.this$0.Code(this.this$0.Code(this.queryList, this.queryData, this.queryTime), new I$1$1(this));
        }
        else {
            this.this$0.Code(this.resultClass, s, this.callback);
        }
    }

    @Override
    public final void done(final String s, final BmobException ex) {
        this.handleResult(s, ex);
    }
}
