/*
 * Stand-in for the Bmob SDK's subscriber of the cache-then-network strategy (the SDK's own of.java makes it):
 * each answer that is not empty goes to the query's callback, and so does an error.
 */
package cn.bmob.v3.http.a;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.http.query.I;
import cn.bmob.v3.listener.BmobCallback;
import cn.bmob.v3.listener.QueryListener;

import rx.Subscriber;

final class of$2 extends Subscriber<String> {
    private final Class clazz;
    private final BmobCallback callback;

    of$2(final of this$0, final Class clazz, final BmobCallback callback) {
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public void onNext(String answer) {
        if (!answer.isEmpty()) {
            new I().Code(clazz, answer, callback);
        }
    }

    @Override
    public void onError(Throwable error) {
        ((QueryListener) callback).done(null, new BmobException(error.toString()));
    }

    @Override
    public void onCompleted() {
    }
}
