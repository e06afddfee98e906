// Stand-in for the ORM library's model base (not served by Maven Central): save() inserts the model's
// fields and sets its id field.
package org.litepal.crud;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        long id = LitePal.insert(this);
        try {
            for (Field f : LitePal.fields(getClass())) {
                if (!f.getName().equals("id")) continue;
                if (f.getType() == int.class || f.getType() == Integer.class) f.set(this, (int) id);
                else f.set(this, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Always true here, and a failed insert throws, unlike LitePal, whose save() returns false
        // on failure.
        return true;
    }
}
