package de.talnolor.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import de.talnolor.ui.dialog.DialogStyler;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.DisplayFormatter;

/**
 * Handles a {@link ComplexButton} that opens a selection dialog and shows
 * the selected value as its summary. Subclass to customize.
 */
public abstract class SelectionButtonController
        implements View.OnClickListener, ExpandableControl {
    private final ComplexButton button;
    /**
     * These fields are package-visible so SelectionDialogListener can map a tapped index to a
     * value.
     */
    final int valuesResId;
    final Context context;
    private final int itemsResId;
    private final int titleResId;

    /**
     * Registers itself as the button's click listener. The items and values arrays must be
     * parallel: label i belongs to value i.
     */
    public SelectionButtonController(@NonNull Context context,
                                     @NonNull ComplexButton button,
                                     int itemsResId, int valuesResId, int titleResId) {
        this.context = context;
        this.itemsResId = itemsResId;
        this.valuesResId = valuesResId;
        this.titleResId = titleResId;
        this.button = button;
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(context);
        dialogBuilder.setTitle(titleResId)
                .setItems(itemsResId, new SelectionDialogListener(this));
        // testOverride selects the DialogStyler dialog. Otherwise a plain AlertDialog is used.
        Dialog dialog = de.talnolor.utils.AndroidUtils.testOverride
                ? DialogStyler.style(dialogBuilder, titleResId)
                : dialogBuilder.create();
        dialog.show();
    }

    /**
     * Write getValue() text to button.
     */
    @Override
    public void updateSummary() {
        // Finds the label whose position in the values array matches getValue().
        String summaryText = DisplayFormatter.lookupValueText(getValue(),
                context.getResources().getStringArray(itemsResId),
                context.getResources().getIntArray(valuesResId)
        );
        button.setSummaryText(summaryText);
    }

    /**
     * Reads the stored value via readValue() and updates the UI.
     */
    @Override
    public void refresh() {
        // The stored value goes into the UI model first, so that updateSummary reads the new
        // value.
        setValue(readValue());
        updateSummary();
    }

    @Override
    public boolean isSelectable() {
        // This control can always be selected.
        return true;
    }

    /**
     * @return The currently shown value as stored in the UI model
     */
    protected abstract int getValue();

    /**
     * Sets the value in UI model.
     */
    protected abstract void setValue(int value);

    /**
     * @return The stored value to be shown
     */
    protected abstract int readValue();


}
