package de.talnolor.ui.input;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.LocationSearchAdapter;
import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.nav.AppUtils;
import de.talnolor.nav.Screen;
import de.talnolor.ui.calendar.CalendarEntriesScreen;
import de.talnolor.utils.ScreenEventListener;

/**
 * Screen to search a location: a text field and the matching suggestions (history, current position, search
 * results). The picked location goes to the callback with the request code, and the screen returns to its parent;
 * the current position and the stops nearby go as the device's position, the calendar row lists the appointments.
 */
public class InputScreen extends Screen {

    private final ResultCallback callback;
    private final int requestCode;
    private final ScreenEventListener events;
    private final Screen parent;
    private LocationSearchAdapter adapter;
    private EditText input;

    private int[] locationTypes;
    private boolean historyEnabled = true;
    private boolean favoritesEnabled = true;
    private boolean currentPositionEnabled = true;
    private boolean suggestionsEnabled = true;
    private boolean directSelection;
    private boolean autoShowKeyboard = true;
    private boolean searchNow;
    private int hintRes;
    private String inputText;
    private boolean selectInput;
    private String requestData;

    public InputScreen(AppContext appContext, Screen parent, ResultCallback callback, int requestCode) {
        super(appContext);
        this.callback = callback;
        this.requestCode = requestCode;
        this.parent = parent;
        events = new ScreenEventListener(appContext, this, parent);
        setScreenEventListener(events);
    }

    /** Location types to search for, e.g. {1} for stations only; null for all. */
    public InputScreen setLocationTypes(int[] locationTypes) {
        this.locationTypes = locationTypes;
        return this;
    }

    /** Only stations; false leaves the location types as they are. */
    public InputScreen setStationsOnly(boolean stationsOnly) {
        return stationsOnly ? setLocationTypes(new int[]{1}) : this;
    }

    public InputScreen setShowHistory(boolean show) {
        return setHistoryEnabled(show);
    }

    public InputScreen setHistoryEnabled(boolean enabled) {
        historyEnabled = enabled;
        return this;
    }

    public InputScreen setFavoritesEnabled(boolean enabled) {
        favoritesEnabled = enabled;
        return this;
    }

    public InputScreen setShowCurrentPosition(boolean show) {
        return setCurrentPositionEnabled(show);
    }

    public InputScreen setCurrentPositionEnabled(boolean enabled) {
        currentPositionEnabled = enabled;
        return this;
    }

    /** Without suggestions the search runs only when the keyboard's search key is pressed. */
    public InputScreen setSuggestionsEnabled(boolean enabled) {
        suggestionsEnabled = enabled;
        return this;
    }

    /** With direct selection the search key picks the first suggestion. */
    public InputScreen setDirectSelection(boolean directSelection) {
        this.directSelection = directSelection;
        return this;
    }

    public InputScreen setAutoShowKeyboard(boolean show) {
        autoShowKeyboard = show;
        return this;
    }

    public InputScreen setHint(int hintRes) {
        this.hintRes = hintRes;
        return this;
    }

    /** Prefills the text field; selected text is replaced by the first key typed. */
    public InputScreen setInputText(String text, boolean select) {
        inputText = text;
        selectInput = select;
        return this;
    }

    public InputScreen setInput(String text, boolean select) {
        return setInputText(text, select);
    }

    /** Prefills the text field and searches for it at once. */
    public InputScreen setQuery(String query) {
        inputText = query;
        searchNow = true;
        return this;
    }

    /** Data of the caller's request that the search belongs to; it becomes the search hint when no hint is set. */
    public InputScreen setRequestData(String requestData) {
        this.requestData = requestData;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        if (hintRes != 0) input.setHint(hintRes);
        else if (requestData != null) input.setHint(requestData);
        root.addView(input);
        ListView list = new ListView(getContext());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        adapter = new LocationSearchAdapter(appContext, locationTypes);
        adapter.setHistoryEnabled(historyEnabled);
        adapter.setHistoryItemsEnabled(favoritesEnabled);
        adapter.setCurrentPositionEnabled(currentPositionEnabled);
        if (input.getHint() != null) adapter.setHint(input.getHint().toString());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });

        if (inputText != null) {
            input.setText(inputText);
            if (selectInput) input.selectAll();
            else input.setSelection(input.length());
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (suggestionsEnabled) adapter.getFilter().filter(s);
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (directSelection && adapter.getCount() > 0) {
                    pick(0);
                } else {
                    adapter.getFilter().filter(input.getText());
                    adapter.fetchNow();
                }
                return true;
            }
        });
        if (suggestionsEnabled || searchNow) adapter.getFilter().filter(input.getText());
        if (searchNow) adapter.fetchNow();
        if (autoShowKeyboard) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
        return root;
    }

    private void pick(int position) {
        Location location = adapter.getLocation(position);
        if (location == null) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        if (location.getType() == 106) {
            // the appointments of the calendar, whose places are looked up in turn, in place of this screen
            appContext.getActivity().showScreenWithMode(new CalendarEntriesScreen(appContext, parent, callback, requestCode), this, 9);
            return;
        }
        if (location.getType() == Location.TYPE_CURRENT_POSITION || location.getType() == 96) {
            // The current position and the stops nearby it go on as the position found; without a fix yet,
            // the position search hands it to the callback once it arrives.
            // the stops nearby keep their name, as the board's nearby button does
            String nearby = location.getType() == 96 ? location.getName() : null;
            Location here = new Location(location.getName());
            here.setType(Location.TYPE_CURRENT_POSITION);
            location = AppUtils.resolveLocation(appContext, here, parent, appContext.getActivity().getCurrentStack(), callback, requestCode);
            if (location != null && nearby != null) location.setName(nearby);
        }
        events.goBack();
        if (location != null) callback.onResult(location, requestCode);
    }
}
