package de.talnolor.ui.planner.connectiondetails;

import static de.talnolor.ui.planner.connectiondetails.ConnectionSearchTest.texts;
import static de.talnolor.ui.planner.connectiondetails.ConnectionSearchTest.views;
import static de.talnolor.ui.planner.connectiondetails.ConnectionSearchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import de.talnolor.app.LocalHciServer;
import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Location;
import de.talnolor.main.TalnolorApp;
import de.talnolor.navigation.NavigationService;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.ui.view.ConnectionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class NavigationStartTest {

    @Test
    public void navigateActionOfTheDetailsShowsTheCurrentSection() throws Exception {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 86400000L));
        String stops = "\"dep\":{\"locX\":0,\"dTimeS\":\"090000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"092500\"}";
        String trip = "{\"err\":\"OK\",\"svcResL\":[{\"id\":\"0\",\"meth\":\"TripSearch\",\"err\":\"OK\",\"res\":{"
                + "\"common\":{\"locL\":[{\"lid\":\"A=1@O=Main Station@L=100@\",\"type\":\"S\",\"name\":\"Main Station\",\"crd\":{\"x\":13369000,\"y\":52525000}},"
                + "{\"lid\":\"A=1@O=Airport@L=200@\",\"type\":\"S\",\"name\":\"Airport\",\"crd\":{\"x\":13503000,\"y\":52366000}}],\"prodL\":[{\"name\":\"S 1\",\"line\":\"1\",\"cat\":\"S\"}]},"
                + "\"outConL\":[{\"date\":\"" + day + "\",\"dur\":\"002500\",\"chg\":0,\"ctxRecon\":\"T$c1$\",\"cksum\":\"c1\"," + stops
                + ",\"secL\":[{\"type\":\"JNY\"," + stops + ",\"jny\":{\"jid\":\"c1\",\"prodX\":0,\"dirTxt\":\"Airport\"}}]}]}}]}";
        Field values = AppConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        Properties settings = (Properties) values.get(AppSettings.getInstance());
        Properties saved = (Properties) settings.clone();
        settings.setProperty("NAVIGATION_ENABLED", "true");
        settings.setProperty("NAVIGATION_MODE", "BACKGROUND");
        try (LocalHciServer server = new LocalHciServer(request -> trip)) {
            // Robolectric hands a bound service's binder over only when told which one.
            NavigationService service = Robolectric.buildService(NavigationService.class).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), NavigationService.class), service.onBind(null));

            ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
            TalnolorApp app = controller.get();
            waitFor(() -> app.getCurrentScreen() != null && app.getNavigationState() != null);
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            form.getRequest().setStart(new Location("Main Station", "A=1@O=Main Station@L=100@"));
            form.getRequest().setTarget(new Location("Airport", "A=1@O=Airport@L=200@"));
            views(form.getView(), Button.class).get(0).performClick();
            waitFor(() -> views(app.getCurrentScreen().getView(), ConnectionView.class).size() == 1);
            views(app.getCurrentScreen().getView(), ConnectionView.class).get(0).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().getView() != null);

            app.getCurrentScreen().getView().findViewById(R.id.button_quickaction_navigate).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen && app.getCurrentScreen().getView() != null
                    && texts(app.getCurrentScreen().getView()).contains("Take"));
            assertTrue(app.getNavigationState().isRunning());
            // The pager stands on the card of the current section (card 0 is the connection's header).
            assertEquals(1, views(app.getCurrentScreen().getView(), ViewPager.class).get(0).getCurrentItem());
            List<String> texts = texts(app.getCurrentScreen().getView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Stop", "Take", "09:00", "Get off at your destination Airport")));

            // Back on the details, the notification's intent opens the running navigation again.
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            assertTrue(app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            controller.newIntent(new Intent("de.talnolor.android.action.SHOW_NAVIGATION"));
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen && app.getCurrentScreen().getView() != null
                    && texts(app.getCurrentScreen().getView()).contains("Take"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Get off at your destination Airport"));
        } finally {
            settings.clear();
            settings.putAll(saved);
        }
    }
}
