package de.talnolor.ui.news.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppSettings;
import de.talnolor.app.LocalHciServer;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.view.CustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Properties;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsOverviewTest {

    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Service news</title>"
            + "<description>Changes on the network</description>"
            + "<item><title>Line 42 diverted</title><link>http://127.0.0.1/42</link><description>Roadworks on Main Street</description>"
            + "<pubDate>Wed, 16 Dec 2026 08:15:00 +0000</pubDate></item>"
            + "<item><title>New timetable</title><link>http://127.0.0.1/tt</link><description>From Sunday</description></item>"
            + "</channel></rss>";

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CustomListView list(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            CustomListView found = child instanceof CustomListView ? (CustomListView) child : list(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theNewsSectionListsTheConfiguredFeedItsItemsAndAnItem() throws Exception {
        try (LocalHciServer server = new LocalHciServer(request -> FEED)) {
            Field values = AppConfig.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Properties) values.get(AppSettings.getInstance())).setProperty("RSS_FEEDS",
                    AppSettings.getInstance().getString("URL_HCI_SERVER") + "/rss/news");
            ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
            TalnolorApp app = controller.get();
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "news"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(app.getCurrentScreen() instanceof NewsOverviewScreen);

            CustomListView feeds = list(app.getCurrentScreen().getView());
            await(() -> feeds.getChildCount() > 0);
            assertEquals(1, feeds.getChildCount());
            String feed = texts(feeds.getChildAt(0));
            assertTrue(feed, feed.contains("Service news|") && feed.contains("Changes on the network|"));

            feeds.getChildAt(0).performClick();
            await(() -> app.getCurrentScreen() instanceof NewsDetailScreen && list(app.getCurrentScreen().getView()) != null
                    && list(app.getCurrentScreen().getView()).getChildCount() == 2);
            CustomListView items = list(app.getCurrentScreen().getView());
            assertEquals(2, items.getChildCount());
            String first = texts(items.getChildAt(0));
            assertTrue(first, first.contains("Line 42 diverted|") && first.contains("2026") && first.contains(":15|"));
            assertTrue(texts(items.getChildAt(1)).contains("New timetable|"));
            assertEquals(2, server.requests.size());

            items.getChildAt(0).performClick();
            await(() -> app.getCurrentScreen() instanceof NewsItemScreen);
            assertTrue(app.getCurrentScreen() instanceof NewsItemScreen);
            String details = texts(app.getCurrentScreen().getView());
            assertTrue(details, details.contains("Line 42 diverted|"));
            ArrayList<View> link = new ArrayList<>();
            app.getCurrentScreen().getView().findViewsWithText(link, "Open article", View.FIND_VIEWS_WITH_TEXT);
            CharSequence linkText = ((TextView) link.get(0)).getText();
            assertEquals("http://127.0.0.1/42", ((Spanned) linkText).getSpans(0, linkText.length(), URLSpan.class)[0].getURL());
        }
    }
}
