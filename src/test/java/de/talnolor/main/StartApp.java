package de.talnolor.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start: runs TalnolorApp from the launcher intent (or -Dstack=NAME for a section,
 * -Daction=ACTION and/or -Dlink=URI for an intent), prints what the screen shows and writes a
 * screenshot to target/screenshot.png. Run with: mvn test -Dtest=StartApp [-Dstack=departure].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (System.getProperty("stack") != null) {
            intent = new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", System.getProperty("stack"));
        }
        if (System.getProperty("action") != null) {
            intent.setAction(System.getProperty("action"));
        }
        if (System.getProperty("link") != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(System.getProperty("link")));
        }
        TalnolorApp app = Robolectric.buildActivity(TalnolorApp.class, intent).setup().get();
        for (int i = 0; i < 250 && app.getCurrentScreen() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + app.getTitle());
        System.out.println("Section: " + app.getCurrentStack());
        System.out.println("Texts:");
        printTexts(app.findViewById(android.R.id.content));
        System.out.println("Drawer:");
        ListView drawer = app.findViewById(de.talnolor.android.arriva.R.id.drawer_list);
        for (int i = drawer == null ? 0 : drawer.getHeaderViewsCount(); drawer != null && i < drawer.getAdapter().getCount(); i++) {
            printTexts(drawer.getAdapter().getView(i, null, drawer));
        }
        Menu menu = shadowOf(app).getOptionsMenu();
        System.out.println("Menu:");
        for (int i = 0; menu != null && i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
        writeScreenshot(app.getWindow().getDecorView(), new File("target/screenshot.png"));
    }

    private static void printTexts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void writeScreenshot(View root, File file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
