package de.talnolor.ticketing.favorites;

import de.talnolor.app.AppContext;
import de.talnolor.ticketing.favorites.model.TicketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions of one control script and the state they run in: the variables, the ticket id, the
 * ticket template and the dialog screen that started them. process() runs the actions in order;
 * an action answering -1 (a server request) suspends the run, which the request resumes with
 * process(); an answer beyond the current position skips the actions before it.
 */
public class TicketContext {
    private final AppContext appContext;
    private final List<TicketAction> actions = new ArrayList<>();
    private int position;
    private TemplateContext url;
    private String ticketId;
    private String template;
    private TicketModel screen;

    public TicketContext(AppContext appContext) {
        this.appContext = appContext;
    }

    public void addAction(TicketAction action) {
        actions.add(action);
    }

    public List<TicketAction> getActionList() {
        return actions;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    /**
     * The variables the script reads and sets.
     */
    public TemplateContext getUrl() {
        return url;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTemplate() {
        return template;
    }

    public TicketModel getScreen() {
        return screen;
    }

    /**
     * Sets the state to run in; a null screen keeps the screen that started the run. The run goes
     * on where it stands (a server request refreshes the state before it resumes the run).
     */
    public void refresh(TemplateContext url, String ticketId, String template, TicketModel screen) {
        this.url = url;
        this.ticketId = ticketId;
        this.template = template;
        if (screen != null) {
            this.screen = screen;
        }
    }

    public TicketContext getResolver() {
        return this;
    }

    /**
     * The text with its $(variable) placeholders filled in; unknown ones stay as they are.
     */
    public String resolve(String text) {
        return text == null ? null : url.expandTemplate(text);
    }

    /**
     * Like resolve, for XML: values are escaped, and unknown placeholders are kept escaped.
     */
    public String resolveXml(String text) {
        return text == null ? null : url.expand(text);
    }

    public void process() {
        while (position < actions.size()) {
            TicketAction action = actions.get(position++);
            int next = action.execute(this);
            if (next == -1) {
                return;
            }
            if (next > position) {
                position = next;
            }
        }
    }
}
