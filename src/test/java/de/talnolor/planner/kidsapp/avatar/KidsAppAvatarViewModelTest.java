/*
 * Checks the avatar choice flow of KidsAppAvatarViewModel. A pending choice differs from the saved
 * one until it is reverted or saved, and a saved choice is seen by a freshly built model. newModel
 * wires the view model to an AvatarStore and an AvatarRepository built over the app's context.
 */
package de.talnolor.planner.kidsapp.avatar;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import de.talnolor.storage.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KidsAppAvatarViewModelTest {

	private KidsAppAvatarViewModel newModel() {
		Context context = RuntimeEnvironment.getApplication();
		// PreferenceManager is initialised before the repository is created from the same context.
		PreferenceManager.init(context);
		AvatarRepository repository = new AvatarRepository(context);
		return new KidsAppAvatarViewModel(new AvatarStore(repository), repository);
	}

	@Test
	public void savedChoiceIsKeptAndAnUnsavedOneCanBeReverted() {
		KidsAppAvatarViewModel model = newModel();
		Avatar first = model.getAvatars().getValue().get(0);
		Avatar second = model.getAvatars().getValue().get(1);
		// With nothing chosen yet, the pending avatar starts as the first entry of the list.
		assertEquals(first.getName(), model.getPendingAvatar().getValue().getName());

		model.selectAvatar(second);
		assertEquals(true, model.getHasChanges().getValue());
		model.revertSelection();
		assertEquals(first.getName(), model.getPendingAvatar().getValue().getName());
		assertEquals(false, model.getHasChanges().getValue());

		model.selectAvatar(second);
		model.saveSelection();
		assertEquals(false, model.getHasChanges().getValue());
		// A second model built from scratch reads the saved avatar back, which shows the choice
		// outlived the first model.
		assertEquals(second.getName(), newModel().getSavedAvatar().getValue().getName());
	}
}
