/*
 * Onboarding page for editing one take-me-there destination, either the home entry or a favorite.
 * The page model is built lazily from the favorite in slot 0 (home) or slot 1 (favorite), or from
 * a fresh template when that slot is empty, and it receives texts for its type. createView
 * inflates a data-binding layout once and binds the model and the actions. onNext stores the next
 * step so that TakeMeThereActions can run it when the editor closes.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenTakemethereItemEditOnboardingBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.takemethere.FavoriteManager;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.nav.Screen;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereEditActions;
import de.talnolor.utils.TakeMeThereIconProvider;

public class TakeMeThereOnboardingPage extends OnboardingPage
{
	@NonNull
	private final AppContext appContext;
	@NonNull
	private final Screen lifecycleOwner;
	@NonNull
	private final TakeMeThereType pageType;
	private TakeMeThereOnboardingPageViewModel pageModel;
	private TakeMeThereEditActions actions;
	private View pageView;
	/**
	 * Set by onNext and run by TakeMeThereActions.closeEditor.
	 */
	Runnable nextAction;

	TakeMeThereOnboardingPage(@NonNull AppContext appContext, @NonNull Screen lifecycleOwner, @NonNull TakeMeThereType pageType) {
		super(appContext.getContext());
		this.appContext = appContext;
		this.lifecycleOwner = lifecycleOwner;
		this.pageType = pageType;
	}

	@Override
	public OnboardingPageCompletion getPageModel() {
		// This can be called before createView, and both paths go through ensurePageModel, so they
		// share one model.
		ensurePageModel();
		return pageModel;
	}

	private void ensurePageModel() {
		if (pageModel == null) {
			// Example: with a single stored favorite, HOME uses slot 0 and edits that item, while
			// FAVORITE finds 1 >= size 1 and edits a new template.
			int pageIndex = pageType == TakeMeThereType.HOME ? 0 : 1;
			FavoriteManager manager = FavoriteManager.getInstance();
			TakeMeThereItem item = pageIndex < manager.size() ? manager.get(pageIndex) : createItem(pageIndex);
			pageModel = new TakeMeThereOnboardingPageViewModel(context, item);
			pageModel.setPageDescription(new SpannableString(context.getString(
					pageType == TakeMeThereType.HOME ? R.string.haf_kids_onboarding_home_page_description : R.string.haf_kids_onboarding_favorite_page_text)));
			pageModel.setNameHint(new SpannableString(context.getString(
					pageType == TakeMeThereType.HOME ? R.string.haf_kids_onboarding_home_page_name_hint : R.string.haf_kids_onboarding_favorite_page_name_hint)));
			pageModel.setLocationHint(new SpannableString(context.getString(
					pageType == TakeMeThereType.HOME ? R.string.haf_kids_onboarding_home_page_location_hint : R.string.haf_kids_onboarding_favorite_page_location_hint)));
		}
	}

	private TakeMeThereItem createItem(int index) {
		TakeMeThereItem item = new TakeMeThereIconProvider(context).getTemplate(index);
		// The template's name is cleared, so the user starts with an empty name.
		item.setName("");
		return item;
	}

	@Override
	public View createView(ViewGroup parent) {
		if (pageView == null) {
			HafScreenTakemethereItemEditOnboardingBinding binding = HafScreenTakemethereItemEditOnboardingBinding.inflate(LayoutInflater.from(context), parent, false);
			ensurePageModel();
			// The actions take the page model, so ensurePageModel must run first.
			createActions();
			binding.setModel(pageModel);
			binding.setActions(actions);
			pageView = binding.getRoot();
		}
		return pageView;
	}

	private void createActions() {
		actions = new TakeMeThereActions(this, appContext, pageModel, lifecycleOwner, null);
	}

	@Override
	public void onNext(@NonNull Runnable next) {
		nextAction = next;
		// createView must have run, since pageModel and actions are set there. Unchanged input
		// skips saving and advances through closeEditor; changed input goes through onSaveClick,
		// and advancing then depends on that save path reaching closeEditor.
		if (!pageModel.isChanged()) {
			actions.closeEditor();
		} else {
			actions.onSaveClick(null);
		}
	}
}
