package de.talnolor.ui.stationtable.view;

/**
 * A changed product selection filters the board's rows and updates the menu.
 */
class FilterChangeListener implements FilterSelectionListener {

    final StationTableResultView fragment;

    FilterChangeListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductsSelected(int products) {
        fragment.selectedProducts = products;
        fragment.adapter.setProductFilter(products);
        fragment.groupedAdapter.setProductFilter(products);
        fragment.updateFilterAndMenu();
    }
}
