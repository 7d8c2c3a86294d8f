package de.talnolor.app;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test helper (named in robolectric.properties): Robolectric's own shadow of a list filter publishes the results
 * on the thread that asks for them, where Android publishes them on the main thread. This one filters at once,
 * as Robolectric's does, and hands the results to the main thread.
 */
@Implements(Filter.class)
public class AndroidFilter {

    @RealObject
    private Filter real;

    @Implementation
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void filter(CharSequence constraint, Filter.FilterListener listener) throws ClassNotFoundException {
        Class results = Class.forName("android.widget.Filter$FilterResults");
        Object found = ReflectionHelpers.callInstanceMethod(real, "performFiltering", ClassParameter.from(CharSequence.class, constraint));
        new Handler(Looper.getMainLooper()).post(() -> {
            ReflectionHelpers.callInstanceMethod(real, "publishResults", ClassParameter.from(CharSequence.class, constraint),
                    ClassParameter.from(results, found));
            if (listener != null) {
                listener.onFilterComplete(found == null ? -1 : ReflectionHelpers.<Integer>getField(found, "count"));
            }
        });
    }
}
