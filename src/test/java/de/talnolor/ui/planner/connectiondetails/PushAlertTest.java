package de.talnolor.ui.planner.connectiondetails;

import static de.talnolor.ui.planner.connectiondetails.ConnectionSearchTest.texts;
import static de.talnolor.ui.planner.connectiondetails.ConnectionSearchTest.views;
import static de.talnolor.ui.planner.connectiondetails.ConnectionSearchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppSettings;
import de.talnolor.app.LocalHciServer;
import de.talnolor.data.Location;
import de.talnolor.main.TalnolorApp;
import de.talnolor.navigation.NavigationService;
import de.talnolor.ui.notification.push.PushCenterLoadTask;
import de.talnolor.ui.view.ConnectionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PushAlertTest {

    private static final String TRIP = "{\"err\":\"OK\",\"svcResL\":[{\"id\":\"0\",\"meth\":\"TripSearch\",\"err\":\"OK\",\"res\":{"
            + "\"common\":{\"locL\":[{\"lid\":\"A=1@O=Main Station@L=100@\",\"type\":\"S\",\"name\":\"Main Station\"},"
            + "{\"lid\":\"A=1@O=Airport@L=200@\",\"type\":\"S\",\"name\":\"Airport\"}],\"prodL\":[{\"name\":\"S 1\",\"line\":\"1\",\"cat\":\"S\"}]},"
            + "\"fpB\":\"20261201\",\"fpE\":\"20261231\",\"outConL\":[{\"date\":\"20261216\",\"dur\":\"002500\",\"chg\":0,\"ctxRecon\":\"T$c1$\",\"cksum\":\"c1\",\"sDays\":{\"sDaysB\":\"FFFFFFFF\"},"
            + "\"dep\":{\"locX\":0,\"dTimeS\":\"150000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"152500\"},\"secL\":[{\"type\":\"JNY\","
            + "\"dep\":{\"locX\":0,\"dTimeS\":\"150000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"152500\"},"
            + "\"jny\":{\"jid\":\"c1\",\"prodX\":0,\"dirTxt\":\"Airport\"}}]}]}}]}";
    private static final String CREATED = "{\"err\":\"OK\",\"svcResL\":[{\"id\":\"0\",\"meth\":\"SubscrCreate\",\"err\":\"OK\",\"res\":{\"subscrId\":\"77\"}}]}";

    @Test
    public void theDetailsScreenSubscribesTheConnectionAndThePushSectionListsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NavigationService.class), Robolectric.setupService(NavigationService.class).onBind(null));
        ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
        TalnolorApp app = controller.get();
        waitFor(() -> app.getCurrentScreen() != null);
        Field values = AppConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        Properties settings = (Properties) values.get(AppSettings.getInstance());
        settings.setProperty("PUSH_FEATURES", "255");
        settings.setProperty("HCI_PUSH_ENABLED", "true");
        settings.setProperty("USE_PUSH_ENTRY_BUILDER", "true");
        settings.setProperty("MONITORED_PUSH_ENABLED", "true");
        try (LocalHciServer server = new LocalHciServer(request -> request.contains("SubscrCreate") ? CREATED : TRIP)) {
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            form.getRequest().setStart(new Location("Main Station", "A=1@O=Main Station@L=100@"));
            form.getRequest().setTarget(new Location("Airport", "A=1@O=Airport@L=200@"));
            views(form.getView(), Button.class).get(0).performClick();
            waitFor(() -> views(app.getCurrentScreen().getView(), ConnectionView.class).size() == 1);
            views(app.getCurrentScreen().getView(), ConnectionView.class).get(0).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().getView() != null);

            app.getCurrentScreen().getView().findViewById(R.id.button_quickaction_push).performClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.haf_pushdialog_set_connection_alert), menu.getListView().getAdapter().getItem(0));
            ListView items = menu.getListView();
            items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog() instanceof AlertDialog) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            waitFor(() -> server.requests.size() == 2);
            assertTrue(server.requests.get(1).contains("\"meth\":\"SubscrCreate\""));

            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "push"));
            waitFor(() -> app.getCurrentScreen() instanceof PushCenterLoadTask && texts(app.getCurrentScreen().getView()).toString().contains("Airport"));
            assertTrue(String.valueOf(app.getCurrentScreen()), app.getCurrentScreen() instanceof PushCenterLoadTask);
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).toString().contains("Main Station"));
        }
    }
}
