/*
 * Stand-in for the Bmob SDK's listener of a query's second try (the SDK's own I$1 makes it): it hands the
 * answer on to the query's callback, or the error when this try fails too.
 */
package cn.bmob.v3.http.query;

import android.text.TextUtils;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

final class I$1$1 extends QueryListener<String> {
    private final I$1 this$1;

    I$1$1(final I$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void done(final String s, final BmobException ex) {
        if (TextUtils.isEmpty(s) || ex != null) {
            ((QueryListener) this$1.callback).done(null, ex != null ? ex : new BmobException("empty answer"));
        } else {
            this$1.this$0.Code(this$1.resultClass, s, this$1.callback);
        }
    }
}
