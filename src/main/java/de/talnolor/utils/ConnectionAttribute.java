/*
 * Turns a connection attribute code into an icon and a readable text. The code is looked up in the
 * raw properties table "haf_attrib", which is loaded once into a static cache. The number it maps
 * to is an index into the icon and text resource arrays. getText prefers text built from the
 * Attribute's "$"-instruction tokens, then the Attribute's own text, then the resource array entry
 * at that index.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.common.R;
import de.talnolor.data.Attribute;
import de.talnolor.data.convert.HciConverter;

import java.util.Hashtable;

public class ConnectionAttribute {

    /**
     * Index into the icon and text arrays, or -1 when the code is not in the table or its value is
     * not an integer.
     */
    private final int attributeIndex;
    private final Context context;
    private final Attribute attribute;

    /**
     * Shared by all instances and filled from the context of whichever instance first needs it.
     */
    private static Hashtable<String, String> attribTexts = null;

    public ConnectionAttribute(Context context, String type)
    {
        this.context = context;
        // With no Attribute, getText skips the token and attribute-text steps and goes straight to
        // the resource array.
        this.attribute = null;
        this.attributeIndex = lookupIndex(type);
    }

    public ConnectionAttribute(Context context, Attribute attr)
    {
        this.context = context;
        this.attribute = attr;
        // The attribute's code is the lookup key, so the same code gives the same icon as the
        // string constructor.
        String sImageId = attr.getCode();
        this.attributeIndex = lookupIndex(sImageId);
    }

    private int lookupIndex(String s) {
        int idx = -1;
        try {
            // A null code, a missing key (get returns null) or a non-numeric value all throw here,
            // and the catch turns each into -1.
            idx = Integer.parseInt(getAttribTable().get(s.trim()));
        }
        catch (Exception e) {
        }
        return idx;
    }

    private Hashtable<String, String> getAttribTable()
    {
        if (attribTexts == null) {
            attribTexts = AndroidUtils.loadRawProperties(context, "haf_attrib");
        }
        return attribTexts;
    }

    public int getIconRes()
    {
        int imResId;
        TypedArray icons = context.getResources().obtainTypedArray(R.array.haf_attribute_icons);
        // Any out-of-range index, including -1, falls back to the default drawable; so does an
        // array slot holding no resource.
        if (attributeIndex >= 0 && attributeIndex < icons.length()) {
            imResId = icons.getResourceId(attributeIndex, R.drawable.haf_attribute_default);
        } else {
            imResId = R.drawable.haf_attribute_default;
        }
        // The TypedArray must be recycled after use; its ID is already copied into imResId.
        icons.recycle();
        return imResId;
    }

    /**
     * 
     * @return true if an icon is available, false else
     */
    public boolean hasIcon()
    {
        TypedArray icons = context.getResources().obtainTypedArray(R.array.haf_attribute_icons);
        boolean hasIcon = false;
        if (attributeIndex >= 0 && attributeIndex < icons.length()) {
            // Unlike getIconRes, an out-of-range index or an empty slot gives false here rather
            // than the default icon.
            hasIcon = icons.getResourceId(attributeIndex, -1) != -1;
        }
        icons.recycle();
        return hasIcon;
    }

    /**
     * Returns the icon drawable for this attribute
     * @return Drawable
     */

    public Drawable getIcon()
    {
        return ContextCompat.getDrawable(context, getIconRes());
    }

    /**
     * Creates info-text for a TALNOLOR-Attribute-Types
     *
     * @return Info-text
     */
    public String getText()
    {
        // Fallback order, for example: no "$" token yields text, so the Attribute's text is used;
        // if that is also empty, entry attributeIndex of haf_attribute_texts is used; otherwise
        // the result is "".
        String desc = buildRouteText();

        if ((desc == null || desc.length() == 0) && attribute != null) {
            desc = attribute.getText();
        }
        if ( desc == null || desc.length() == 0) {
            String[] descs = context.getResources().getStringArray(R.array.haf_attribute_texts);
            if (attributeIndex >= 0 && attributeIndex < descs.length) {
                desc = descs[attributeIndex];
            }
        }

        return (desc == null) ? "" : desc;
    }

    /**
     * Builds the text from the attribute's instruction tokens, formatting distances using readable units.
     *
     * @return generated text from instructions or a null object if this was not possible
     */
    private String buildRouteText()
    {
        if (attribute == null) {
            return null;
        }
        String result = "";
        // Only tokens starting with "$" are instructions; the tokens after them are their
        // parameters and are read by getTokenText.
        for (int i = 0; i <  attribute.getTokens().length; i++) {
            String stringToken = attribute.getTokens()[i];
            if (stringToken != null && stringToken.startsWith("$")) {
                // The space depends only on result already being non-empty, not on whether this
                // instruction yields text, so an instruction returning null after earlier text
                // still adds a space.
                if (result.length() > 0) {
                    result += " ";
                }
                String tokenText = getTokenText(i);
                if (tokenText != null) {
                    result += tokenText;
                }
            }
        }
        // Returning null instead of "" lets getText fall through to the next source.
        return (result.length() > 0) ? result : null;
    }

    private String getTokenText(int index)
    {
        if (attribute.getTokens().length >= index) {
            // buildRouteText only passes indices of non-null tokens that begin with "$", so the
            // switch never gets a null.
            switch(attribute.getTokens()[index]) {
                // The next token is the walk text; if it is null or empty, the default walk string
                // is used, and with no next token the result is null.
                case "$WALK_TEXT": {
                    if (attribute.getTokens().length > (index + 1)) {
                        String param = attribute.getTokens()[index + 1];
                        if (param == null || param.length() == 0) {
                            Resources res = context.getResources();
                            return res.getString(R.string.attrib_text_walk_default);
                        } else {
                            return param;
                        }
                    }
                    break;
                }
                // The parameter is read as an integer distance and formatted by DisplayFormatter;
                // a non-numeric parameter makes parseInt throw out of getText.
                case "$DIST": {
                    if (attribute.getTokens().length > (index + 1)) {
                        String param = attribute.getTokens()[index + 1];
                        if (param == null || param.length() == 0) {
                            break;
                        } else {
                            int dist = Integer.parseInt(param);
                            String distStr = DisplayFormatter.formatDistance(context, dist);
                            Resources res = context.getResources();
                            return res.getString(R.string.attrib_text_distance, distStr);
                        }
                    }
                    break;
                }
                // The three duration instructions share one pattern: the parameter is parsed by
                // HciConverter.parseTime, formatted with units, and put into the string resource
                // for that instruction.
                case "$DUR_W2C": {
                    if (attribute.getTokens().length > (index + 1)) {
                        String param = attribute.getTokens()[index + 1];
                        if (param == null || param.length() == 0) {
                            break;
                        } else {
                            int dur = HciConverter.parseTime(param);
                            String durStr = DisplayFormatter.formatDurationWithUnits(context, dur, true);
                            Resources res = context.getResources();
                            return res.getString(R.string.attrib_text_dur_w2c, durStr);
                        }
                    }
                    break;
                }
                case "$DUR_W2D": {
                    if (attribute.getTokens().length > (index + 1)) {
                        String param = attribute.getTokens()[index + 1];
                        if (param == null || param.length() == 0) {
                            break;
                        } else {
                            int dur = HciConverter.parseTime(param);
                            String durStr = DisplayFormatter.formatDurationWithUnits(context, dur, true);
                            Resources res = context.getResources();
                            return res.getString(R.string.attrib_text_dur_w2d, durStr);
                        }
                    }
                    break;
                }
                case "$DUR_ST": {
                    if (attribute.getTokens().length > (index + 1)) {
                        String param = attribute.getTokens()[index + 1];
                        if (param == null || param.length() == 0) {
                            break;
                        } else {
                            int dur = HciConverter.parseTime(param);
                            String durStr = DisplayFormatter.formatDurationWithUnits(context, dur, true);
                            Resources res = context.getResources();
                            return res.getString(R.string.attrib_text_dur_st, durStr);
                        }
                    }
                    break;
                }
                // Needs two parameters, tariff system and tariff id; if either is missing or
                // empty, no text is produced.
                case "$ZONE_ARR":{
                    if (attribute.getTokens().length > (index + 2)) {
                        String tariffSystem = attribute.getTokens()[index + 1];
                        String tariffId = attribute.getTokens()[index + 2];
                        if (tariffSystem == null || tariffSystem.length() == 0 || tariffId == null || tariffId.length() == 0) {
                            break;
                        } else {
                            Resources res = context.getResources();
                            return res.getString(R.string.attrib_text_az_id, tariffSystem, tariffId);
                        }
                    }
                    break;
                }
                default:  {
                    break;
                }
            }
        }
        // Null means this instruction adds no text; unknown instructions also end here.
        return null;
    }
}
