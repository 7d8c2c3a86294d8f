/*
 * Holds a context from which the planner's avatar model is built over its stored data.
 */
package de.talnolor.planner;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.planner.kidsapp.avatar.AvatarRepository;
import de.talnolor.planner.kidsapp.avatar.AvatarStore;
import de.talnolor.planner.kidsapp.avatar.KidsAppAvatarViewModel;

/**
 * Gives the planner's models the stored data they start from.
 */
public class NavigateScreenCallbacks {

    private final Context context;

    public NavigateScreenCallbacks(@NonNull Context context) {
        this.context = context;
    }

    KidsAppAvatarViewModel createAvatarModel() {
        AvatarRepository repository = new AvatarRepository(context);
        // One repository instance is passed both to the new store and directly to the model, so
        // both work on the same stored data.
        return new KidsAppAvatarViewModel(new AvatarStore(repository), repository);
    }
}
