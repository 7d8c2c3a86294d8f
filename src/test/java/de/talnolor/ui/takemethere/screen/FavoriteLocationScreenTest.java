/*
 * Robolectric tests of favourite places, run through the app's real screens. Places are created
 * from the drawer's "Take me there", the kids' dial, the Favourites strip and the place editor.
 * Shared helpers chain together: addPlace calls newPlace, which fills the name, picks a stop
 * through pick and opens the picture menu; addPlace then chooses the first icon or answers a
 * camera request. kidsTrips lists a place's trips on the kids' dial, and startTrip opens the first
 * trip and starts navigation. Each test keeps a server from StandIns.start() running inside
 * try-with-resources. Tests that search from the device position grant location permissions and
 * set the position through Shown.setPosition. Tests that compare pixels use native graphics mode.
 */
package de.talnolor.ui.takemethere.screen;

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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.main.TalnolorApp;
import de.talnolor.nav.Screen;
import de.talnolor.planner.details.ConnectionDetailsScreen;
import de.talnolor.ui.groupplanner.GroupPlanner;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.DialTakeMeThereItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FavoriteLocationScreenTest {

    @Rule
    public final Shown.App run = new Shown.App();

    /**
     * The contrast check reads colours from the really drawn window, which needs native rendering,
     * hence GraphicsMode NATIVE.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlaceOnTheKidsDialLeadsToAWalkPageNamingTheProductsAtTheStop() throws Exception {
        // Location permissions are granted before the app starts, so the trip search can use the
        // position set next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shown.setPosition(50.9990, 10.0000); // some 110 m from Central Station
        // The server answers the app's requests for the whole test and is closed when the block
        // ends, also when an assertion fails.
        try (StandInServer server = StandIns.start()) {
            // kidsTrips creates School with Hospital as its stop and lists the trips. startTrip
            // opens the first trip's details and starts navigation on its walk page.
            TalnolorApp app = startTrip(kidsTrips(run.start(TalnolorApp.class, null), "School"));
            // the walk to Central Station for the Tram 3; the RE 5 and the Tram 3 stop there (by their short names); the time
            // follows the colon's space, the platform has its own line
            List<String> page = texts(app.getCurrentScreen().getView());
            assertTrue(page.toString(), page.contains("Tram 3 There you take: 5, 3"));
            // (?s) lets .* match across line breaks, so any text may follow the HH:MM time before
            // the newline and the platform line.
            assertTrue(page.toString(), page.stream().anyMatch(text -> text.matches("(?s)The Tram 3 leaves at: \\d\\d:\\d\\d.*\nPlatform A")));
            // the walk page's arrow (drawn, as its expand mark) turns to the boarding page
            ViewPager pages = views(app.getCurrentScreen().getView(), ViewPager.class).get(0);
            View walk = views(app.getCurrentScreen().getView(), TextView.class).stream().filter(text -> "Walk to the stop".contentEquals(text.getText())).findFirst().get();
            while (walk.findViewById(R.id.kids_navigate_button_right) == null) walk = (View) walk.getParent();
            View next = walk.findViewById(R.id.kids_navigate_button_right);
            // Both marks must be laid out with a height, not collapsed, before their pixels are
            // measured.
            assertTrue(next.getHeight() > 0 && walk.findViewById(R.id.kids_navigate_expand_indicator).getHeight() > 0);
            assertEquals("Next step", next.getContentDescription());
            // both stand out from the page beside them (3:1 at least)
            Bitmap window = Shown.drawn(app.getWindow().getDecorView());
            for (View mark : List.of(next, walk.findViewById(R.id.kids_navigate_expand_indicator))) {
                int[] at = new int[2];
                mark.getLocationInWindow(at);
                // The reference colour is the pixel two px right of the mark's box, at half its
                // height. Every pixel inside the box is compared with it, and the highest contrast
                // ratio is kept, starting from 1, the lowest possible ratio. For example, white
                // against black gives 21, well above the 3 required.
                int beside = window.getPixel(at[0] + mark.getWidth() + 2, at[1] + mark.getHeight() / 2);
                double strongest = 1;
                for (int x = at[0]; x < at[0] + mark.getWidth(); x++) {
                    for (int y = at[1]; y < at[1] + mark.getHeight(); y++) {
                        strongest = Math.max(strongest, ColorUtils.calculateContrast(window.getPixel(x, y), beside));
                    }
                }
                // The failure message names the mark's resource entry and the best ratio found.
                assertTrue(mark.getResources().getResourceEntryName(mark.getId()) + ": " + strongest, strongest >= 3);
            }
            next.performClick();
            // The pager turns pages asynchronously, so the test polls until page 1 is current
            // before asserting it.
            waitFor(() -> pages.getCurrentItem() == 1);
            assertEquals(1, pages.getCurrentItem());
            // on the last page, "Done" ends the navigation and returns to the trip
            pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
            // Jumping without animation to the last page builds that page; the wait ends once its
            // Done button is shown. Tapping it is expected to bring back the connection details.
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Done"));
            assertTrue(tap(app.getCurrentScreen().getView(), "Done"));
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsScreen);
            assertTrue(app.getCurrentScreen().toString(), app.getCurrentScreen() instanceof ConnectionDetailsScreen);
        }
    }

    @Test
    public void theRidePagesStopsButtonListsTheStopsOfTheRide() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shown.setPosition(50.9990, 10.0000); // some 110 m from Central Station
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = startTrip(kidsTrips(run.start(TalnolorApp.class, null), "School"));
            // the last page, the ride on the Tram 3 to Hospital: its button lists the stops from Central Station on
            ViewPager pages = views(app.getCurrentScreen().getView(), ViewPager.class).get(0);
            // Without smooth scrolling the pager goes straight to the ride page, whose stops
            // button reads "4 stops" once built.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("4 stops"));
            assertTrue(tap(app.getCurrentScreen().getView(), "4 stops"));
            // The list is found by its id and by being shown, so no other RecyclerView on the
            // screen can be mistaken for it.
            waitFor(() -> views(app.getCurrentScreen().getView(), RecyclerView.class).stream().anyMatch(list -> list.getId() == R.id.kids_navigate_stop_list && list.isShown()));
            RecyclerView stops = views(app.getCurrentScreen().getView(), RecyclerView.class).stream().filter(list -> list.getId() == R.id.kids_navigate_stop_list && list.isShown()).findFirst().get();
            assertTrue(stops.getHeight() > 0);
            // Only the first three rows are compared, starting with the boarding stop Central
            // Station.
            assertEquals("[Central Station, Market Square, Town Hall]", texts(stops).subList(0, 3).toString());
        }
    }

    @Test
    public void theKidsTripsTimeButtonSearchesByTheArrivalChosenAndReopensOnIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shown.setPosition(50.9990, 10.0000); // some 110 m from Central Station
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = kidsTrips(run.start(TalnolorApp.class, null), "Gran");
            // the trips' time button: arrival by 12:00
            view(app.getCurrentScreen().getView(), R.id.button_datetime).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            // The picker is set to 12:00 and the dialog's first check box is clicked. The later
            // asserts expect an arrival search and the box unchecked when the dialog reopens.
            views(dialog.getWindow().getDecorView(), TimePicker.class).get(0).setHour(12);
            views(dialog.getWindow().getDecorView(), TimePicker.class).get(0).setMinute(0);
            views(dialog.getWindow().getDecorView(), CheckBox.class).get(0).performClick();
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // the trips found are put in around the row in view (the list keeps it there): scrolled to its top, the list
            // starts with the first of the trips that arrive by 12:00 (a departure at 12:00 would arrive at 12:15)
            RecyclerView trips = views(app.getCurrentScreen().getView(), RecyclerView.class).get(0);
            // Each poll scrolls back to the top before looking, because the list keeps the row in
            // view when new trips come in. The poll stops when the first row shows 11:15, the
            // arrival of the earliest trip listed first.
            waitFor(() -> {
                trips.scrollToPosition(0);
                return trips.getChildCount() > 0 && texts(trips.getChildAt(0)).contains("11:15");
            });
            String time = ((TextView) view(app.getCurrentScreen().getView(), R.id.button_datetime)).getText().toString();
            assertTrue(time, time.startsWith("arr. ") && time.endsWith("12:00"));
            List<String> first = texts(trips.getChildAt(0));
            // In a row's texts, index 0 holds the departure and index 2 the arrival.
            assertEquals("[11:00, 11:15]", List.of(first.get(0), first.get(2)).toString());

            // the button opens the dialog on the arrival chosen
            view(app.getCurrentScreen().getView(), R.id.button_datetime).performClick();
            // Waiting for a dialog other than the first one makes sure the reopened dialog is
            // inspected, not the closed one.
            waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(!views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CheckBox.class).get(0).isChecked());
        }
    }

    @Test
    public void eachKidsTripRowLabelsItsArrival() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shown.setPosition(50.9990, 10.0000); // some 110 m from Central Station
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = kidsTrips(run.start(TalnolorApp.class, null), "School");
            RecyclerView trips = views(app.getCurrentScreen().getView(), RecyclerView.class).get(0);
            // Only rows laid out as children are checked. Each must carry the label Arrival with a
            // width above zero.
            for (int i = 0; i < trips.getChildCount(); i++) {
                TextView arrival = view(trips.getChildAt(i), R.id.text_arrival);
                assertEquals("Arrival", arrival.getText().toString());
                assertTrue(arrival.getWidth() > 0);
            }
        }
    }

    @Test
    public void aSlotOfTheKidsDialEditorOpensTheKidsEditorWhichAsksLeaveOrStayAndSavesToTheDial() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            addPlace(controller, "School", "Hospital");
            Shown.drawer(controller, "Where do you want to go?");
            // The dial is ready once at least one place view exists in the current screen.
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            Screen request = app.getCurrentScreen();
            Shown.menu(app, "Edit favourites");
            // Comparing with request keeps the wait from ending on the dial screen that was
            // already shown.
            waitFor(() -> app.getCurrentScreen() != request && !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            Screen dial = app.getCurrentScreen();
            place(app, "School").performLongClick();
            // A long press in the editing dial opens the place's editor; the wait ends when a new
            // screen has its view.
            waitFor(() -> app.getCurrentScreen() != dial && app.getCurrentScreen().getView() != null);
            Screen editor = app.getCurrentScreen();
            EditText name = view(editor.getView(), R.id.input_takemethere_name);
            assertEquals("School", name.getText().toString());
            assertTrue(texts(editor.getView()).containsAll(List.of("Save", "Delete")));
            // the place field, which opens the place input, is a finger high (48 dp)
            TextView location = view(editor.getView(), R.id.button_takemethere_location);
            // 48 dp in pixels is 48 times the display density, for example 96 px at density 2.0.
            assertTrue(location.getHeight() + " px", location.getHeight() >= 48 * location.getResources().getDisplayMetrics().density);
            // a tap on the place's picture offers the kids' picture menu
            assertTrue(view(editor.getView(), R.id.kidsapp_avatar_icon).getHeight() > 0);
            view(editor.getView(), R.id.layout_avatar).performClick();
            waitFor(() -> texts(top(app)).contains("Choose icon"));
            assertTrue(texts(top(app)).toString(), texts(top(app)).containsAll(List.of("Choose icon", "Take photo", "Choose photo")));
            // Back on the picture-menu dialog closes it without a choice, leaving the editor as it
            // was.
            ShadowDialog.getLatestDialog().onBackPressed();
            // back with a changed name asks the kids' question; Stay keeps the editor
            name.setText("Big School");
            app.onBackPressed();
            waitFor(() -> texts(top(app)).contains("Leave without saving your changes?"));
            // After the name change, back shows exactly the question and its two buttons, in this
            // order. Stay keeps the editor open with the new name.
            assertEquals("[Leave without saving your changes?, Stay, Leave]", texts(top(app)).toString());
            assertTrue(tap(top(app), "Stay"));
            assertTrue(tap(editor.getView(), "Save"));
            waitFor(() -> app.getCurrentScreen() == dial && dial.getView() != null);
            // Saving returns to the dial. place throws an AssertionError when no item is described
            // as Big School, so this call is the check.
            place(app, "Big School");
        }
    }

    @Test
    public void renamingAPlaceToATakenNameAsksBeforeReplacingIt() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            addPlace(controller, "Home", "Central Station");
            addPlace(controller, "Work", "Hospital");

            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            place(app, "Work").performLongClick();
            waitFor(() -> app.getCurrentScreen() instanceof FavoriteLocationScreen);
            FavoriteLocationScreen editor = (FavoriteLocationScreen) app.getCurrentScreen();
            ((EditText) view(editor.getView(), R.id.input_takemethere_name)).setText("Home");
            // another place, picked on the input screen, before saving
            pick(app, editor, "Airport");
            assertEquals("Airport", ((TextView) view(editor.getView(), R.id.button_takemethere_location)).getText().toString());

            assertTrue(tap(editor.getView(), "Save"));
            waitFor(() -> texts(top(app)).contains("A favourite named Home already exists. Replace it?"));
            assertTrue(texts(top(app)).contains("A favourite named Home already exists. Replace it?"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The positive button confirmed the replacement; the strip is then reopened to see
            // what was stored.
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            // one place is left, beside the strip's add button, which says what it does
            List<String> strip = new ArrayList<>();
            // Collects each dial item's content description. The expected list holds a single
            // place, Home, followed by the add button with its own description.
            for (DialTakeMeThereItemView place : views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class)) strip.add(String.valueOf(place.getContentDescription()));
            assertEquals("[Home, Add a favourite place]", strip.toString());
            place(app, "Home").performLongClick();
            waitFor(() -> app.getCurrentScreen() instanceof FavoriteLocationScreen);
            // Reopening Home shows Airport, the stop picked while editing Work, so the replacement
            // kept the edited values.
            assertEquals("Airport", ((TextView) view(app.getCurrentScreen().getView(), R.id.button_takemethere_location)).getText().toString());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlaceInTheStripSearchesTheTripFromTheCurrentPosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shown.setPosition(50.9935, 9.9730); // some 100 m from Westfield
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            addPlace(controller, "Home", "Hospital");
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Places"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            // below the strip the page is blank down to the window's foot, as beside the strip's places
            int[] at = new int[2];
            place(app, "Home").getLocationInWindow(at);
            Bitmap window = Shown.drawn(app.getWindow().getDecorView());
            // Compares the pixel two px from the right edge, on the row of Home's top, with the
            // pixel at mid-width ten px above the window's bottom. Equal hex strings mean the page
            // below the strip has the colour beside the strip's places.
            assertEquals(Integer.toHexString(window.getPixel(window.getWidth() - 2, at[1])), Integer.toHexString(window.getPixel(window.getWidth() / 2, window.getHeight() - 10)));
            place(app, "Home").performClick();
            waitFor(() -> !views(app.getCurrentScreen().getView(), ConnectionView.class).isEmpty());
            List<String> first = texts(views(app.getCurrentScreen().getView(), ConnectionView.class).get(0));
            // Among the connection view's texts, index 1 is the start and index 3 the destination.
            // The start names the position set above, with 9.9730 shown as 9.973.
            assertTrue(first.toString(), first.get(1).startsWith("Current position (50.9935° N 9.973° E)"));
            assertEquals("Hospital", first.get(3));
        }
    }

    @Test
    public void stripSearchesFromTheCurrentPositionPutOnlyTheSearchedPlaceInThePlacesAlsoWhenRunAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            addPlace(controller, "Home", "Hospital");
            // two trips home, from near Westfield and from near Central Station
            for (double longitude : new double[] {9.9730, 9.9990}) {
                Shown.setPosition(50.9935, longitude);
                Shown.drawer(controller, "Favourites");
                assertTrue(tap(app.getCurrentScreen().getView(), "Places"));
                waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
                place(app, "Home").performClick();
                waitFor(() -> app.getCurrentScreen() instanceof GroupPlanner);
            }
            // the first run again from the saved searches
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            // waitFor retries the tap until the saved search labelled with the first position is
            // shown and takes the tap.
            waitFor(() -> tap(app.getCurrentScreen().getView(), "Current position (50.9935° N 9.973° E)"));
            waitFor(() -> app.getCurrentScreen() instanceof GroupPlanner);
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Places"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Hospital"));
            List<String> places = texts(app.getCurrentScreen().getView());
            // Running the search again must still leave Hospital as the only stored place and no
            // entry starting with "Current position".
            assertTrue(places.toString(), places.contains("Hospital") && places.stream().noneMatch(text -> text.startsWith("Current position")));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStripShowsTheChosenIconAndTheCameraPhotoAlsoAfterANewStart() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            addPlace(controller, "Home", "Central Station");
            // a camera app is installed
            ComponentName camera = new ComponentName("camera.app", "camera.app.Camera");
            // Registering an activity with an image-capture intent filter gives the Take photo
            // choice an app to start.
            shadowOf(controller.get().getPackageManager()).addActivityIfNotPresent(camera);
            IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(controller.get().getPackageManager()).addIntentFilterForActivity(camera, capture);
            addPlace(controller, "Gran", "Hospital", Color.RED);
            // Gran gets a red photo; closing the controller ends the first run before the new
            // start.
            controller.close();
            // a new start reads the stored places
            Shown.App.newProcess();
            controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            // in the middle of its picture, Home shows the colour of the icon chosen (the picker's first), Gran that of the photo
            assertEquals(Integer.toHexString(middle(drawnIcon(app, R.drawable.haf_emoji_home))), Integer.toHexString(middle(drawn(place(app, "Home")))));
            int photo = middle(drawn(place(app, "Gran")));
            // JPEG compression shifts colours slightly, so the red photo is accepted by ranges
            // rather than an exact value.
            assertTrue(Integer.toHexString(photo), Color.red(photo) > 230 && Color.green(photo) < 25 && Color.blue(photo) < 25);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlaceGivenInitialsShowsThemReadableOnItsPictureAndItsNameAsLabel() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Screen editor = newPlace(controller, "School", "Hospital", "Initials");
            waitFor(() -> app.getCurrentScreen() instanceof InitialsScreen && app.getCurrentScreen().getView() != null);
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("SC");
            // Idling the main looper runs the queued work, so the picture captured next already
            // shows SC.
            shadowOf(Looper.getMainLooper()).idle();
            // light letters on the dark disc in the initials editor; the same picture in the place's editor and, in its middle, in the Favourites' strip
            Bitmap initials = drawn(app.getCurrentScreen().getView());
            assertLettersOnTheDisc(initials);
            // OK, in the bar's menu
            Shown.menu(app, "OK");
            waitFor(() -> app.getCurrentScreen() == editor && editor.getView() != null);
            // sameAs compares size and every pixel, so the editor's custom icon must match the
            // initials screen's picture exactly.
            assertTrue(initials.sameAs(drawn(view(editor.getView(), R.id.imageview_takemethere_customicon))));
            assertTrue(tap(editor.getView(), "Save"));
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            Bitmap strip = drawn(place(app, "School"));
            // The strip item is wider than tall. A square with the item's height as its side, cut
            // from the horizontal centre at (width − height) / 2, must equal the initials picture.
            // For example, 120×80 gives an 80×80 crop starting at x = 20.
            assertTrue(initials.sameAs(Bitmap.createBitmap(strip, (strip.getWidth() - strip.getHeight()) / 2, 0, strip.getHeight(), strip.getHeight())));
            // Besides the picture, the item's only text is the place's name.
            assertEquals("[School]", texts(place(app, "School")).toString());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlaceWhoseInitialsAreClearedShowsItsNameReadableOnItsPicture() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Screen editor = newPlace(controller, "Gran", "Hospital", "Initials");
            waitFor(() -> app.getCurrentScreen() instanceof InitialsScreen && app.getCurrentScreen().getView() != null);
            // Clearing the initials leaves nothing to draw from them; the asserts below expect the
            // place's name on the disc instead.
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("");
            Shown.menu(app, "OK");
            waitFor(() -> app.getCurrentScreen() == editor && editor.getView() != null);
            assertTrue(tap(editor.getView(), "Save"));
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            // its picture has a height, and shows light letters on the dark disc
            assertTrue(views(place(app, "Gran"), ImageView.class).get(0).getHeight() > 0);
            assertLettersOnTheDisc(drawn(place(app, "Gran")));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditorsCurrentPositionButtonShowsItsPictureAndTakesThePosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Shown.drawer(controller, "Take me there");
            waitFor(() -> app.getCurrentScreen().getView() != null);
            // the button shows the direction arrow in its middle
            View button = view(app.getCurrentScreen().getView(), R.id.button_current_position);
            // Middle pixel against middle pixel: the button must show the direction icon at its
            // centre.
            assertEquals(Integer.toHexString(middle(drawnIcon(app, R.drawable.haf_ic_direction))), Integer.toHexString(middle(Shown.drawn(button))));
            // the place field beside it, which opens the place input, is a finger high (48 dp)
            TextView place = view(app.getCurrentScreen().getView(), R.id.button_takemethere_location);
            assertTrue(place.getHeight() + " px", place.getHeight() >= 48 * place.getResources().getDisplayMetrics().density);
            // a tap takes the device's position as the place
            button.performClick();
            // The position is set only after the tap, so the place field fills in once a position
            // arrives. The label drops trailing zeros, showing 50.9990 and 10.0000 as 50.999 and
            // 10.
            Shown.setPosition(50.9990, 10.0000);
            waitFor(() -> place.getText().toString().startsWith("Current position"));
            assertEquals("Current position (50.999° N 10° E)", place.getText().toString());
        }
    }

    /** A new place to Hospital, long-pressed on the kids' dial: the trips to it are listed. */
    private static TalnolorApp kidsTrips(ActivityController<TalnolorApp> controller, String name) throws Exception {
        TalnolorApp app = controller.get();
        addPlace(controller, name, "Hospital");
        Shown.drawer(controller, "Where do you want to go?");
        waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
        place(app, name).performLongClick();
        // The wait requires both a trips list and at least one row in it, so callers can read or
        // click the first row at once.
        waitFor(() -> !views(app.getCurrentScreen().getView(), RecyclerView.class).isEmpty()
                && views(app.getCurrentScreen().getView(), RecyclerView.class).get(0).getChildCount() > 0);
        return app;
    }

    /** The first of the trips listed: its details, and the navigation started there (its first page, the walk to the stop). */
    private static TalnolorApp startTrip(TalnolorApp app) throws InterruptedException {
        views(app.getCurrentScreen().getView(), RecyclerView.class).get(0).getChildAt(0).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsScreen && texts(app.getCurrentScreen().getView()).contains("Central Station"));
        // The details screen is awaited with Central Station in its text before navigation is
        // started from its button.
        view(app.getCurrentScreen().getView(), R.id.fab_start_navigation).performClick();
        waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Walk to the stop"));
        return app;
    }

    /** Adds a place from the drawer's "Take me there": its name, and the stop picked on the input screen. */
    private static void addPlace(ActivityController<TalnolorApp> controller, String name, String stop) throws Exception {
        addPlace(controller, name, stop, null);
    }

    /** As above, with a photo of the colour from the camera (a camera app answers) instead of the first icon of the picker. */
    private static void addPlace(ActivityController<TalnolorApp> controller, String name, String stop, Integer photo) throws Exception {
        TalnolorApp app = controller.get();
        // a picture: the first icon of the picker, or the photo
        Screen editor = newPlace(controller, name, stop, photo == null ? "Choose icon" : "Take photo");
        if (photo == null) {
            waitFor(() -> app.getCurrentScreen() instanceof IconPickerScreen && app.getCurrentScreen().getView() != null);
            GridView icons = views(app.getCurrentScreen().getView(), GridView.class).get(0);
            // performItemClick on the first cell, with its id from the adapter, acts as a tap on
            // the picker's first icon.
            icons.performItemClick(icons.getChildAt(0), 0, icons.getItemIdAtPosition(0));
        } else {
            camera(app, photo);
        }
        waitFor(() -> app.getCurrentScreen() == editor && editor.getView() != null);
        assertTrue(tap(editor.getView(), "Save"));
        // Idling the main looper lets work posted by Save finish before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a place from the drawer's "Take me there": its name, the stop picked on the input screen, and the choice of its picture menu; returns its editor. */
    private static Screen newPlace(ActivityController<TalnolorApp> controller, String name, String stop, String picture) throws Exception {
        TalnolorApp app = controller.get();
        Shown.drawer(controller, "Take me there");
        waitFor(() -> app.getCurrentScreen().getView() != null);
        ((EditText) view(app.getCurrentScreen().getView(), R.id.input_takemethere_name)).setText(name);
        pick(app, app.getCurrentScreen(), stop);
        Screen editor = app.getCurrentScreen();
        assertTrue(tap(editor.getView(), "Choose picture"));
        shadowOf(Looper.getMainLooper()).idle();
        // The picture menu is a popup window, not a dialog, so the choice is tapped in the latest
        // popup Robolectric recorded.
        assertTrue(tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), picture));
        return editor;
    }

    /** The camera app answers the app's request with a photo of the colour. */
    private static void camera(TalnolorApp app, int colour) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // the camera writes its JPEG where the request's content uri points (the app's cache-path "cache"), and answers OK
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri's first path segment must be cache. The file is the uri's path without
        // "/cache/", resolved under the app's cache directory, so /cache/x.jpg becomes x.jpg
        // there.
        assertEquals("cache", output.getPathSegments().get(0));
        Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A 200×200 bitmap filled with the one colour, so any pixel of the stored photo should
        // carry that colour.
        shot.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), output.getPath().substring("/cache/".length())))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands RESULT_OK back for the same intent, as if the camera had finished.
        shadowOf(app).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** The (first) picture in the view as it is drawn, e.g. a place's in the strip. */
    private static Bitmap drawn(View view) {
        // Only the first ImageView inside the view is drawn, for example a strip item's picture.
        return Shown.drawn(views(view, ImageView.class).get(0));
    }

    /** The drawable drawn at its own size. */
    private static Bitmap drawnIcon(Context context, int drawable) {
        Drawable icon = ContextCompat.getDrawable(context, drawable);
        // Drawn at its intrinsic size, so its middle pixel can be compared with the same icon
        // shown in a view.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Among the opaque pixels of the picture are both light (the letters) and dark ones (their disc). */
    private static void assertLettersOnTheDisc(Bitmap picture) {
        Set<Boolean> light = new HashSet<>();
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int pixel = picture.getPixel(x, y);
                // Only fully opaque pixels count. A pixel is light when its channel sum exceeds
                // 384, three times 128: white (765) is light, black (0) is dark. The set must end
                // up holding both values.
                if (Color.alpha(pixel) == 255) light.add(Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) > 3 * 128);
            }
        }
        assertEquals(Set.of(false, true), light);
    }

    private static int middle(Bitmap image) {
        // Uses integer halves, so for even sizes this is the pixel just right of and below the
        // exact centre.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /** Taps the place button of the screen and picks the stop from the server's matches of its name. */
    private static void pick(TalnolorApp app, Screen screen, String stop) throws InterruptedException {
        view(screen.getView(), R.id.button_takemethere_location).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
        views(app.getCurrentScreen().getView(), EditText.class).get(0).setText(stop);
        // Typing the stop makes the input screen look up matches. waitFor retries the tap until a
        // match with exactly that text appears, then waits for the given screen to return with its
        // view.
        waitFor(() -> tap(app.getCurrentScreen().getView(), stop));
        waitFor(() -> app.getCurrentScreen() == screen && screen.getView() != null);
    }

    private static DialTakeMeThereItemView place(TalnolorApp app, String name) {
        for (DialTakeMeThereItemView place : views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class)) {
            // Places are matched by content description; String.valueOf turns a missing
            // description into "null".
            if (name.equals(String.valueOf(place.getContentDescription()))) return place;
        }
        // No match fails the test with the name that was sought.
        throw new AssertionError("no place " + name);
    }
}
