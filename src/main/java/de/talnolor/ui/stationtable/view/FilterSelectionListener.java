package de.talnolor.ui.stationtable.view;

/**
 * Told when the selected products of a {@link FilterOptions} change.
 */
public interface FilterSelectionListener {

    void onProductsSelected(int products);
}
