/*
 * Screen that hosts the onboarding flow. The constructor builds the fixed page list, then creates
 * a view model and a pager adapter over that same list, and installs the back handler.
 * onCreateView later wires the pager, the page indicator and the buttons. Navigation runs one way:
 * buttons and the back press call viewModel.setPageIndex, and PageIndexObserver moves the pager,
 * whose swiping is disabled. Button visibility and the next button's enabled state follow the view
 * model's LiveData.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.OnboardingCallback;
import de.talnolor.emergencycontact.ContactPhotoController;
import de.talnolor.emergencycontact.EmergencyContactViewModel;
import de.talnolor.nav.BaseScreen;
import de.talnolor.ui.view.CirclePageIndicator;
import de.talnolor.ui.view.DisableableViewPager;

import java.util.ArrayList;
import java.util.List;

public class OnboardingFragment extends BaseScreen
{
	/**
	 * Package-visible because the listeners and observers read its current item; it stays null
	 * until onCreateView runs.
	 */
	DisableableViewPager pager;
	private View closeButton;
	private View nextButton;
	private View previousButton;

	@Nullable
	final OnboardingCallback callback;
	@NonNull
	final List<OnboardingPage> pages = new ArrayList<>();
	@NonNull
	final OnboardingViewModel viewModel;

	OnboardingPagerAdapter adapter;

	public OnboardingFragment(AppContext appContext, @Nullable OnboardingCallback callback) {
		super(appContext);
		this.callback = callback;
		// The pages must exist before the view model, because its constructor selects page 0 and
		// reads that page's completion model.
		createPages();
		viewModel = new OnboardingViewModel(pages);
		adapter = new OnboardingPagerAdapter(pages);
		setScreenEventListener(new OnboardingBackPressHandler(this));
	}

	private void createPages() {
		// This order defines the flow: permission, contact, avatar, home, favorite, then the done
		// page. The done page, being last, gets no completion source in the view model.
		pages.add(new LocationPermissionOnboardingPage(appContext));
		pages.add(createContactsPage());
		pages.add(new AvatarOnboardingPage(appContext, this));
		pages.add(new TakeMeThereOnboardingPage(appContext, this, TakeMeThereType.HOME));
		pages.add(new TakeMeThereOnboardingPage(appContext, this, TakeMeThereType.FAVORITE));
		pages.add(new LayoutOnboardingPage(getContext(), R.layout.haf_view_kidsapp_onboarding_page_done));
	}

	private OnboardingPage createContactsPage() {
		EmergencyContactViewModel model = new EmergencyContactViewModel(getContext());
		ContactPhotoController actions = new ContactPhotoController(appContext, model);
		return new EmergencyContactOnboardingPage(getContext(), this, model, actions);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.haf_screen_kids_app_onboarding, container, false);
		pager = view.findViewById(R.id.navigation_swipe);

		previousButton = view.findViewById(R.id.button_previous_item);
		nextButton = view.findViewById(R.id.button_next_item);
		closeButton = view.findViewById(R.id.button_close);

		// With swiping off, page changes reach the pager only through setCurrentItemIgnoreDisabled
		// in PageIndexObserver.
		pager.setPagingEnabled(false);
		pager.setAdapter(adapter);
		CirclePageIndicator pageIndicator = view.findViewById(R.id.navigation_page_indicator);
		pageIndicator.setViewPager(pager);

		bindButtons();
		observeState();

		return view;
	}

	@Override
	public boolean isToolbarHidden() {
		return true;
	}

	@Override
	public boolean hasMenu() {
		return false;
	}

	@Override
	public boolean allowsUp() {
		return true;
	}

	private void bindButtons() {
		previousButton.setOnClickListener(new PreviousClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	private void observeState() {
		bindVisibility(previousButton, viewModel.getBackEnabled());
		bindVisibleOrGone(nextButton, viewModel.getForwardEnabled());
		bindVisibleOrGone(closeButton, viewModel.getDoneVisible());

		// The next button's enabled state follows pageComplete, which tracks the current page's
		// input and is forced to false on the last page.
		bindEnabled(nextButton, viewModel.getPageComplete());
		// LiveData delivers its latest value once the screen is active, so a recreated view also
		// jumps to the stored index.
		viewModel.getPageIndex().observe(this, new PageIndexObserver(this));
	}
}
