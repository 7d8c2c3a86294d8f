package de.talnolor.ui.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the views of an {@link ExpandView}: a header (may be null), views that always show and views that show
 * only while expanded.
 */
public interface ExpandContentProvider {

    ViewGroup createHeader(ViewGroup viewContainer);

    List<View> createPermanentViews(ViewGroup viewContainer);

    List<View> createExpandableViews(ViewGroup viewContainer);
}
