/*
 * Supplies icon and color from a ProductStyle for rows that belong to one product. The marker and
 * both line colors are the same single color, which neighbouring stop rows pick up through their
 * links.
 */
package de.talnolor.planner.details;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.utils.ProductStyle;

abstract class ResourceProvidingViewModel extends PerlHoldingViewModel {

    @NonNull
    private ProductStyle resources;

    ResourceProvidingViewModel(@NonNull ProductStyle resources) {
        this.resources = resources;
    }

    public Drawable getIconDrawable() {
        return resources.getIcon();
    }

    @Override
    public int getMarkerColor() {
        return resources.getColor();
    }

    @Override
    public int getUpperPerlColor() {
        return resources.getColor();
    }

    @Override
    public int getLowerPerlColor() {
        return resources.getColor();
    }

}
