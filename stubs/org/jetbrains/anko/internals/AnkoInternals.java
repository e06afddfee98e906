// Stand-in for the Kotlin helper library's intent helpers (not served by Maven Central): start an
// activity or a service with the pairs as extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> cls, Pair<String, ?>[] params) {
        Intent intent = intent(ctx, cls, params);
        // Adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context, which Anko's own helper does not
        // add.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void internalStartService(Context ctx, Class<? extends Service> cls, Pair<String, ?>[] params) {
        ctx.startService(intent(ctx, cls, params));
    }

    private static Intent intent(Context ctx, Class<?> cls, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, cls);
        for (Pair<String, ?> p : params) {
            String key = p.getFirst();
            Object v = p.getSecond();
            // Parcelable values such as Bundle that are not Serializable throw
            // IllegalArgumentException here, while Anko accepts them.
            if (v instanceof String) intent.putExtra(key, (String) v);
            else if (v instanceof Integer) intent.putExtra(key, (Integer) v);
            else if (v instanceof Long) intent.putExtra(key, (Long) v);
            else if (v instanceof Boolean) intent.putExtra(key, (Boolean) v);
            else if (v == null || v instanceof Serializable) intent.putExtra(key, (Serializable) v);
            else throw new IllegalArgumentException("Unsupported extra type for " + key);
        }
        return intent;
    }
}
