package de.talnolor.emergencycontact.gethelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.emergencycontact.edit.ContactEditFragment;
import de.talnolor.emergencycontact.overview.EmergencyContactsScreen;
import de.talnolor.emergencycontact.storage.EmergencyContactRepository;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.ItemList;

import org.junit.After;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GetHelpTest {

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The contact store and the location provider are kept for the process; each test's app gets its own.
     */
    @Before
    @After
    public void forgetStores() throws Exception {
        for (Class<?> type : new Class<?>[]{EmergencyContactRepository.class, LocationProviderFactory.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void aSavedContactIsListedAndGetsTheEmergencySmsWithThePosition() throws Exception {
        ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
        TalnolorApp app = controller.get();
        for (int i = 0; i < 250 && app.getCurrentScreen() == null; i++) {
            idle();
        }
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "emergency_contacts"));
        idle();
        EmergencyContactsScreen contacts = (EmergencyContactsScreen) app.getCurrentScreen();

        Menu menu = shadowOf(app).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (app.getString(R.string.haf_emergency_add_contact).equals(menu.getItem(i).getTitle().toString())) {
                shadowOf(app).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
        idle();
        ContactEditFragment edit = (ContactEditFragment) app.getCurrentScreen();
        ((EditText) edit.getView().findViewById(R.id.emergency_contact_input_name)).setText("Mum");
        ((EditText) edit.getView().findViewById(R.id.emergency_contact_input_phonenumber)).setText("+49 170 1234");
        idle();
        assertTrue(edit.getView().findViewById(R.id.emergency_contact_button_save).isEnabled());
        edit.getView().findViewById(R.id.emergency_contact_button_save).performClick();
        idle();

        assertEquals(contacts, app.getCurrentScreen());
        RecyclerView list = (RecyclerView) contacts.getView();
        assertEquals("Mum", ((TextView) list.getChildAt(0).findViewById(R.id.emergency_contact_name)).getText().toString());
        forgetStores();
        ItemList<EmergencyContact> stored = EmergencyContactRepository.getInstance(app).getContacts().getValue();
        assertEquals(1, stored.getCount());
        assertEquals("+49 170 1234", stored.getItem(0).getPhoneNumber());

        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GetHelpActivity help = Robolectric.buildActivity(GetHelpActivity.class, new Intent(app, GetHelpActivity.class)).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        fix.setAccuracy(12);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        ViewGroup row = null;
        for (int i = 0; i < 250 && (row == null || !row.getChildAt(2).isEnabled()); i++) {
            idle();
            row = (ViewGroup) ((RecyclerView) help.findViewById(R.id.emergency_contact_list)).getChildAt(0);
        }
        assertEquals("Mum", ((TextView) row.getChildAt(1)).getText().toString());
        assertTrue(row.getChildAt(2).isEnabled());

        row.getChildAt(2).performClick();
        Intent sms = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+49 170 1234", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.contains("52.52") && body.contains("13.40"));
        // the test device tells no battery level: the message leaves it out
        assertFalse(body, body.contains("Battery"));
    }
}
