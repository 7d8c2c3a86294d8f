/*
 * Runs the navigation service under Robolectric and starts navigation through the manager that its
 * local binder returns. The test checks that this posts a notification carrying the banner text
 * for the first section and requests another service start. It then checks that a final stop
 * removes the notification and makes the service stop itself. Preferences are initialised before
 * the service is built.
 */
package de.talnolor.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.talnolor.data.Connection;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.storage.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NavigationServiceTest {

	@Test
	public void runningNavigationShowsItsInstructionUntilStopped() {
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		ServiceController<NavigationService> controller = Robolectric.buildService(NavigationService.class).create();
		NavigationService service = controller.get();
		// Taking the manager from the service's own binder means the test drives the manager the
		// service holds, not a separate one.
		AbstractNavigationManager manager = ((NavigationService.LocalBinder) service.onBind(new Intent())).getNavigationManager();
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Borrows the walk-then-journey fixture, whose times all lie in the future; that test's
		// constructor sets its day and time fields.
		Connection connection = new SimpleNavigationManagerTest().futureConnection();

		manager.start(connection, null, null);

		Notification shown = shadowOf(notifications).getNotification(NavigationService.NOTIFICATION_ID);
		assertNotNull(shown);
		// The notification text must equal NavigationHelper's banner text for this service and
		// connection with arguments 0 and 0.
		assertEquals(NavigationHelper.getBannerText(service, connection, 0, 0),
				shadowOf(shown).getContentText().toString());
		// Starting navigation is expected to have requested a service start.
		assertNotNull(shadowOf(service).getNextStartedService());

		// Stopping with true must both cancel the notification under the same id and end the
		// service through stopSelf.
		manager.stop(true);
		assertNull(shadowOf(notifications).getNotification(NavigationService.NOTIFICATION_ID));
		assertEquals(true, shadowOf(service).isStoppedBySelf());
	}
}
