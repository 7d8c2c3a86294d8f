/*
 * Checks that OnboardingViewModel's button states follow the page index over a three-page list,
 * and that an index past the end is ignored. value reads a LiveData by observing it forever,
 * draining the main looper so that pending posts land, and then removing the observer. buttons
 * joins the four flags into one string, so a single assertion covers all of them.
 */
package de.talnolor.planner.kidsapp.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Looper;

import de.talnolor.android.arriva.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingViewModelTest {

	private static <T> T value(LiveData<T> data) {
		// An empty observer keeps the LiveData active while it is read, since derived LiveData
		// only updates while it is observed.
		Observer<T> observer = value -> { };
		data.observeForever(observer);
		// Runs the posted work on the main looper, so getValue sees the latest value.
		shadowOf(Looper.getMainLooper()).idle();
		T value = data.getValue();
		data.removeObserver(observer);
		return value;
	}

	private String buttons(OnboardingViewModel model) {
		return "back=" + value(model.getBackEnabled()) + " next=" + value(model.getForwardEnabled())
				+ " done=" + value(model.getDoneVisible()) + " complete=" + value(model.getPageComplete());
	}

	@Test
	public void buttonsFollowThePageAndOutOfRangePagesAreIgnored() {
		Context context = RuntimeEnvironment.getApplication();
		int layout = R.layout.haf_view_kidsapp_onboarding_page_done;
		OnboardingViewModel model = new OnboardingViewModel(Arrays.<OnboardingPage>asList(
				new LayoutOnboardingPage(context, layout), new LayoutOnboardingPage(context, layout),
				new LayoutOnboardingPage(context, layout)));

		// On the first of three pages: back is off, next is on, done is hidden and the page counts
		// as complete.
		assertEquals("back=false next=true done=false complete=true", buttons(model));

		model.setPageIndex(2);
		// Index 2 is the last of three pages: next turns off, done shows, and complete turns
		// false.
		assertEquals("back=true next=false done=true complete=false", buttons(model));

		// Index 3 is one past the last page, so the index stays at 2.
		model.setPageIndex(3);
		assertEquals(Integer.valueOf(2), value(model.getPageIndex()));
	}
}
