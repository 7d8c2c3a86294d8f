package de.talnolor.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import de.talnolor.app.AppConfig;
import de.talnolor.app.Shown;
import standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

/**
 * The start command: runs TalnolorApp under Robolectric from the launcher intent, prints what the screen
 * shows and writes target/screen.png. -Dstack=NAME starts with a section (ACTION_SHOW_STACK),
 * -Daction=ACTION and/or -Dlink=URI start with another intent; -Dwait=MILLISECONDS waits for background loads. The stand-in servers of stubs/ run on the
 * port that the settings name. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // try-with-resources closes the server once run() returns or throws.
        try (StandInServer server = new StandInServer(URI.create(AppConfig.getInstance().getString("URL_HCI_SERVER")).getPort())) {
            run();
        }
    }

    private void run() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), TalnolorApp.class.getName());
        String stack = System.getProperty("stack", "");
        if (!stack.isEmpty()) {
            // A stack replaces the launcher intent entirely, so its category is dropped.
            intent = new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", stack);
        }
        String action = System.getProperty("action", "");
        if (!action.isEmpty()) {
            // When both -Dstack and -Daction are set, the action wins and the stack extra is lost.
            intent = new Intent(action);
        }
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            intent.setAction(action.isEmpty() ? Intent.ACTION_VIEW : action).setData(Uri.parse(link));
        }
        // This is set again because replacing the intent above drops the target component.
        intent.setClassName(RuntimeEnvironment.getApplication(), TalnolorApp.class.getName());
        Shown.bindServices();
        ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class, intent).setup();
        TalnolorApp activity = controller.get();
        // The start runs on a worker thread; wait until it has shown its first screen.
        for (int i = 0; i < 250 && activity.getCurrentScreen() == null; i++) {
            // Idling runs the tasks that the worker thread posted to the main looper. At 250
            // rounds of 20 ms, the wait is capped at about five seconds.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // -Dwait=MILLISECONDS: let answers that load in the background arrive before the screen is printed.
        for (long end = System.currentTimeMillis() + Long.getLong("wait", 0); System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // This last idle runs whatever was posted during the final sleep.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        System.out.println("== texts:");
        printTexts(root);
        // getOptionsMenu is null if the activity never created an options menu.
        Menu menu = Shadows.shadowOf(activity).getOptionsMenu();
        if (menu != null) {
            System.out.println("== menu:");
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("  " + menu.getItem(i).getTitle());
            }
        }
        // Math.max keeps the size at least 1×1, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the walk is depth-first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
