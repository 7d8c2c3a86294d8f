/*
 * Drives the kids' onboarding pager inside the started TalnolorApp. It enters an emergency
 * contact, takes a camera photo as the avatar, and checks the home-place page's touch size and its
 * icon chooser. A second test taps Next twice before the pager moves and expects only one step.
 * openOnboarding starts the activity through the Shown.App rule, switches to the onboarding stack
 * by intent and grants fine location. The helpers page, tapOn and avatar then find views by
 * question text, by clickability and by id.
 */
package de.talnolor.planner.kidsapp.onboarding;

import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.top;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.main.TalnolorApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KidsOnboardingTest {

    /**
     * Starts the activity under test; openOnboarding goes through it.
     */
    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void theOnboardingTakesTheContactThenAPhotoAsAvatar() throws Exception {
        OnboardingFragment onboarding = openOnboarding();
        TalnolorApp app = (TalnolorApp) onboarding.getActivity();
        assertTrue(tap(onboarding.getView(), "Next"));
        // The pager moves asynchronously, so the test waits for the index before reading the next
        // page's texts.
        waitFor(() -> onboarding.pager.getCurrentItem() == 1);
        // the contact's page says whom it asks for
        assertTrue(texts(onboarding.getView()).toString(), texts(onboarding.getView()).contains("Who should get your message when you need help?"));
        ((EditText) view(onboarding.getView(), R.id.emergency_contact_input_name)).setText("Mum");
        ((EditText) view(onboarding.getView(), R.id.emergency_contact_input_phonenumber)).setText("+49 170 1234");
        // Typing does not tap anything by itself, so the test waits until the Next button reports
        // enabled before tapping it.
        waitFor(() -> view(onboarding.getView(), R.id.button_next_item).isEnabled());
        assertTrue(tap(onboarding.getView(), "Next"));
        waitFor(() -> onboarding.pager.getCurrentItem() == 2);
        assertTrue(texts(onboarding.getView()).contains("Choose your figure"));

        // a camera app answers the photo request
        ComponentName camera = new ComponentName("camera.app", "camera.app.Camera");
        // This registers an activity that answers image capture in the default category. The app's
        // capture intent then resolves to it, and the request is started rather than refused.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        view(onboarding.getView(), R.id.avatar_picture_container).performClick();
        // The photo option shows on top of the activity, so it is looked for through top(app), and
        // the tap is retried until it succeeds.
        waitFor(() -> tap(top(app), "Take a photo"));
        ShadowActivity.IntentForResult photo = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        // The capture intent must name an output file through the app's file provider, not ask for
        // a thumbnail in the result.
        assertTrue(photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://de.talnolor.android.arriva.haf_fileprovider/"));
        // A 200 by 200 JPEG at quality 90 is written into sharedCache under the cache directory
        // before RESULT_OK is delivered. This gives the app a photo file to read when it handles
        // the result.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "sharedCache/camera_import.jpg"))) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent; the app has to take the photo from the output it
        // asked for.
        shadowOf(app).receiveResult(photo.intent, Activity.RESULT_OK, null);
        // The photo counts as applied once the avatar view's drawable is a BitmapDrawable.
        waitFor(() -> avatar(onboarding).getDrawable() instanceof BitmapDrawable);
        assertTrue(avatar(onboarding).getDrawable() instanceof BitmapDrawable);

        // the home page: a tap on the place's picture offers the pictures to choose from
        assertTrue(tap(onboarding.getView(), "Next"));
        waitFor(() -> onboarding.pager.getCurrentItem() == 3);
        // its place field, which opens the place input, is a finger high
        View home = page(onboarding, "Where do you live?");
        View place = home.findViewById(R.id.button_takemethere_location);
        // The 48 dp minimum is converted to pixels with the display density. On failure, the
        // message shows the measured height.
        assertTrue(place.getHeight() + " px", place.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
        // The icon may not take taps itself, so tapOn walks up to the nearest clickable ancestor.
        assertTrue(tapOn(home.findViewById(R.id.kidsapp_avatar_icon)));
        waitFor(() -> texts(top(app)).contains("Choose icon"));
        // The chooser has to offer all three entries at once; on failure, the message lists what
        // was shown.
        assertTrue(texts(top(app)).toString(), texts(top(app)).containsAll(List.of("Choose icon", "Take photo", "Choose photo")));
    }

    @Test
    public void nextTappedTwiceAtOnceGoesOnOnePage() throws Exception {
        OnboardingFragment onboarding = openOnboarding();
        // the second tap comes before the pager has moved
        assertTrue(tap(onboarding.getView(), "Next"));
        // Both taps run before waitFor lets the pager move, so landing on page 1, not 2, shows
        // that the second tap was dropped.
        assertTrue(tap(onboarding.getView(), "Next"));
        waitFor(() -> onboarding.pager.getCurrentItem() == 1);
        assertTrue(texts(onboarding.getView()).toString(), texts(onboarding.getView()).contains("Who should get your message when you need help?"));
    }

    /** The kids' onboarding opened from the started app, with the position allowed. */
    private OnboardingFragment openOnboarding() throws InterruptedException {
        ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
        TalnolorApp app = controller.get();
        // newIntent delivers the stack switch to the running activity instead of starting a new
        // one.
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "kidsapp_onboarding"));
        waitFor(() -> app.getCurrentScreen() instanceof OnboardingFragment);
        OnboardingFragment onboarding = (OnboardingFragment) app.getCurrentScreen();

        // The fine location permission is granted before the fragment is handed back, so the pages
        // that follow find it allowed.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return onboarding;
    }

    /** The page (the part holding the place's picture) that asks the question. */
    private static View page(OnboardingFragment onboarding, String question) {
        for (TextView text : views(onboarding.getView(), TextView.class)) {
            // Starting from the label, the page is the first ancestor that also holds
            // kidsapp_avatar_icon. The loop body only runs for the label whose text equals the
            // question.
            View page = text;
            while (question.contentEquals(text.getText()) && page.findViewById(R.id.kidsapp_avatar_icon) == null) page = (View) page.getParent();
            if (question.contentEquals(text.getText())) return page;
        }
        // Reached when no TextView's text equals the question.
        throw new AssertionError("no page asks " + question);
    }

    /** A tap on the view: the view, or the nearest around it, that takes taps takes it (false if none does). */
    private static boolean tapOn(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // Returns false when the walk reached the top without finding a clickable view; otherwise
        // it returns performClick's result.
        return view.isClickable() && view.performClick();
    }

    /**
     * Returns the first ImageView with the kidsapp_avatar_icon id under the fragment's view, or
     * null if there is none.
     */
    private static ImageView avatar(OnboardingFragment onboarding) {
        for (ImageView view : views(onboarding.getView(), ImageView.class)) {
            if (view.getId() == R.id.kidsapp_avatar_icon) return view;
        }
        return null;
    }
}
