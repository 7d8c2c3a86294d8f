/*
 * Shows calendar entries in a RecyclerView, grouped under a today header and a tomorrow header.
 * The constructor flattens the entries into one mixed list of marker strings and CalendarEntry
 * objects. getItemViewType maps each element to a view type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it. When an entry row is tapped, its holder reads
 * the adapter's context, handler and position. Bound entries that cross midnight set a shared note
 * view below the list.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.ui.calendar.CalendarEntry;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarEntriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String adapterName = "CalendarEntriesAdapter";
    private boolean headerShown = false;
    private boolean tomorrowHeaderShown = false;
    /**
     * Read by CalendarEntryHolder on click, where it is cast to AppContext, so it has to be one.
     */
    Context context;
    /**
     * Passed unchanged to CalendarEntryAction.setup when an entry is clicked; it is not the row
     * position that onBindViewHolder receives.
     */
    int position;
    ResultCallback entryHandler;
    /**
     * Holds the marker strings "header" and "headerTomorrow", the empty-list text, or
     * CalendarEntry objects; getItemViewType tells them apart by value and by type.
     */
    private ArrayList<Object> items;
    private TextView noteView;


    public CalendarEntriesAdapter(Context context, ArrayList<CalendarEntry> entries, ResultCallback entryHandler, int position, TextView noteView) {

        this.context = context;
        items = new ArrayList<>();
        this.entryHandler = entryHandler;
        this.position = position;
        this.noteView = noteView;
        // Cleared only here; onBindViewHolder only ever sets it, so the day-jump note stays once
        // any bound entry crosses midnight.
        noteView.setText("");

        // With no entries the list holds just the empty-list text, which getItemViewType maps to
        // type 3 and so to an EmptyListHolder.
        if (entries.size() == 0) {
            items.add(context.getString(R.string.haf_calendar_empty_list));
        } else {
            for (int i = 0; i < entries.size(); i++) {
                CalendarEntry entry = entries.get(i);

                Calendar entryToday = Calendar.getInstance();
                Calendar entryStart = Calendar.getInstance();
                entryStart.setTime(entry.getStart());
                // Compares the day-of-year numbers of now and of the entry start, e.g. 42 and 42
                // for an entry later today.
                int today = entryToday.get(Calendar.DAY_OF_YEAR);
                int start = entryStart.get(Calendar.DAY_OF_YEAR);
                if (today == start) {
                    // The today header is inserted once, before the first entry that falls on
                    // today.
                    if (!headerShown) {
                        items.add("header");
                        headerShown = true;
                    }
                }
                // The first entry not on today gets the tomorrow header in front of it, and the
                // flag stops any second one. Example: today 9:00, today 14:00, next day 8:00 gives
                // header, e1, e2, headerTomorrow, e3.
                if (today != start && !tomorrowHeaderShown) {
                    items.add("headerTomorrow");
                    tomorrowHeaderShown = true;
                } else {
                    // Also reached for today's entries: if an entry's local day number differs from
                    // the previous entry's, the tomorrow header is added once.
                    if (i > 0) {
                        CalendarEntry prevEntry = entries.get(i - 1);
                        // Whole local days since the epoch, local ms / 86,400,000, e.g.
                        // 1,700,000,000,000 ms / 86,400,000 = 19675.
                        long prevMs = prevEntry.getStart().getTime();
                        long entryMs = entry.getStart().getTime();
                        long prevTime = (prevMs + TimeZone.getDefault().getOffset(prevMs)) / 86400000;
                        long entryTime = (entryMs + TimeZone.getDefault().getOffset(entryMs)) / 86400000;
                        // Nonzero when the two entries start on different local days, e.g. 19676 -
                        // 19675 = 1.
                        int checked = (int) (entryTime - prevTime);
                        if (checked != 0) {
                            if (!tomorrowHeaderShown) {
                                items.add("headerTomorrow");
                                tomorrowHeaderShown = true;
                            }
                        }
                    }
                }
                // Each entry is added after any header it triggered, so a header sits directly
                // above its first entry.
                items.add(entry);
            }
        }
    }

    /**
     * View types follow getItemViewType: 0 is the today header, 4 the tomorrow header, 2 an entry
     * and 3 the empty list. Both headers share one layout and differ only in their holder class.
     * Any other type would leave the holder null, but getItemViewType returns only these four.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_calendar_entries, parent, false);
            holder = new CalendarEntryHolder(CalendarEntriesAdapter.this, view);
        } else if (viewType == 0) {
            View viewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_calendar_header, parent, false);
            holder = new TodayHeaderHolder(CalendarEntriesAdapter.this, viewHeader);
        } else if (viewType == 4) {
            View viewHeaderTomorrow = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_calendar_header, parent, false);
            holder = new TomorrowHeaderHolder(CalendarEntriesAdapter.this, viewHeaderTomorrow);
        } else if (viewType == 3) {
            View emptyList = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_calendar_empty, parent, false);
            holder = new EmptyListHolder(CalendarEntriesAdapter.this, emptyList);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows ignore the list element and show the current date, formatted in long style
        // and inserted into the shared header title string.
        if (holder instanceof TodayHeaderHolder) {
            Date date = new Date();

            DateTime today = new DateTime(date);
            String dateString = DisplayFormatter.formatDateStyled(context, today, true, TimeFormatStyle.LONG);
            String text = context.getString(R.string.haf_calendar_header_holder_title, context.getString(R.string.haf_date_today), dateString);
            ((TodayHeaderHolder) holder).titleView.setText(text);

        } else if (holder instanceof TomorrowHeaderHolder) {
            Date date = new Date();
            // Tomorrow is now plus 86,400,000 ms, one day of 24 hours.
            Date tomorrowDate = new Date(date.getTime() + 86400000);
            DateTime tomorrow = new DateTime(tomorrowDate);
            String dateString = DisplayFormatter.formatDateStyled(context, tomorrow, true, TimeFormatStyle.LONG);
            String text = context.getString(R.string.haf_calendar_header_holder_title, context.getString(R.string.haf_date_tomorrow), dateString);
            ((TomorrowHeaderHolder) holder).titleView.setText(text);

        } else if (holder instanceof CalendarEntryHolder) {
            CalendarEntry entry = (CalendarEntry) items.get(position);
            String title;
            String subtitle;

            // A null or empty title falls back to the no-title string.
            if (entry.getTitle() == null || entry.getTitle().equals("")) {
                title = context.getString(R.string.haf_calendar_no_title);

            } else {
                title = entry.getTitle();
            }
            subtitle = entry.getSubtitle();
            Date startTime = entry.getStart();
            Date endTime = entry.getEnd();

            Calendar calendarTimeS = Calendar.getInstance();
            calendarTimeS.setTime(startTime);
            // Hours and minutes are zero-padded to two digits, e.g. 9:05 becomes "09" and "05".
            String startHour = String.format(Locale.GERMANY,"%02d",calendarTimeS.get(Calendar.HOUR_OF_DAY));
            String startMinute = String.format(Locale.GERMANY,"%02d",calendarTimeS.get(Calendar.MINUTE));

            Calendar calendarTimeE = Calendar.getInstance();
            calendarTimeE.setTime(endTime);
            String endHour = String.format(Locale.GERMANY,"%02d",calendarTimeE.get(Calendar.HOUR_OF_DAY));
            String endMinute = String.format(Locale.GERMANY,"%02d",calendarTimeE.get(Calendar.MINUTE));

            //Check if start and end are on the same day
            Calendar calendarS = Calendar.getInstance();
            calendarS.setTime(startTime);
            int dateS = calendarS.get(Calendar.DAY_OF_YEAR);
            Calendar calendarE = Calendar.getInstance();
            calendarE.setTime(endTime);
            int dateE = calendarE.get(Calendar.DAY_OF_YEAR);
            String datesForward;
            // An entry that ends on another day or in another year, e.g. 23:00 to 01:00, gets an
            // asterisk after its times.
            if (dateS != dateE || calendarS.get(Calendar.YEAR) != calendarE.get(Calendar.YEAR)) {
                datesForward = "*";
            } else {
                datesForward = "";
            }
            ((CalendarEntryHolder) holder).titleView.setText(title);
            ((CalendarEntryHolder) holder).timeView.setText(context.getString(R.string.haf_calendar_entry_text, startHour, startMinute, endHour, endMinute, datesForward));
            ((CalendarEntryHolder) holder).timeView.setContentDescription(context.getString(R.string.haf_descr_calendar_entry, startHour, startMinute, endHour, endMinute, datesForward));
            ((CalendarEntryHolder) holder).subtitleView.setText(subtitle);

            // An asterisk also sets the shared note that explains the day jump.
            if (datesForward.equals("*")) {
            noteView.setText(context.getString(R.string.haf_note_dayjump));
            }

        } else if (holder instanceof EmptyListHolder) {
            ((EmptyListHolder) holder).emptyText.setText(context.getString(R.string.haf_calendar_empty_list));
        }
    }

    /**
     * Marker strings are checked first, then the entry type; any other element, which is the
     * empty-list text, gets type 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).equals("header")) {
            return 0;
        } else if (items.get(position).equals("headerTomorrow")) {
            return 4;
        } else if (items.get(position) instanceof CalendarEntry) {
            return 2;
        } else {
            return 3;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
