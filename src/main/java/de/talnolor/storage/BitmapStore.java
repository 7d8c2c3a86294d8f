package de.talnolor.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps bitmaps as PNG files in the app's files folder, under numeric ids.
 */
public class BitmapStore {

	private final File folder;
	private final PreferenceStore counter;

	BitmapStore(Context context, PreferenceStore counter) {
		this.folder = new File(context.getFilesDir(), "bitmaps");
		this.counter = counter;
	}

	/** Stores the bitmap and returns its new id, or -1 when it could not be written. */
	public synchronized int save(Bitmap bitmap) {
		String last = counter.get("lastid");
		int id = last == null ? 1 : Integer.parseInt(last) + 1;
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(file(id))) {
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				return -1;
			}
		} catch (IOException e) {
			return -1;
		}
		counter.put("lastid", String.valueOf(id));
		return id;
	}

	/** Returns the bitmap stored under the id, or null. */
	public Bitmap load(int id) {
		File file = file(id);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public void delete(int id) {
		file(id).delete();
	}

	private File file(int id) {
		return new File(folder, id + ".png");
	}
}
