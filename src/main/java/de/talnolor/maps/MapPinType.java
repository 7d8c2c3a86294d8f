/*
 * Lists the kinds of pin, each tied to two dimension resources that hold a horizontal and a
 * vertical offset ratio. The getters read these resources through the given Context on every call,
 * so they need no cached value.
 */
package de.talnolor.maps;

import android.content.Context;
import android.util.TypedValue;

import de.talnolor.android.arriva.R;

public enum MapPinType {
    START(R.dimen.START_X, R.dimen.START_Y),
    DESTINATION(R.dimen.DESTINATION_X, R.dimen.DESTINATION_Y),
    STOPOVER(R.dimen.STOPOVER_X, R.dimen.STOPOVER_Y),
    CHANGE(R.dimen.CHANGE_X, R.dimen.CHANGE_Y),
    NORMAL(R.dimen.NORMAL_X, R.dimen.NORMAL_Y),
    /**
     * DEACTIVATED reuses NORMAL's resources, so both kinds report the same offsets.
     */
    DEACTIVATED(R.dimen.NORMAL_X, R.dimen.NORMAL_Y),
    BUBBLE(R.dimen.BUBBLE_X, R.dimen.BUBBLE_Y),
    TRAFFIC(R.dimen.TRAFFIC_X, R.dimen.TRAFFIC_Y);

    private int offsetX;
    private int offsetY;

    MapPinType(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public float getOffsetX(Context context) {
        return readRatio(context, offsetX);
    }

    public float getOffsetY(Context context) {
        return readRatio(context, offsetY);
    }

    // reads a ratio resource, falling back to 0.5 outside of [0, 1]
    private float readRatio(Context context, int valueId) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves resource references, so the final value is read as a float rather
        // than the reference itself.
        context.getResources().getValue(valueId, typedValue, true);
        float ratio = typedValue.getFloat();
        return (0.0f <= ratio && ratio <= 1.0f) ? ratio : 0.5f;
    }
}
