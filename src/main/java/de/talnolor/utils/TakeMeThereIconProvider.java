/*
 * Resolves icons for TakeMeThereItem entries from resource arrays that run parallel to
 * haf_takemethere_icon_ids: an ID's position selects its emoji code point, icon drawable and label
 * text, while the template array holds positions into that ID list. getDrawable tries these
 * sources in turn, then the item's bitmap, then text drawn into a mask image. Rendered emoji and
 * masked-text drawables share one static Hashtable keyed by the string itself, common to all
 * instances and never cleared here. The constructor fixes the emoji bitmap size and scale that
 * renderEmoji uses.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import de.talnolor.common.R;
import de.talnolor.data.takemethere.TakeMeThereItem;

import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TakeMeThereIconProvider {
    final Context context;
    final Resources resources;
    final String[] iconIds;

    /**
     * Emoji bitmaps take the minimum size of the home emoji drawable, so every rendered emoji
     * matches it.
     */
    private final int emojiWidth;
    private final int emojiHeight;
    private final float emojiScale;

    public TakeMeThereIconProvider(@NonNull Context context) {
        this.context = context;
        resources = context.getResources();
        iconIds = resources.getStringArray(R.array.haf_takemethere_icon_ids);

        Drawable emoji = ContextCompat.getDrawable(context, R.drawable.haf_emoji_home);
        emojiWidth = emoji.getMinimumWidth();
        emojiHeight= emoji.getMinimumHeight();

        TypedValue typedValue = new TypedValue();
        // getFloat reads the resource data as a plain float; renderEmoji multiplies the line
        // height by it.
        resources.getValue(R.dimen.haf_takemethere_emoji_scale, typedValue, true);
        emojiScale = typedValue.getFloat();
    }

    /**
     * Fallback order is configured icon, then item bitmap, then masked initials (else, when they
     * are unset or empty, name); null only when all fail.
     */
    public Drawable getDrawable(@NonNull TakeMeThereItem item)
    {
        Drawable drawable = getIconDrawable(item.getIconId());
        if (drawable == null)
            drawable = getBitmapDrawable(item);
        if (drawable == null)
            drawable = getMaskedDrawable(item.getInitials());
        if (drawable == null)
            drawable = getMaskedDrawable(item.getName());
        return drawable;
    }

    @Nullable
    public Drawable getIconDrawable(@Nullable String iconId)
    {
        Drawable iconDrawable = null;
        int index = indexOfIcon(iconId);
        if (index >= 0)
        {
            // A non-zero emoji code point wins over the icon resource at the same position.
            String emoji = getEmoji(index);
            if (emoji != null)
                iconDrawable = getCachedEmojiDrawable(emoji);
            else
            {
                TypedArray iconArray = resources.obtainTypedArray(R.array.haf_takemethere_icons);
                int id = iconArray.getResourceId(index, 0);
                if (id != 0)
                    iconDrawable = ContextCompat.getDrawable(context, id);
                // The TypedArray is recycled after reading, whether or not an id was found.
                iconArray.recycle();
            }
        }
        return iconDrawable;
    }

    @Nullable
    public Drawable getBitmapDrawable(@NonNull TakeMeThereItem item)
    {
        Drawable bitmapDrawable = null;
        if (item.getBitmap() != null)
            bitmapDrawable = new BitmapDrawable(resources, item.getBitmap());
        return bitmapDrawable;
    }

    @Nullable
    public Drawable getMaskedDrawable(String text)
    {
        Drawable drawable = null;
        // Null or empty text gives null, so getDrawable can move on to the next fallback.
        if (text != null && text.length() != 0)
        {
            Map<String, Drawable> drawableCache = getCache();
            if (drawableCache.containsKey(text))
                drawable = drawableCache.get(text);
            else
            {
                Bitmap mask = BitmapFactory.decodeResource(resources, R.drawable.haf_emoji_mask, null);
                // The mask is decoded for each uncached text; the result is stored under that text
                // so repeated initials reuse one drawable.
                Bitmap bitmap = BitmapUtils.createMaskedBitmap(context, null, mask, text);
                drawable = new BitmapDrawable(resources, bitmap);
                drawableCache.put(text, drawable);
            }
        }
        return drawable;

    }

    @NonNull
    public static String getInitials(@NonNull String name, int length)
    {
        String initials = "";
        // A name no longer than the limit is just upper-cased, e.g. "Home" with length 4 gives
        // "HOME".
        if (name.length() > 0 && name.length() <= length)
        {
            initials = name.toUpperCase();
        }
        else
        {
            // Each match is the first character of a word, at the start or after a space; \w
            // covers only ASCII letters, digits and underscore, so the listed extra characters are
            // added by hand.
            String pattern = "((^| )[\\w\u00c4\u00c1\u00c0\u00c2\u00c5\u00c6\u00c9\u00c8\u00ca\u00ce\u00d6\u00d3\u00d2\u00d4\u00d8\u00dc\u00da\u00d9\u00db\u00e4\u00e1\u00e0\u00e2\u00e5\u00e6\u00e9\u00e8\u00ea\u00ee\u00f6\u00f3\u00f2\u00f4\u00f8\u00fc\u00fa\u00f9\u00fb])";
            Matcher m = Pattern.compile(pattern).matcher(name);
            String initialsX = "";

            // Upper-case word starts are collected up to the limit, while all word starts, capped
            // at the limit, go into initialsX. "New York City" with 2 gives "NY"; "new york" has
            // no capitals and falls back to initialsX upper-cased, also "NY"; no match at all, as
            // with an empty name, gives "?".
            while (m.find() && initials.length() < length)
            {
                String part = m.group().trim();
                if (initialsX.length() < length)
                    initialsX += part;
                if (Character.isUpperCase(part.charAt(0)))
                    initials += part;
            }
            if (initials.length() <= 0)
            {
                if (initialsX.length() > 0)
                    initials = initialsX.toUpperCase();
                else
                    initials = "?";
            }
        }
        return initials;
    }

    @NonNull
    public static String getShortInitials(@NonNull String name)
    {
        return getInitials(name, 2);
    }

    public String getIconText(@Nullable String iconId)
    {
        String text = null;
        int index = indexOfIcon(iconId);
        if (index >= 0)
        {
            String[] textArray = resources.getStringArray(R.array.haf_takemethere_texts);
            // The texts array can be shorter than the ID list, so an unmatched position yields
            // null.
            if (index >= 0 && index < textArray.length)
                text = textArray[index];
        }
        return text;
    }

    public String[] getIconIds()
    {
        return iconIds;
    }

    public TakeMeThereItem getTemplate(int position)
    {
        TakeMeThereItem item = null;
        int[] iconValues = resources.getIntArray(R.array.haf_takemethere_template_icons);
        // Each template entry is an index into iconIds, so a value of 2 names the third ID, whose
        // label becomes the item's name; positions past the array give null.
        if (position < iconValues.length)
        {
            String iconId = iconIds[iconValues[position]];
            String name = getIconText(iconId);
            item = new TakeMeThereItem(name, iconId, null, position);
        }
        return item;
    }

    public int getTemplateCount()
    {
        return resources.getIntArray(R.array.haf_takemethere_template_icons).length;
    }

    private int indexOfIcon(@Nullable String iconId)
    {
        int index;
        if (iconId != null)
        {
            for (index = 0; index < iconIds.length; index++)
                if (iconId.equals(iconIds[index]))
                    return index;
            // Null or unknown IDs give -1, which every caller treats as no icon.
            index = -1;
        }
        else
            index = -1;
        return index;
    }

    private String getEmoji(int index)
    {
        String emoji = null;
        int[] emojis = resources.getIntArray(R.array.haf_takemethere_emojis);
        // A zero entry or an index beyond the array means no emoji for that icon.
        if (index < emojis.length && emojis[index] != 0)
        {
            int codepoint = emojis[index];
            try
            {
                // Character.toChars throws for invalid code points; the catch leaves null, sending
                // the caller to the icon resource.
                emoji = String.copyValueOf(Character.toChars(codepoint));
            }
            catch (Exception e)
            {
            }
        }
        return emoji;
    }

    private static Map<String, Drawable> drawableCache = null;

    private static synchronized Map<String, Drawable> getCache()
    {
        // The map is created lazily under the class lock, so all instances share a single one.
        if (drawableCache == null)
            drawableCache = new Hashtable<>();
        return drawableCache;
    }

    private Drawable getCachedEmojiDrawable(String emoji)
    {
        Drawable drawable;
        Map<String, Drawable> drawableCache = getCache();
        if (drawableCache.containsKey(emoji))
            drawable = drawableCache.get(emoji);
        else
        {
            Bitmap bitmap = renderEmoji(emoji);
            drawable = new BitmapDrawable(resources, bitmap);
            drawableCache.put(emoji, drawable);
        }
        return drawable;
    }

    private Bitmap renderEmoji(String emoji)
    {
        Bitmap bitmap = Bitmap.createBitmap(emojiWidth, emojiHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint textPaint = new Paint();
        textPaint.setTextSize(100.0f);
        Paint.FontMetrics fontMetrics1 = textPaint.getFontMetrics();
        // Font metrics scale linearly with text size, so measuring the line height at size 100
        // yields a size whose line height is emojiScale times the bitmap height: 117 px at size
        // 100, height 96 and scale 0.8 give about 65.6.
        textPaint.setTextSize(100.0f * emojiScale * emojiHeight / (fontMetrics1.bottom - fontMetrics1.top));
        fontMetrics1 = textPaint.getFontMetrics();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centre alignment at half the width centres the glyph horizontally; the baseline sits at
        // the same fraction of the bitmap height that the ascent takes of the line height.
        canvas.drawText(emoji, emojiWidth / 2, -fontMetrics1.top * emojiHeight / (fontMetrics1.bottom - fontMetrics1.top), textPaint);

        return bitmap;
    }
}
