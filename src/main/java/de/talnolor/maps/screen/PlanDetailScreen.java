/*
 * Shows one offline plan as the best picture it can make. The view is built anew each time: first
 * the plan's tile package is read and its lowest-zoom tiles are stitched into one bitmap, which
 * sits in a vertical scroll view around a horizontal one so it pans both ways. Failing that, the
 * plan's preview image file is decoded if it exists. Failing both, a text note is shown. Any
 * failure while reading the tiles only leads on to the next fallback.
 */
package de.talnolor.maps.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.maps.model.OfflinePlan;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ScreenEventListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Shows one plan: its tiles, else its preview image, or a note when the plan has neither.
 */
public class PlanDetailScreen extends Screen {
    private final OfflinePlan plan;

    /**
     * Events of this screen go to a plain screen event listener, with the caller as its next
     * screen.
     */
    public PlanDetailScreen(AppContext context, Screen caller, OfflinePlan plan) {
        super(context);
        this.plan = plan;
        setScreenEventListener(new ScreenEventListener(context, this, caller));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bitmap tiles = readTiles();
        if (tiles != null) {
            ImageView view = new ImageView(inflater.getContext());
            view.setImageBitmap(tiles);
            HorizontalScrollView across = new HorizontalScrollView(inflater.getContext());
            across.addView(view);
            ScrollView scroll = new ScrollView(inflater.getContext());
            scroll.addView(across);
            return scroll;
        }
        // Reached when the tile package is missing or unreadable, or holds no usable tiles.
        File image = new File(plan.getImagePath());
        if (image.exists()) {
            ImageView view = new ImageView(inflater.getContext());
            view.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
            return view;
        }
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.haf_plan_no_preview);
        return text;
    }

    /**
     * The plan's tiles (entries "z/x/y.png" of its tile package) of the lowest zoom level in it,
     * laid out as one image; null when the plan has none.
     */
    private Bitmap readTiles() {
        try (ZipFile zip = new ZipFile(plan.getFilePath())) {
            List<int[]> tiles = new ArrayList<>();
            // zoom starts at Integer.MAX_VALUE so that the first parsed tile lowers it, and the
            // min bounds likewise.
            int zoom = Integer.MAX_VALUE, minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0;
            for (ZipEntry entry : Collections.list(zip.entries())) {
                // Only names of exactly three slash-separated parts ending in .png count, e.g.
                // "12/2101/1351.png" gives zoom 12, x 2101, y 1351; a part that is not a number
                // throws and ends the whole read with null.
                String[] part = entry.getName().replace(".png", "").split("/");
                if (part.length == 3 && entry.getName().endsWith(".png")) {
                    tiles.add(new int[]{Integer.parseInt(part[0]), Integer.parseInt(part[1]), Integer.parseInt(part[2])});
                    zoom = Math.min(zoom, tiles.get(tiles.size() - 1)[0]);
                }
            }
            for (int[] tile : tiles) {
                if (tile[0] == zoom) {
                    minX = Math.min(minX, tile[1]);
                    maxX = Math.max(maxX, tile[1]);
                    minY = Math.min(minY, tile[2]);
                    maxY = Math.max(maxY, tile[2]);
                }
            }
            // Checked after the bounds loop, which does nothing on an empty list.
            if (tiles.isEmpty()) {
                return null;
            }
            Bitmap result = null;
            Canvas canvas = null;
            for (int[] tile : tiles) {
                if (tile[0] == zoom) {
                    Bitmap bitmap = BitmapFactory.decodeStream(zip.getInputStream(zip.getEntry(tile[0] + "/" + tile[1] + "/" + tile[2] + ".png")));
                    if (result == null) {
                        // The image is sized from the first decoded tile, taking every tile to be
                        // that size: with x 2100 to 2102, y 1350 to 1351 and 256-pixel tiles it is
                        // 768 by 512 pixels.
                        result = Bitmap.createBitmap((maxX - minX + 1) * bitmap.getWidth(), (maxY - minY + 1) * bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(result);
                    }
                    // Each tile is placed by its offset from the minimum, e.g. tile (2101, 1351)
                    // lands at (256, 256) in that example.
                    canvas.drawBitmap(bitmap, (tile[1] - minX) * bitmap.getWidth(), (tile[2] - minY) * bitmap.getHeight(), null);
                }
            }
            return result;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
