/*
 * Builds one dialog screen from a section of dialog data. The section is handed to a parser
 * together with this screen, and onRequest gets its tags in order: it creates items, gives them
 * their attribute values and collects them in the order of the tags. onCreateView lays out the
 * items in a scrolling column. A tap goes through select, and an item's "nextkey" leads to
 * runControl, which writes the item values into the shared TemplateContext. runControl then hands
 * that context, the ticket id, the template and this screen to a freshly parsed control script.
 * The choice and radio tags keep state across several onRequest calls, so a closing tag must
 * follow its opening tag.
 */
package de.talnolor.ticketing.favorites.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.talnolor.app.AppContext;
import de.talnolor.main.ActionCallback;
import de.talnolor.main.ResponseParser2;
import de.talnolor.nav.EventDispatcher;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.ticketing.fasttrack.ActionMenuItem;
import de.talnolor.ticketing.fasttrack.CheckItem;
import de.talnolor.ticketing.fasttrack.ChoiceItem;
import de.talnolor.ticketing.fasttrack.DateItem;
import de.talnolor.ticketing.fasttrack.DialogScreenItem;
import de.talnolor.ticketing.fasttrack.ExtendedMenuItem;
import de.talnolor.ticketing.fasttrack.InputItem;
import de.talnolor.ticketing.fasttrack.ItemKey;
import de.talnolor.ticketing.fasttrack.PlainMenuItem;
import de.talnolor.ticketing.fasttrack.PromptItem;
import de.talnolor.ticketing.fasttrack.RadioItem;
import de.talnolor.ticketing.fasttrack.TimeItem;
import de.talnolor.ticketing.fasttrack.WebItem;
import de.talnolor.ticketing.favorites.DialogData;
import de.talnolor.ticketing.favorites.TemplateContext;
import de.talnolor.ticketing.favorites.TicketConfigParser;
import de.talnolor.ticketing.favorites.TicketContext;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * One screen of the offline ticket dialog. Its section of the dialog data lists the items
 * (&lt;screen title&gt; with &lt;menu&gt;, &lt;plainmenu&gt;, &lt;extendedmenu&gt;, &lt;actionmenu&gt;,
 * &lt;choice&gt; with &lt;option label value&gt;, &lt;check&gt;, &lt;radio&gt;, &lt;date&gt;, &lt;time&gt;,
 * &lt;input&gt;, &lt;prompt&gt;, &lt;web&gt;; each attribute named like an ItemKey sets that value after
 * its $(variables) are filled in). Selecting an item with a "nextkey" stores the items' values in
 * their variables and runs the control script of that id.
 */
public class TicketModel extends Screen implements EventDispatcher, ActionCallback {
    /** Sent by an item that has finished its work (e.g. a web page reaching its end URL). */
    public static final ScreenButton FINISHED = new ScreenButton("", ScreenButton.TYPE_OK, 0);

    private final AppContext app;
    private final Screen caller;
    /**
     * Null when the screen was made without a name; the screen then has no items.
     */
    private final byte[] section;
    /**
     * The same object is handed to every control script started here, so values set by storeValues
     * and by the script are seen by both.
     */
    private final TemplateContext variables;
    private final String ticketId;
    private final String template;
    private final List<DialogScreenItem> items = new ArrayList<>();
    /**
     * Every radio item created before the next "/radiogroup" gets this same list; null outside a
     * group.
     */
    private List<RadioItem> radioGroup;
    /**
     * The choice being read, kept until its "/choice" tag; its attributes wait in
     * choiceAttributes.
     */
    private ChoiceItem choice;
    /**
     * Label and value pairs of the open choice; null when no choice is open, which makes "option"
     * tags outside a choice do nothing.
     */
    private List<String[]> options;
    private Hashtable<String, String> choiceAttributes;
    /**
     * Set by start; null means no one is told when the dialog is exited.
     */
    private ActionCallback finishCallback;

    /**
     * For a ticket section given as bytes: with no caller, goBack falls back to the activity's
     * back press, and the ticket id and template are passed on to each control script.
     */
    public TicketModel(AppContext app, String ticketId, byte[] section, TemplateContext variables, String template) {
        super(app);
        this.app = app;
        this.caller = null;
        this.section = section;
        this.variables = variables;
        this.ticketId = ticketId;
        this.template = template;
        readItems();
    }

    public TicketModel(AppContext app, Screen caller, String screenName, TemplateContext variables) {
        super(app);
        this.app = app;
        this.caller = caller;
        // The section is looked up by name in the dialog data; a null name leaves the screen
        // without a section.
        this.section = screenName != null ? new DialogData(app).getSection(screenName) : null;
        this.variables = variables;
        this.ticketId = null;
        this.template = null;
        if (caller != null) {
            // the back key leaves for the screen that started this one
            addButton(new ScreenButton("", ScreenButton.TYPE_BACK, 0));
        }
        readItems();
    }

    /**
     * The listener is set even when there is no section, so button events still reach
     * onButtonClick.
     */
    private void readItems() {
        setScreenEventListener(this);
        if (section != null) {
            new ResponseParser2(this).parse(section);
        }
    }

    /**
     * Shows the screen; the callback (may be null) hears when the dialog is exited. The first
     * screen of a ticket section (variable "stack") becomes the root of that section's stack.
     */
    public void start(ActionCallback finishCallback) {
        this.finishCallback = finishCallback;
        // The "stack" variable names the stack this dialog belongs to; null when it is not set.
        String stack = variables.resolve("stack");
        Stack<Screen> screens = stack != null ? app.getActivity().getStack(stack) : null;
        // Only a screen without a caller whose named stack is still empty or absent becomes that
        // stack's root. For example, with stack "tickets" empty the first screen is pushed, while
        // any screen after it is shown over its caller.
        if (caller == null && stack != null && (screens == null || screens.isEmpty())) {
            app.getActivity().pushScreen(this, null, stack, 12);
        } else {
            app.getActivity().showScreenWithMode(this, caller, 7);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // An item whose createView returns null gets no row, but it stays in items, so storeValues
        // still writes its value.
        for (final DialogScreenItem item : items) {
            View view = item.createView();
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(item);
                    }
                });
                list.addView(view);
            }
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    /**
     * An item was tapped: it handles the tap itself (choice dialog, input focus ...), or its
     * "nextkey" control script runs.
     */
    void select(DialogScreenItem item) {
        // onSelect answering true means the item has dealt with the tap, so no script runs.
        if (item.onSelect()) {
            return;
        }
        String next = item.getValue(ItemKey.NextKey);
        if (next != null) {
            runControl(next);
        }
    }

    /**
     * Stores the items' values in their variables and runs the control script of that id.
     */
    public void runControl(String controlId) {
        // The values go into the variables before the script is parsed and run, so the script
        // reads what the user has entered.
        storeValues();
        TicketContext control = TicketConfigParser.parse(app, controlId);
        // Passing this screen makes getScreen() return it, so EXIT and RETURN actions act on this
        // screen.
        control.refresh(variables, ticketId, template, this);
        // Runs until the script ends or an action suspends it for a server request.
        control.process();
    }

    /**
     * Items with no variable, or an empty one, are skipped. A check item writes "1" or "0". A
     * radio item writes its tag only when it is checked, so among radios sharing a variable the
     * checked one's tag is kept. Any other item writes its tag unless the tag is null, in which
     * case the old value stays.
     */
    void storeValues() {
        for (DialogScreenItem item : items) {
            String variable = item.getValue(ItemKey.Variable);
            if (variable == null || variable.length() == 0) {
                continue;
            }
            if (item instanceof CheckItem) {
                variables.set(variable, ((CheckItem) item).isChecked() ? "1" : "0");
            } else if (item instanceof RadioItem) {
                if (((RadioItem) item).isChecked()) {
                    variables.set(variable, item.getTag());
                }
            } else if (item.getTag() != null) {
                variables.set(variable, item.getTag());
            }
        }
    }

    /**
     * Leaves the dialog to the screen that started it.
     */
    public void exit() {
        // The callback hears of the exit before the screen goes back, while this screen is still
        // the current one.
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
        goBack();
    }

    @Override
    public void goBack() {
        // A screen with a caller goes straight back to that caller; one without a caller leaves
        // through the activity's back press.
        if (caller != null) {
            app.getActivity().showScreenWithMode(caller, null, 9);
        } else {
            app.getActivity().onBackPressed();
        }
    }

    @Override
    public void onButtonClick(ScreenButton button, Screen screen) {
        // FINISHED is compared by reference, so only that shared instance counts. The first web
        // item with a "nextkey" runs its script; if there is none, nothing happens.
        if (button == FINISHED) {
            for (DialogScreenItem item : items) {
                if (item instanceof WebItem && item.getValue(ItemKey.NextKey) != null) {
                    runControl(item.getValue(ItemKey.NextKey));
                    return;
                }
            }
        } else if (button.getType() == ScreenButton.TYPE_BACK) {
            goBack();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
    }

    /**
     * Every path returns false. Closing tags come in as "/choice" and "/radiogroup", and any tag
     * not listed creates no item.
     */
    @Override
    public boolean onRequest(String tag, Hashtable<String, String> attributes, boolean empty, String content) {
        DialogScreenItem item = null;
        switch (tag) {
            case "screen":
                if (attributes.get("title") != null) {
                    // The title is filled from the variables once, when the section is read.
                    setTitle(variables.expandTemplate(attributes.get("title")));
                }
                return false;
            case "menu":
                item = new de.talnolor.ticketing.fasttrack.MenuItem2(app.getContext());
                break;
            case "plainmenu":
                item = new PlainMenuItem(app.getContext());
                break;
            case "extendedmenu":
                item = new ExtendedMenuItem(app.getContext());
                break;
            case "actionmenu":
                item = new ActionMenuItem(app.getContext());
                break;
            case "choice":
                // The choice is both the item and the open choice, so the option tags that follow
                // add to it.
                item = choice = new ChoiceItem(app.getContext());
                options = new ArrayList<>();
                break;
            case "option":
                if (options != null) {
                    // Only the label is expanded; the value is stored as written.
                    options.add(new String[]{variables.expandTemplate(attributes.get("label")), attributes.get("value")});
                }
                return false;
            case "/choice":
                // The collected pairs become two parallel arrays. For example, options (a, x) and
                // (b, y) give labels [a, b] and values [x, y].
                String[] labels = new String[options.size()];
                String[] values = new String[options.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = options.get(i)[0];
                    values[i] = options.get(i)[1];
                }
                choice.setOptions(labels, values);
                // The attributes saved at the opening tag are applied only now, after the options
                // are set.
                applyAttributes(choice, choiceAttributes);
                options = null;
                return false;
            case "check":
                item = new CheckItem(app.getContext());
                break;
            case "radio":
                // The first radio after a "/radiogroup", or the first radio overall, opens a new
                // group list.
                if (radioGroup == null) {
                    radioGroup = new ArrayList<>();
                }
                item = new RadioItem(app.getContext(), radioGroup);
                break;
            case "/radiogroup":
                radioGroup = null;
                return false;
            case "date":
                item = new DateItem(app.getContext(), this, app);
                break;
            case "time":
                item = new TimeItem(app.getContext(), this, app);
                break;
            case "input":
                item = new InputItem(app.getContext());
                break;
            case "prompt":
                item = new PromptItem(app.getContext(), this, app);
                break;
            case "web":
                item = new WebItem(app.getContext(), this);
                break;
            default:
                return false;
        }
        // Only the open choice postpones its attributes; every other item gets them at once.
        if (item == choice) {
            // the preset of a choice is applied once its options are known
            choiceAttributes = attributes;
        } else {
            applyAttributes(item, attributes);
        }
        // The choice is added at its opening tag, so its place among the items is where that tag
        // stood.
        items.add(item);
        return false;
    }

    private void applyAttributes(DialogScreenItem item, Hashtable<String, String> attributes) {
        // Attribute names match ItemKey names in any case, so "nextkey" sets ItemKey.NextKey.
        // Attributes that match no key, such as "label", are ignored. Each value is filled from
        // the variables when it is applied.
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            for (ItemKey key : ItemKey.values()) {
                if (key.name().equalsIgnoreCase(attribute.getKey())) {
                    item.setValue(key, variables.expandTemplate(attribute.getValue()));
                }
            }
        }
    }
}
