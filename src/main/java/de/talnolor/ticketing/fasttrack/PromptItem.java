/*
 * Read-only input row whose value comes from a separate location input screen: onSelect opens that
 * screen prefilled with the current text and request data, and a PromptResultListener later stores
 * the chosen location's name as the tag. VarStatNo and ReqData are kept here in addition to the
 * InputItem settings.
 */
package de.talnolor.ticketing.fasttrack;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.input.InputScreen;

public class PromptItem extends InputItem {
    final Screen screen;
    final AppContext host;
    private String statNo;
    private String reqData;

    public PromptItem(Context context, Screen screen, AppContext host) {
        super(context);
        this.screen = screen;
        this.host = host;
    }

    @Override
    public void setValue(ItemKey key, String value) {
        // The base handles label, variable, type, preset and length and ignores the two keys taken
        // here.
        super.setValue(key, value);

        if (key == ItemKey.VarStatNo)
            this.statNo = value;
        else if (key == ItemKey.ReqData)
            this.reqData = value;
    }

    @Override
    public String getValue(ItemKey key) {
        if (key == ItemKey.VarStatNo)
            return statNo;
        if (key == ItemKey.ReqData)
            return reqData;

        return super.getValue(key);
    }

    @Override
    protected boolean isEditable() {
        return false;
    }

    @Override
    public boolean onSelect() {
        PromptResultListener listener = new PromptResultListener(this);
        InputScreen inputScreen = new InputScreen(host, screen, listener, 0).setCurrentPositionEnabled(false).setFavoritesEnabled(false).setHistoryEnabled(false).setLocationTypes(new int[] {1}).setHint(R.string.haf_hint_start);

        if (reqData != null)
            inputScreen.setRequestData(reqData);
        // getTag from InputItem never returns null, so the input is always prefilled, possibly
        // with an empty string.
        if (getTag() != null)
            inputScreen.setInput(getTag().toString(), true);

        inputScreen.setTitle(context.getString(R.string.haf_hint_start));
        inputScreen.setAutoShowKeyboard(false);

        host.getActivity().showScreenWithMode(inputScreen, screen, 7);
        return true;
    }

}
