/* Stand-in for the Bmob SDK's QueryListener (the SDK is not served): called on the main thread with the answer or the error. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListener<T> extends BmobCallback {
    public abstract void done(T result, BmobException exception);
}
