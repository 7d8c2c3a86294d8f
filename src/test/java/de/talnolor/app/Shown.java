package de.talnolor.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: what a user sees of a view tree (shown views only), and taps on it.
 */
public final class Shown {

    private Shown() {
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The shown views of the type, in layout order. */
    public static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (view == null || !view.isShown()) {
            return found;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** Taps the shown view with the text (or the tappable view or list row around it); false if none shows it. */
    public static boolean tap(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    if (target.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) target.getParent();
                        int position = list.getPositionForView(target);
                        return list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    }
                    target = (View) target.getParent();
                }
                return target.performClick();
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (at most five seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
