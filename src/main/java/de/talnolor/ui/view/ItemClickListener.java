package de.talnolor.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on an item of a {@link CustomListView}.
 */
public interface ItemClickListener {

    void onItemClick(ViewGroup parent, View view, int position);
}
