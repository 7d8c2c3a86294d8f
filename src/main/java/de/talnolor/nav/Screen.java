package de.talnolor.nav;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.utils.ScreenEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the app. It lives on one of the activity's screen stacks, shows its buttons in the
 * options menu and hands their clicks, and the back key, to its event listener.
 */
public class Screen extends DialogFragment {

    public AppContext appContext;
    private EventDispatcher eventListener;
    private final List<ScreenButton> buttons = new ArrayList<>();
    private final List<Screen> children = new ArrayList<>();
    private final List<Runnable> observers = new ArrayList<>();
    private String title;

    public Screen(AppContext appContext) {
        this.appContext = appContext;
        // a screen is shown as a dialog only when a DialogScreen asks for it
        setShowsDialog(false);
    }

    /** The host's context, also before the screen is attached: screens read their resources when they are made. */
    @Override
    public Context getContext() {
        Context context = super.getContext();
        return context != null || appContext == null ? context : appContext.getContext();
    }

    /** A dialog closed no longer counts as the top screen. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        appContext.getActivity().onDialogClosed(this);
    }

    public void setScreenEventListener(EventDispatcher listener) {
        eventListener = listener;
    }

    public void addButton(ScreenButton button) {
        if (!buttons.contains(button)) {
            buttons.add(button);
            invalidateMenu();
        }
    }

    public void removeButton(ScreenButton button) {
        if (buttons.remove(button)) {
            invalidateMenu();
        }
    }

    /**
     * A screen shown inside this one (e.g. a map): its buttons join this screen's menu.
     */
    public void attachChildScreen(Screen child) {
        if (!children.contains(child)) {
            children.add(child);
            invalidateMenu();
        }
    }

    public void detachChildScreen(Screen child) {
        if (children.remove(child)) {
            invalidateMenu();
        }
    }

    /**
     * The observer runs each time the screen comes into view, to show the current state again.
     */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    private void invalidateMenu() {
        if (appContext != null && appContext.getActivity() != null) {
            appContext.getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Puts this screen's buttons into the menu. Back buttons are left out: the back key and the up
     * arrow stand for them.
     */
    public boolean onCreateOptionsMenu(AppContext context, Menu menu) {
        if (!hasMenu()) {
            return false;
        }
        boolean wordInBar = false;
        for (ScreenButton button : buttons) {
            // An add button without a label (its type is its look) shows the word Add and the add icon.
            boolean plainAdd = button.getType() == ScreenButton.TYPE_ADD && TextUtils.isEmpty(button.getLabel());
            String label = plainAdd ? context.getContext().getString(R.string.haf_push_group_add) : button.getLabel();
            int icon = plainAdd ? android.R.drawable.ic_menu_add : button.getIcon();
            if (button.getType() == ScreenButton.TYPE_BACK || label == null
                    || label.length() == 0 || menu.findItem(button.getMenuId()) != null) {
                continue;
            }
            MenuItem item = menu.add(Menu.NONE, button.getMenuId(), button.getId(), label);
            item.setEnabled(button.isEnabled());
            boolean inBar = !wordInBar && (plainAdd || button.getType() == ScreenButton.PRIMARY || button.getType() == ScreenButton.TYPE_ACTION);
            wordInBar |= inBar;
            // The app's own pictures are plain placeholders: in the bar a button shows its title in place of one
            // (the bar of a narrow screen shows no title beside a picture); the add icon is the framework's.
            // One button (the add icon or a word) goes into the bar, the others into the menu: two leave a 360dp bar no room for the screen's title.
            if (icon != 0 && (!inBar || plainAdd)) {
                item.setIcon(icon);
            }
            item.setShowAsAction(inBar ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
        }
        for (Screen child : children) {
            child.onCreateOptionsMenu(context, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (Screen child : children) {
            if (child.onOptionsItemSelected(item)) {
                return true;
            }
        }
        for (ScreenButton button : buttons) {
            if (button.getMenuId() == item.getItemId()) {
                onButtonClick(button);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands a button click to the event listener.
     */
    public void onButtonClick(ScreenButton button) {
        if (eventListener != null) {
            eventListener.onButtonClick(button, this);
        }
    }

    /**
     * The back key. A ScreenEventListener takes it as a click on its back button, other listeners
     * as a click on the screen's own back button; without one the screen leaves (see leave).
     */
    public boolean onBackPressed() {
        if (eventListener instanceof ScreenEventListener) {
            ((ScreenEventListener) eventListener).onBackPressed();
            return true;
        }
        for (ScreenButton button : buttons) {
            if (button.getType() == ScreenButton.TYPE_BACK) {
                onButtonClick(button);
                return true;
            }
        }
        leave();
        return true;
    }

    /**
     * True when the screen can step back within itself (e.g. a page history).
     */
    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
        leave();
    }

    /**
     * Leaves the screen: the screen below it on the shown stack comes back (without one, back
     * towards the main section).
     */
    public final void leave() {
        java.util.Stack<Screen> stack = appContext.getActivity().getStack(appContext.getActivity().getCurrentStack());
        int index = stack == null ? -1 : stack.indexOf(this);
        appContext.getActivity().showScreenWithMode(index > 0 ? stack.get(index - 1) : null, this, 9);
    }

    /**
     * The screen that is put on the stack in place of this one, or null.
     */
    public Screen getDelegate() {
        return null;
    }

    /**
     * The screen that stands for this one on the stack (e.g. a container of this page), or null.
     */
    public Screen getRoot() {
        return null;
    }

    /**
     * The screen shown beside this one in a second pane, or null.
     */
    public Screen getSecondaryScreen() {
        return null;
    }

    public boolean isPanelOnly() {
        return false;
    }

    public int getLayoutId() {
        return R.layout.haf_mainview_content;
    }

    /**
     * False for a screen that shows no options menu.
     */
    public boolean hasMenu() {
        return true;
    }

    public boolean isToolbarHidden() {
        return false;
    }

    public boolean allowsUp() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (appContext != null && appContext.getActivity() != null && appContext.getActivity().getCurrentScreen() == this) {
            appContext.getActivity().updateScreenTitle();
        }
    }

    public void setTitle(int resId) {
        setTitle(appContext.getContext().getString(resId));
    }

    public void runOnUiThread(Runnable runnable) {
        appContext.getActivity().runOnUiThread(runnable);
    }

    /**
     * Runs the runnable later on the UI thread.
     */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public int getScreenWidth() {
        return appContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return appContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public void onInit() {
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Runnable observer : observers) {
            observer.run();
        }
        refreshControls();
        onShow();
    }

    @Override
    public void onPause() {
        onHide();
        super.onPause();
    }

    /**
     * Called each time the screen comes into view.
     */
    public void onShow() {
    }

    /**
     * Called each time the screen leaves the view.
     */
    public void onHide() {
    }

    /**
     * Shows the screen's content on the map; true when it did.
     */
    public boolean showOnMap(BasicMapScreen map) {
        return false;
    }

    public void removeFromMap(BasicMapScreen map) {
    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean isModal() {
        return false;
    }

    public View getContentView() {
        return getView();
    }

    /** A screen that hands its content through getContentView shows it as its view. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getContentView();
    }

    /**
     * True for a screen that keeps its state when it leaves its stack.
     */
    public boolean isPersistent() {
        return false;
    }

    /**
     * Shows the state of the screen's controls again.
     */
    public void refreshControls() {
    }

    /**
     * Told when the screen, as a page among others, comes into or leaves the user's view.
     */
    public void setUserVisible(boolean visible) {
    }

    /**
     * Told when the screen's data is ready to be shown.
     */
    public void markReady() {
    }

    /**
     * Called when a screen opened from this one returns to it.
     */
    public void onScreenReturned(Screen screen) {
    }
}
