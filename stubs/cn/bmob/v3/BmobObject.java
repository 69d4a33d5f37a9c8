/*
 * Stand-in for the Bmob SDK's row class (the SDK is not served): save stores the subclass's fields as a row
 * of the table named after the subclass, with objectId, createdAt and updatedAt set by the store, and feeds
 * the row to that table's real-time subscribers.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class BmobObject {

    public void save(SaveListener<String> listener) {
        String table = getClass().getSimpleName();
        String objectId = UUID.randomUUID().toString().substring(0, 10);
        JSONObject row = new JSONObject();
        try {
            for (Class<?> c = getClass(); c != BmobObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        row.putOpt(field.getName(), field.get(this));
                    }
                }
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            row.put("objectId", objectId).put("createdAt", now).put("updatedAt", now);
        } catch (Exception e) {
            Bmob.post(() -> listener.done(null, new BmobException(e.toString())));
            return;
        }
        Bmob.table(table).add(row);
        BmobRealTimeData.feed(table, row);
        Bmob.post(() -> listener.done(objectId, null));
    }
}
