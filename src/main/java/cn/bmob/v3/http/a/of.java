/*
 * Fetches data under a cache-then-network policy by chaining two reactive steps and subscribing
 * with an of$2 observer that receives the class and callback.
 */
package cn.bmob.v3.http.a;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.BmobCallback;

import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Func1;

public final class of extends From {

    @Override
    public final Subscription Code(final Class clazz, final List list, final String name, final JSONObject jsonObject, long maxAge, final BmobCallback bmobCallback) {
        // concatMap runs the four-argument Code for each emission of the three-argument Code, one
        // after another, keeping their order.
        return Code(Code(list, jsonObject, maxAge).concatMap(new Func1() {
            @Override
            public final Object call(Object obj) {
                return of.this.Code(list, name, jsonObject, bmobCallback);
            }
        }), new of$2(this, clazz, bmobCallback));
    }

    @Override
    public final BmobQuery.CachePolicy V() {
        return BmobQuery.CachePolicy.CACHE_THEN_NETWORK;
    }

    @Override
    public final boolean Code() {
        return true;
    }
}
