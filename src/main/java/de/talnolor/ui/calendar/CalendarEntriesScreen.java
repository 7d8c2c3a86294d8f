package de.talnolor.ui.calendar;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.permission.CalendarPermissionChecker;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.app.permission.PermissionResultMap;
import de.talnolor.data.Location;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.nav.Screen;
import de.talnolor.ui.adapter.CalendarEntriesAdapter;
import de.talnolor.utils.ScreenEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The appointments of today and tomorrow from the device's calendar (after asking for the permission). A tap on one
 * looks up its place; the place found goes to the callback with the request code, back on the screen the location
 * search came from.
 */
public class CalendarEntriesScreen extends Screen implements ResultCallback, PermissionCallback {

    private final ResultCallback callback;
    private final int requestCode;
    private final ScreenEventListener events;
    private RecyclerView list;
    private TextView note;

    public CalendarEntriesScreen(AppContext appContext, Screen parent, ResultCallback callback, int requestCode) {
        super(appContext);
        this.callback = callback;
        this.requestCode = requestCode;
        setTitle(R.string.haf_locationadapter_calendar_location);
        events = new ScreenEventListener(appContext, this, parent);
        setScreenEventListener(events);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        note = new TextView(getContext());
        layout.addView(note);
        new PermissionRequester(appContext.getActivity(), appContext.getActivity(), new CalendarPermissionChecker(getContext()), null, this)
                .checkPermissions();
        return layout;
    }

    @Override
    public void onPermissionsChecked(PermissionResultMap result) {
        // the adapter's rows open their place's search through the activity, so it gets the activity as its context
        list.setAdapter(new CalendarEntriesAdapter(appContext.getActivity(), result.allGranted() ? load() : new ArrayList<CalendarEntry>(),
                this, requestCode, note));
    }

    /** The appointments from now to the end of tomorrow, earliest first; an appointment's place is its subtitle. */
    private ArrayList<CalendarEntry> load() {
        ArrayList<CalendarEntry> entries = new ArrayList<>();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 2);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        Uri.Builder uri = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(uri, System.currentTimeMillis());
        ContentUris.appendId(uri, end.getTimeInMillis());
        String[] columns = {CalendarContract.Instances.TITLE, CalendarContract.Instances.EVENT_LOCATION, CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END};
        try (Cursor cursor = getContext().getContentResolver().query(uri.build(), columns, null, null, CalendarContract.Instances.BEGIN)) {
            while (cursor != null && cursor.moveToNext()) {
                entries.add(new CalendarEntry(cursor.getString(0), cursor.getString(1), new Date(cursor.getLong(2)), new Date(cursor.getLong(3))));
            }
        } catch (SecurityException e) {
            // the permission was taken back meanwhile: no appointments
        }
        return entries;
    }

    @Override
    public void onResult(Location location, int position) {
        events.goBack();
        callback.onResult(location, requestCode);
    }
}
