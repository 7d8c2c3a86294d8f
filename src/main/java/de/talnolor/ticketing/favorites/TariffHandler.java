/*
 * Parser callback that passes only the elements between TariffRes and /TariffRes to storeValue. It
 * records an Err element's code as "RC" and copies every collected value into the TemplateContext
 * on finish.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.main.ActionCallback;

import java.util.Enumeration;
import java.util.Hashtable;

public class TariffHandler extends TariffBase implements ActionCallback {
    private TemplateContext target = null;
    private boolean inTariff = false;

    public TariffHandler(TemplateContext target) {
        this.target = target;
    }

    @Override
    public void onStart() {
    }


    @Override
    public boolean onRequest(String name, Hashtable params, boolean dotted, String value) {
        // Empty text is stored as "" because storeValue puts the value into a Hashtable, which
        // rejects null.
        if (value == null) value = "";

        // Err is checked before the TariffRes branch, so an Err inside TariffRes is both flagged
        // and stored.
        if (name.equals("Err")) {
            error = true;
            if (params.get("code") != null) {
                target.set("RC", (String)params.get("code"));
            }
        }

        if (name.equals("TariffRes")) {
            inTariff = true;
        } else if (name.equals("/TariffRes")) {
            inTariff = false;
        } else if (inTariff) {
            storeValue(name, params, dotted, value);
        }
        // Returns false for every element.
        return false;
    }


    @Override
    public void onFinish() {
        // Values are copied only when a target was given.
        if (target != null) {
            Enumeration en = values.keys();
            while (en.hasMoreElements()) {
                String key = (String)en.nextElement();
                String val = (String)values.get(key);
                target.set(key, val);
            }
        }
    }

}
