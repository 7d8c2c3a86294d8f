/*
 * Drives the whole app through the Shown helpers: it adds a contact through the drawer, menu and
 * edit screen, then opens the get-help activity from the "Emergency call" menu entry. There it
 * checks the list row's SMS and call intents, the SMS text with the position, the bar's title and
 * contrast, touch and inset sizes, the icon's colour before and after a position arrives, and the
 * up button. waitFor polls until a condition holds, because several steps finish only after posted
 * work.
 */
package de.talnolor.emergencycontact.gethelp;

import static de.talnolor.app.Shown.menu;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.emergencycontact.edit.ContactEditFragment;
import de.talnolor.emergencycontact.overview.EmergencyContactsScreen;
import de.talnolor.main.TalnolorApp;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GetHelpTest {

    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void aSavedContactIsListedAndGetsTheEmergencySmsWithThePosition() throws Exception {
        // The controller is kept because addContact opens the drawer through it.
        ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
        TalnolorApp app = controller.get();
        EmergencyContactsScreen contacts = addContact(controller);
        assertEquals("Mum", ((TextView) view(contacts.getView(), R.id.emergency_contact_name)).getText().toString());
        // a new process reads the contact back
        Shown.App.newProcess();

        // Fine location is granted before the help screen opens, so that screen can take a
        // position.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        menu(app, "Emergency call");
        Intent started = shadowOf(app).getNextStartedActivity();
        // The menu entry starts GetHelpActivity by explicit component, and the test then starts
        // that activity itself with the same intent.
        assertEquals(GetHelpActivity.class.getName(), started.getComponent().getClassName());
        GetHelpActivity help = run.start(GetHelpActivity.class, started).get();
        // its bar's title stands out from the bar's red
        View bar = view(help.getWindow().getDecorView(), R.id.toolbar);
        TextView title = views(bar, TextView.class).get(0);
        // 4.5:1 is the usual minimum contrast for normal-size text. The bar's background must be a
        // plain colour drawable for this cast.
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), ((ColorDrawable) bar.getBackground()).getColor()) >= 4.5);
        // The position is set only after the screen is shown; the row's SMS button stays disabled
        // until it arrives.
        Shown.setPosition(52.52, 13.405);
        ViewGroup list = view(help.getWindow().getDecorView(), R.id.emergency_contact_list);
        // In a row, child 1 holds the name, child 2 is the SMS button, child 3 its icon and child
        // 4 the call button. Waiting for child 2 to be enabled therefore waits for the position.
        waitFor(() -> list.getChildCount() > 0 && ((ViewGroup) list.getChildAt(0)).getChildAt(2).isEnabled());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("Mum", texts(row.getChildAt(1)).get(0));
        assertTrue(row.getChildAt(2).isEnabled());
        // the row's buttons are a finger high, its texts set off the screen's edge
        float finger = 48 * help.getResources().getDisplayMetrics().density;
        int name = Shown.textLeft((TextView) row.getChildAt(1));
        assertTrue(name + " px", name >= finger / 3);
        assertTrue(row.getChildAt(2).getHeight() + " px", row.getChildAt(2).getHeight() >= finger);
        assertTrue(row.getChildAt(4).getHeight() + " px", row.getChildAt(4).getHeight() >= finger);

        // the row's buttons name their actions
        assertTrue(tap(row, "Send message"));
        Intent sms = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The number goes into the smsto URI as it was typed, spaces included.
        assertEquals("smsto:+49 170 1234", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        // The body carries the latitude 52.52 and the longitude to at least two decimals.
        assertTrue(body, body.contains("52.52") && body.contains("13.40"));
        // the test device tells no battery level: the message leaves it out
        assertFalse(body, body.contains("Battery"));
        assertTrue(tap(row, "Call now"));
        // The call button starts a tel: intent for the same number, the next activity started
        // after the SMS.
        assertEquals("tel:+49 170 1234", shadowOf(help).getNextStartedActivity().getDataString());
    }

    @Test
    public void aListedContactOpensItsEditScreen() throws Exception {
        ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
        TalnolorApp app = controller.get();
        EmergencyContactsScreen contacts = addContact(controller);
        // the row's texts are set off the screen's edge
        int name = Shown.textLeft(view(contacts.getView(), R.id.emergency_contact_name));
        // On the contacts screen, the name's inset must be at least 16 dp.
        assertTrue(name + " px", name >= 16 * app.getResources().getDisplayMetrics().density);
        assertTrue(tap(contacts.getView(), "Mum"));
        // The fragment being current is not enough; its view must also exist before its fields are
        // read.
        waitFor(() -> app.getCurrentScreen() instanceof ContactEditFragment && app.getCurrentScreen().getView() != null);
        assertTrue(app.getCurrentScreen() instanceof ContactEditFragment);
        // The edit screen opens filled in with the tapped contact's stored number.
        assertEquals("+49 170 1234", ((EditText) view(app.getCurrentScreen().getView(), R.id.emergency_contact_input_phonenumber)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRowsSmsIconShowsWhetherTheMessageCanBeSent() throws Exception {
        ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
        TalnolorApp app = controller.get();
        addContact(controller);
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        menu(app, "Emergency call");
        GetHelpActivity help = run.start(GetHelpActivity.class, shadowOf(app).getNextStartedActivity()).get();
        ViewGroup list = view(help.getWindow().getDecorView(), R.id.emergency_contact_list);
        waitFor(() -> list.getChildCount() > 0);
        // no position yet: the SMS button waits for the message, its icon is drawn in its disabled colour
        assertFalse(((ViewGroup) list.getChildAt(0)).getChildAt(2).isEnabled());
        // The icon's middle colour is sampled while the button is disabled, then compared once a
        // position has enabled it.
        int waiting = drawnMiddle(((ViewGroup) list.getChildAt(0)).getChildAt(3));
        Shown.setPosition(52.52, 13.405);
        waitFor(() -> ((ViewGroup) list.getChildAt(0)).getChildAt(2).isEnabled());
        // The colours are compared as hex strings so that a failure message shows them readably.
        assertNotEquals(Integer.toHexString(waiting), Integer.toHexString(drawnMiddle(((ViewGroup) list.getChildAt(0)).getChildAt(3))));
    }

    @Test
    public void theGetHelpBarNamesTheScreen() throws Exception {
        TalnolorApp app = run.start(TalnolorApp.class, null).get();
        menu(app, "Emergency call");
        GetHelpActivity help = run.start(GetHelpActivity.class, shadowOf(app).getNextStartedActivity()).get();
        // The bar holds exactly one text, the screen's title.
        assertEquals("[Get help]", texts(view(help.getWindow().getDecorView(), R.id.toolbar)).toString());
    }

    @Test
    public void theGetHelpBarsUpButtonClosesTheScreen() throws Exception {
        TalnolorApp app = run.start(TalnolorApp.class, null).get();
        menu(app, "Emergency call");
        GetHelpActivity help = run.start(GetHelpActivity.class, shadowOf(app).getNextStartedActivity()).get();
        List<ImageButton> up = views(view(help.getWindow().getDecorView(), R.id.toolbar), ImageButton.class);
        // Exactly one image button sits in the bar, the up button.
        assertEquals(1, up.size());
        // A width above zero shows it was laid out; performClick returns true only when a click
        // listener ran.
        assertTrue(up.get(0).getWidth() > 0 && up.get(0).performClick());
        assertTrue(help.isFinishing());
    }

    /** The colour drawn in the middle of the view, which is drawn with a size. */
    private static int drawnMiddle(View view) {
        // A view of zero width or height has no middle pixel to read, so the size is checked
        // first.
        assertTrue(view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        return Shown.drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Opens the emergency contacts from the drawer and adds Mum through the menu's "Add contact". */
    private static EmergencyContactsScreen addContact(ActivityController<TalnolorApp> controller) throws InterruptedException {
        TalnolorApp app = controller.get();
        Shown.drawer(controller, "Emergency contacts");
        // The screen change from the drawer happens through posted work, so the test waits for it.
        waitFor(() -> app.getCurrentScreen() instanceof EmergencyContactsScreen);
        EmergencyContactsScreen contacts = (EmergencyContactsScreen) app.getCurrentScreen();
        // The menu entry is looked up by the app's own string, so the title need not be written
        // here.
        menu(app, app.getString(R.string.haf_emergency_add_contact));
        waitFor(() -> app.getCurrentScreen() instanceof ContactEditFragment);
        ContactEditFragment edit = (ContactEditFragment) app.getCurrentScreen();
        ((EditText) view(edit.getView(), R.id.emergency_contact_input_name)).setText("Mum");
        ((EditText) view(edit.getView(), R.id.emergency_contact_input_phonenumber)).setText("+49 170 1234");
        // Save becomes enabled only after both fields hold text, and only once the model has seen
        // them, so the test waits before clicking.
        waitFor(() -> view(edit.getView(), R.id.emergency_contact_button_save).isEnabled());
        view(edit.getView(), R.id.emergency_contact_button_save).performClick();
        // Saving returns to the same contacts screen instance, and its list must already show the
        // new name.
        waitFor(() -> app.getCurrentScreen() == contacts && texts(contacts.getView()).contains("Mum"));
        assertEquals(contacts, app.getCurrentScreen());
        return contacts;
    }
}
