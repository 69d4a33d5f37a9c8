/*
 * Stand-in for the Bmob SDK's base of a query's cache strategy (the SDK is not served): just what the SDK's
 * own of.java (cache then network) overrides and calls. The stand-in keeps no cache, and no query of the app
 * picks a cache strategy.
 */
package cn.bmob.v3.http.a;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.http.query.I;
import cn.bmob.v3.listener.BmobCallback;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public abstract class From {

    public abstract Subscription Code(Class clazz, List list, String name, JSONObject jsonObject, long maxAge, BmobCallback bmobCallback);

    public abstract BmobQuery.CachePolicy V();

    public abstract boolean Code();

    /** The cached answer: none is kept, so one empty answer, and the network step follows. */
    protected Observable Code(List list, JSONObject jsonObject, long maxAge) {
        return Observable.just("");
    }

    /** The network step: the query over the table's rows. */
    protected Observable Code(List list, String name, JSONObject jsonObject, BmobCallback bmobCallback) {
        return new I().Code(list, jsonObject, System.currentTimeMillis());
    }

    protected Subscription Code(Observable answers, Subscriber subscriber) {
        return answers.subscribe(subscriber);
    }
}
