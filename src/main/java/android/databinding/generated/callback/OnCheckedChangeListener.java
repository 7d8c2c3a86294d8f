package android.databinding.generated.callback;

import android.widget.CompoundButton;

/** Checked-change listener of a binding: hands the change to the binding with the id of the button it is set on. */
public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final Listener listener;
    private final int sourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener._internalCallbackOnCheckedChanged(sourceId, button, checked);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }
}
