package de.talnolor.ticketing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import de.talnolor.app.StandIns;
import de.talnolor.main.TalnolorApp;
import standin.StandInServer;
import standin.TicketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The ticket sections from their drawer intents, through the dialog scripts of res/raw/dialog_en.dat and the
 * ticket server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketDialogTest {

    @Test
    public void theDialogPricesTheTicketFromTheFormAndThePurchaseIsAnsweredUnpaid() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = order("ticket_dlg", "2");
            tap(app, "Buy");
            waitFor(app, "Back to the ticket");
            assertTrue(shown(app).toString(), shown(app).stream().anyMatch(text -> text.startsWith("Not paid: the purchase of Single ticket, 2 travellers (4.80 EUR)")));
            tap(app, "Back to the ticket");
            waitFor(app, "Buy");
        }
    }

    @Test
    public void aBoughtTicketIsListedAndItsFavouriteReopensTheDialog() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TicketServer.setPaid(true);
            TalnolorApp app = order("ticket_fav", "1");
            tap(app, "Buy");
            waitFor(app, "Show ticket");
            tap(app, "My tickets");
            waitFor(() -> !shown(app).contains("Show ticket"));
            assertTrue(shown(app).toString(), shown(app).containsAll(Arrays.asList("Single ticket", "Main Station – Airport")));
            app.onBackPressed();
            waitFor(app, "Show ticket");
            tap(app, "Favourite tickets");
            waitFor(() -> !shown(app).contains("Show ticket"));
            assertTrue(shown(app).toString(), shown(app).containsAll(Arrays.asList("Single ticket", "Main Station – Airport")));
            tap(app, "Single ticket");
            waitFor(app, "Buy");
            tap(app, "Buy");
            waitFor(app, "1 × single");
            assertTrue(shown(app).contains("Main Station – Airport"));
            tap(app, "Show price");
            waitFor(app, "Price: 2.40 EUR");
        } finally {
            TicketServer.setPaid(false);
        }
    }

    /** Starts the section, fills in the ticket form and asks for the price of a single ticket. */
    private static TalnolorApp order(String stack, String persons) throws InterruptedException {
        TalnolorApp app = Robolectric.buildActivity(TalnolorApp.class,
                new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", stack)).setup().get();
        waitFor(app, "Show price");
        type(app, "Travellers", persons);
        type(app, "From", "Main Station");
        type(app, "To", "Airport");
        tap(app, "Show price");
        waitFor(app, "Main Station – Airport");
        assertTrue(shown(app).toString(), shown(app).contains(persons.equals("1") ? "Price: 2.40 EUR" : "Price: 4.80 EUR"));
        return app;
    }

    /** The texts of the visible text views, in screen order. */
    private static List<String> shown(TalnolorApp app) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(app.getWindow().getDecorView(), null)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static List<TextView> views(View view, String text) {
        List<TextView> found = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && (text == null || text.equals(((TextView) view).getText().toString()))) {
            found.add((TextView) view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** Taps the visible row or button with the text. */
    private static void tap(TalnolorApp app, String text) {
        View view = views(app.getWindow().getDecorView(), text).get(0);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), list.getPositionForView(view));
        } else {
            view.performClick();
        }
    }

    /** Types the text into the field below the visible label. */
    private static void type(TalnolorApp app, String label, String text) {
        ViewGroup row = (ViewGroup) views(app.getWindow().getDecorView(), label).get(0).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof EditText) {
                ((EditText) row.getChildAt(i)).setText(text);
            }
        }
    }

    private static void waitFor(TalnolorApp app, String text) throws InterruptedException {
        waitFor(() -> shown(app).contains(text));
        assertTrue(text + " not in " + shown(app), shown(app).contains(text));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
