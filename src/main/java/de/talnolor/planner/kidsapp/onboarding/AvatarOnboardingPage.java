/*
 * Onboarding page for picking an avatar. The constructor builds a repository, a store, a view
 * model and an image controller around one shared repository. createView inflates the layout,
 * attaches a click listener to the picture container and binds the icon drawable to the view
 * model's icon data. onNext saves the selection before moving on. The view model also serves as
 * the page's completion model. Unlike the other pages, createView inflates a fresh view on every
 * call.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.planner.kidsapp.avatar.AvatarImageController;
import de.talnolor.planner.kidsapp.avatar.AvatarRepository;
import de.talnolor.planner.kidsapp.avatar.AvatarStore;
import de.talnolor.planner.kidsapp.avatar.KidsAppAvatarViewModel;
import de.talnolor.utils.binding.BindingAdapters;

public class AvatarOnboardingPage extends OnboardingPage
{
	private ImageView iconView;
	/**
	 * Lifecycle owner for the icon drawable binding, so the binding follows the hosting screen's
	 * lifecycle.
	 */
	Screen lifecycleOwner;
	private KidsAppAvatarViewModel avatarModel;
	AvatarImageController avatarController;
	private FrameLayout pictureContainer;

	AvatarOnboardingPage(AppContext appContext, Screen lifecycleOwner) {
		super(appContext.getContext());
		this.lifecycleOwner = lifecycleOwner;
		AvatarRepository repository = new AvatarRepository(context);
		avatarModel = new KidsAppAvatarViewModel(new AvatarStore(repository), repository);
		avatarController = new AvatarImageController(appContext, avatarModel);
	}

	@Override
	public OnboardingPageCompletion getPageModel() {
		return avatarModel;
	}

	@Override
	public View createView(ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.haf_view_kidsapp_onboarding_avatar, parent, false);
		pictureContainer = view.findViewById(R.id.avatar_picture_container);
		iconView = view.findViewById(R.id.kidsapp_avatar_icon);
		bindClickListener();
		bindAvatarIcon();

		return view;
	}

	@Override
	public void onNext(@NonNull Runnable next) {
		// The selection is saved first and next then runs unconditionally, so no completion check
		// happens here.
		avatarModel.saveSelection();
		next.run();
	}

	private void bindAvatarIcon() {
		BindingAdapters.bindDrawable(lifecycleOwner, iconView, avatarModel.getIcon());
	}

	private void bindClickListener() {
		// The guard lets a layout without a picture container inflate without a null dereference.
		if (pictureContainer != null) {
			pictureContainer.setOnClickListener(new AvatarClickListener(this));
		}
	}
}
