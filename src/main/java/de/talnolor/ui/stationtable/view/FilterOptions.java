package de.talnolor.ui.stationtable.view;

/**
 * A product filter of the station board: which products it offers and which are selected (bit masks).
 */
public interface FilterOptions {

    void setSelectionListener(FilterSelectionListener listener);

    /** Offers the groups of the product group list prodGroupsRes that have a product in products. */
    void setAvailableProducts(int products, int prodGroupsRes);

    void setSelectedProducts(int products);

    int getSelectedProducts();

    void setFilterVisibility(int visibility);
}
