package de.talnolor.app;

import de.talnolor.data.Location;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;

/**
 * The user's profile: the chosen sort order and connection group, whether onboarding is done,
 * and whether searches run offline. Choices are stored in the preference store "profile".
 */
public class ProfileManager {

    private static final ProfileManager instance = new ProfileManager();

    private ConnectionSortMode sortMode;
    private String selectedGroupId;

    public static ProfileManager getInstance() {
        return instance;
    }

    private PreferenceStore store() {
        return PreferenceManager.getStore("profile");
    }

    public boolean isOfflineMode() {
        return AppSettings.getInstance().getConnectionMode() == ConnectionMode.OFFLINE;
    }

    public boolean isOnboardingDone() {
        return "1".equals(store().get("onboardingdone"));
    }

    public void setOnboardingDone() {
        store().put("onboardingdone", "1");
    }

    /**
     * The home location of the profile. This build keeps none.
     */
    public Location getLocation() {
        return null;
    }

    /**
     * Reads the stored sort order; without one, the first of the configured orders.
     */
    public void loadSortMode() {
        String stored = store().get("sortmode");
        ConnectionSortMode[] modes = AppSettings.getInstance().getSortModes();
        sortMode = stored != null ? ConnectionSortMode.valueOf(stored) : modes.length > 0 ? modes[0] : null;
    }

    public ConnectionSortMode getSortMode() {
        return sortMode;
    }

    public void setSortMode(ConnectionSortMode mode) {
        sortMode = mode;
        store().put("sortmode", mode.name());
    }

    public void loadSelectedGroup() {
        selectedGroupId = store().get("connectiongroup");
    }

    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    public void setSelectedGroupId(String id) {
        selectedGroupId = id;
        store().put("connectiongroup", id);
    }
}
