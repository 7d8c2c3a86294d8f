/*
 * Groups the models of one planner flow so screens sharing a Planner see the same instances. Four
 * models are created along with the Planner itself; the request model wraps what the ScreenFactory
 * creates and the avatar model comes from NavigateScreenCallbacks, both built once in the
 * constructor.
 */
package de.talnolor.planner;

import android.support.annotation.NonNull;

import de.talnolor.planner.details.ConnectionDetailsRepository;
import de.talnolor.planner.kidsapp.avatar.KidsAppAvatarViewModel;
import de.talnolor.planner.navigate.viewmodels.NavigateViewModel;
import de.talnolor.planner.overview.OverviewViewModel;
import de.talnolor.planner.request.RequestViewModel;
import de.talnolor.planner.request.waehlscheibe.DialViewModel;

/**
 * The models of one planner flow (dial, request, overview, details, navigation, avatar). The
 * screens of the flow share one instance, so each sees what the others changed.
 */
public class Planner {

    private final RequestViewModel requestModel;

    private final OverviewViewModel overviewModel = new OverviewViewModel();

    private final ConnectionDetailsRepository detailsModel = new ConnectionDetailsRepository();

    private final NavigateViewModel navigateModel = new NavigateViewModel();

    private final DialViewModel dialModel = new DialViewModel();

    private final KidsAppAvatarViewModel avatarModel;

    public Planner(@NonNull ScreenFactory screens, @NonNull NavigateScreenCallbacks stores) {
        // createRequest is called once per Planner, so every screen gets the same request model.
        this.requestModel = new RequestViewModel(screens.createRequest());
        this.avatarModel = stores.createAvatarModel();
    }

    public RequestViewModel getRequestModel() {
        return requestModel;
    }

    public OverviewViewModel getOverviewModel() {
        return overviewModel;
    }

    public ConnectionDetailsRepository getDetailsModel() {
        return detailsModel;
    }

    public NavigateViewModel getNavigateModel() {
        return navigateModel;
    }

    public DialViewModel getDialModel() {
        return dialModel;
    }

    public KidsAppAvatarViewModel getAvatarModel() {
        return avatarModel;
    }
}
