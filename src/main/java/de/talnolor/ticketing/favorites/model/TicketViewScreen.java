/*
 * Shows a parsed ticket as a cycle of pages. The constructor parses the ticket text with this
 * screen as the ResponseParser2 callback. Each textview element becomes an HTML page and each
 * extraview element an image page with a label, and onFinish creates one page button per label.
 * index stays -1 until the first onShow. After that, advance steps through the pages with
 * wrap-around, and each showPage posts a TicketViewBuilder that rebuilds the container. OK, page
 * buttons and taps on the page advance, and back returns to the ticket list. While the screen is
 * shown it requests portrait orientation and hides the navigation banner.
 */
package de.talnolor.ticketing.favorites.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppContext;
import de.talnolor.main.ActionCallback;
import de.talnolor.main.ResponseParser2;
import de.talnolor.nav.EventDispatcher;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.StringUtils;

import java.util.Hashtable;
import java.util.Vector;

public final class TicketViewScreen
extends Screen
implements View.OnClickListener,
View.OnLongClickListener,
View.OnTouchListener,
EventDispatcher,
ActionCallback {
    /**
     * Current page view, a WebView or an ImageView set by TicketViewBuilder or ErrorImageLoader.
     * It is typed Object and cast where used.
     */
    Object view;
    /**
     * One TYPE_ITEM button per label, created in onFinish, with buttons[i] carrying labels[i].
     */
    ScreenButton[] buttons;
    /**
     * Page contents in document order: a String for an HTML page, or a two-element String array
     * holding image data and option for an image page. labels holds each page's label at the same
     * index.
     */
    Vector<Object> contents = new Vector<>();
    Vector<String> labels = new Vector<>();
    /**
     * Collects the TYPE_SCREEN button added to the header for each image page.
     */
    private Vector<ScreenButton> extraViews = new Vector<>();
    /**
     * Created at the end of the constructor and returned by getContentView. TicketViewBuilder
     * empties and refills it.
     */
    LinearLayout container = null;
    private ScreenButton okButton;
    private ScreenButton backButton;
    private TicketListScreen returnTo;
    /**
     * Index into contents of the page on display. It is -1 until the first onShow.
     */
    int index;

    public TicketViewScreen(AppContext appContext, String ticketText, TicketListScreen ticketListScreen) {
        super(appContext);
        this.okButton = new ScreenButton(appContext.getContext().getResources().getString(R.string.haf_ok), ScreenButton.TYPE_OK, 0);
        this.backButton = new ScreenButton(appContext.getContext().getResources().getString(R.string.haf_back), ScreenButton.TYPE_BACK, 1);
        this.setScreenEventListener((EventDispatcher)this);
        this.addButton(this.okButton);
        this.addButton(this.backButton);
        this.returnTo = ticketListScreen;
        ResponseParser2 responseParser = new ResponseParser2(this);
        // Parse errors are rethrown unchanged, so they reach the caller, such as
        // TicketListScreen.showTicket.
        try {
            responseParser.parse(ticketText);
        }
        catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
        // A ticket without any textview or extraview element is rejected.
        if (this.contents.size() == 0) {
            throw new RuntimeException("Vector mit views ist leer");
        }
        this.index = -1;
        this.container = new LinearLayout(this.appContext.getContext());
        // -1 is MATCH_PARENT for both width and height.
        this.container.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onRequest(String tag, Hashtable attributes, boolean empty, String text) {
        if (tag.equals("textview")) {
            this.contents.addElement(text);
            String label = (String)attributes.get("label");
            // A textview without a label gets "<->".
            String labelText = label == null ? "<->" : label;
            this.labels.addElement(labelText);
        }
        if (tag.equals("extraview")) {
            // An extraview must have a type attribute and a label. If either is missing, a
            // RuntimeException without a message stops the parse.
            if ((String)attributes.get("type") == null) {
                throw new RuntimeException();
            }
            // image data and scaling option
            String[] extraView = {text, (String)attributes.get("option")};
            String label = (String)attributes.get("label");
            if (label == null) {
                throw new RuntimeException();
            }
            // The label and content are both added after the checks, so labels and contents keep
            // the same length.
            this.labels.addElement(label);
            ScreenButton button = new ScreenButton(label, ScreenButton.TYPE_SCREEN, 4);
            this.extraViews.addElement(button);
            this.addButton(button);
            this.contents.addElement(extraView);
        }
        return false;
    }

    @Override
    public void onFinish() {
        // buttons is sized from labels, which equals the page count, so TicketViewBuilder can
        // index it with any page number.
        this.buttons = new ScreenButton[this.labels.size()];
        for (int i = 0; i < this.buttons.length; i++) {
            this.buttons[i] = new ScreenButton(this.labels.elementAt(i), ScreenButton.TYPE_ITEM, 1);
        }
    }

    @Override
    public void onButtonClick(ScreenButton screenButton, Screen screen) {
        if (screenButton == this.backButton) {
            // Back returns to the list screen given at construction, with mode 9.
            this.appContext.getActivity().showScreenWithMode(this.returnTo, null, 9);
        } else if (screenButton == this.okButton) {
            // OK and any page button each advance once. okButton is not in buttons, so the loop
            // below cannot advance a second time for it.
            this.advance(23);
        }
        for (int i = 0; i < this.buttons.length; ++i) {
            if (screenButton != this.buttons[i]) continue;
            this.advance(23);
            break;
        }
    }

    public void showPage() {
        // Each call posts a new builder, which reads index when it runs on the UI thread.
        this.runOnUiThread(new TicketViewBuilder(this));
    }

    @Override
    public void onShow() {
        super.onShow();
        // 1 is portrait. onHide sets -1, unspecified, again.
        if (this.appContext.getActivity().getRequestedOrientation() != 1) {
            this.appContext.getActivity().setRequestedOrientation(1);
        }
        this.appContext.getActivity().setNavigationBannerVisible(false);
        // The first page is built only on the first show. Later shows keep the current page and
        // container.
        if (this.index == -1) {
            this.index = 0;
            this.showPage();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        this.appContext.getActivity().setNavigationBannerVisible(true);
        this.appContext.getActivity().setRequestedOrientation(-1);
    }

    @Override
    public View getContentView() {
        return this.container;
    }

    protected void advance(int keyCode) {
        // 23 and 66 are the D-pad centre and Enter key codes, and other codes are ignored. With
        // three pages, index 2 wraps to 0 and index 0 moves to 1.
        if (keyCode == 23 || keyCode == 66) {
            if (this.index == this.contents.size() - 1) {
                this.index = 0;
            } else {
                ++this.index;
            }
            this.showPage();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, so the page turns when the finger lifts. The touch is then
        // reported as handled.
        if (motionEvent.getAction() == 1) {
            this.advance(23);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        this.advance(23);
    }

    @Override
    public boolean onLongClick(View view) {
        // Long presses are reported as handled and do nothing.
        return true;
    }

    /**
     * Wraps the paragraphs in a small HTML page whose font size is the haf_t4 dimension divided by
     * display density, and whose text colour is the given colour. For example, 42 px at density 3
     * gives font-size:14.0px. Links are handled by a WebViewLinkClient.
     */
    static WebView createHtmlView(Context context, String title, String[] paragraphs, int color) {
        WebView webView = new WebView(context);
        webView.setHorizontalScrollBarEnabled(false);
        // A background colour of 0 is fully transparent.
        webView.setBackgroundColor(0);
        // A failure to find or invoke the method is ignored, and the WebView keeps its default
        // layer.
        if (Build.VERSION.SDK_INT > 10) {
            // software layer type, looked up by reflection for older API levels
            try {
                WebView.class.getMethod("setLayerType", Integer.TYPE, Paint.class).invoke(webView, 1, null);
            }
            catch (Exception exception) {}
        }
        String html = "<html><head><title>" + title + "</title><style type=\"text/css\">html * {font-size:"
                + context.getResources().getDimension(R.dimen.haf_t4)
                / context.getResources().getDisplayMetrics().density + "px;color:" + StringUtils.colorToHex(color)
                + ";}body {margin:2px;}p{margin-bottom:2px;margin-top:0px;}</style></head><body>";
        // Each paragraph is inserted as is inside its own p element. One paragraph and several
        // paragraphs give the same markup pattern.
        if (paragraphs.length == 1) {
            html = html + "<p>" + paragraphs[0] + "</p>";
        } else {
            for (int i = 0; paragraphs != null && i < paragraphs.length; i++) {
                html = html + "<p>" + paragraphs[i] + "</p>";
            }
        }
        String page = html + "</body></html>";
        webView.setWebViewClient(new WebViewLinkClient(context, context));
        webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
        return webView;
    }

    @SuppressLint(value={"SetJavaScriptEnabled"})
    static WebView createUrlView(Context context, String html) {
        WebView webView = new WebView(context);
        // 130 is View.FOCUS_DOWN.
        webView.requestFocus(130);
        webView.setHorizontalScrollBarEnabled(false);
        // The listener gives the WebView focus on press and release and returns false, so the
        // WebView still handles the touch.
        webView.setOnTouchListener(new WebViewFocusTouchListener());
        webView.setBackgroundColor(0);
        if (Build.VERSION.SDK_INT > 10) {
            try {
                WebView.class.getMethod("setLayerType", Integer.TYPE, Paint.class).invoke(webView, 1, null);
            }
            catch (Exception exception) {}
        }
        // JavaScript is enabled for ticket pages. The TICKET_TIME_SERVER_HOST setting is the base
        // URL, so relative URLs in the page resolve against that host.
        webView.getSettings().setJavaScriptEnabled(true);
        String baseUrl = AppConfig.getInstance().getString("TICKET_TIME_SERVER_HOST");
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        return webView;
    }
}
