/*
 * Refreshes a LocationHeadlineView's children from its current location, and does nothing while no
 * location is set. It shows or hides the message and icon lists, sets the name, icon and favorite
 * state, and widens the favorite button's touch area. It ends by scheduling the content
 * description, after the favorite view has been given the location.
 */
package de.talnolor.ui.location.view;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.LocationIcon;
import de.talnolor.utils.ViewUtils;

class HeadlineUpdater implements Runnable {
    final LocationHeadlineView view;

    HeadlineUpdater(LocationHeadlineView headline) {
        view = headline;
    }

    @Override
    public void run() {
        if (view.location != null) {
            // A list is visible only if its adapter exists and holds items, so a null adapter or a
            // count of 0 hides it.
            ViewUtils.setVisible(view.messageList, view.messageAdapter != null
                    && view.messageAdapter.getCount() > 0);
            ViewUtils.setVisible(view.iconList, view.iconAdapter != null
                    && view.iconAdapter.getCount() > 0);
            ViewUtils.setText((TextView) view.nameView, (CharSequence) view.location.getName());
            ViewUtils.setVisible(view.iconView, view.showIcon);
            view.favoriteView.setShowFavorite(view.showFavorite);
            // The dimension is read as whole pixels and used as the amount by which the favorite
            // button's touch area is extended inside favoriteView.
            int clickRadiusExtension = view.getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
            ViewUtils.expandTouchArea(view.favoriteView.getFavoriteButton(), view.favoriteView, clickRadiusExtension);
            if (view.iconView != null) {
                // location type 1 is shown with the stop icon
                Drawable drawable = view.location.getType() == 1 ? ContextCompat.getDrawable(view.getContext(), R.drawable.haf_loc_halt) : new LocationIcon(view.getContext(), view.location).getDrawable();
                view.iconView.setImageDrawable(drawable);
            }
            view.favoriteView.setLocation(view.location);
            view.updateContentDescription();
        }
    }
}
