package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import de.talnolor.common.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.FootWalk;
import de.talnolor.data.Icon;
import de.talnolor.data.Product;
import de.talnolor.data.impl.TextStyle;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Utility for style by product.
 *
 */
public class ProductStyle {

    /**
     * Read once per instance on first use; null means the dimension has not been looked up yet.
     */
    private Integer smallIconSize;
    private final Context context;

    /**
     * Runtime cache for product icons by index.
     */
    private static SparseArray<Bitmap> bitmapCache;


    /**
     * Position in the product resource arrays (icons, map icons, colors); -1 means no product was
     * found.
     */
    private int productIndex;
    private TextStyle textStyle;
    /**
     * Set only when the icon carries no product name. The icon and bitmap getters test this flag,
     * not productIndex, so an unknown product with this flag unset still gets the default icon.
     */
    private boolean noProduct;

    /**
     * We can use a specific style and an index in the product icon list.
     *
     * @param context context
     * @param index   index in the product icon list
     */
    public ProductStyle(Context context, int index) {
        this.context = context;
        initStyle(null);
        productIndex = index;
    }

    /**
     * We can use a specific style and a known product name.
     *
     * @param context     context
     * @param productName name of the product
     */
    public ProductStyle(Context context, String productName) {
        this.context = context;
        initStyle(null);
        // Unknown, null or unparsable names give -1.
        productIndex = findProductIndex(productName);
    }

    /**
     * We can use a Location item to setup style.
     * The code checks whether the product of the style is known
     * to the app and uses its style or else asks the location item for style info.
     *
     * @param context  context
     * @param location location (e.g. departure, arrival, service station)
     */
    public ProductStyle(Context context, Product location) {
        this.context = context;
        // initStyle must run first because indexForLocation reads the product name from textStyle.
        initStyle(location.getIcon());
        productIndex = indexForLocation(location);
    }

    /**
     * Common style initialization starting from an {@link Icon} instance.
     *
     * @param icon icon to extract style from (may be null)
     */
    private void initStyle(Icon icon) {
        textStyle = new TextStyle(icon);
        // A foreground color of 0 counts as unset and is replaced by the default signet text
        // color, so a fully transparent color never survives here.
        if (textStyle.getForegroundColor() == 0) {
            textStyle.setForegroundColor(ContextCompat.getColor(context, R.color.haf_product_signet_text));
        }
    }

    /**
     * We can use an {@link ConSection} item to setup style.
     * The code checks whether the product of the style is known
     * to the app and uses its style or else asks the item for style info.
     *
     * @param item any connection section item (e.g. location, overview)
     */
    public ProductStyle(Context context, ConSection item) {
        this.context = context;
        // Same order as the location constructor: textStyle must exist before indexForItem reads
        // it.
        initStyle(item.getStyle());
        productIndex = indexForItem(item);
    }

    /**
     * Create a product style from (product) mask.
     *
     * @param context     context
     * @param productMask product mask
     * @return new instance with icon etc.
     */
    public static ProductStyle fromProductMask(Context context, int productMask) {
        // The index passed here is discarded at once; the constructor only sets up context and
        // textStyle. noProduct stays false.
        ProductStyle ps = new ProductStyle(context, 0); //constructor call for initialization
        ps.productIndex = ps.getFirstIconIndex(productMask);
        return ps;
    }

    /**
     * Creates the special product style for walking.
     *
     * @param context context
     * @return walking style
     */
    public static ProductStyle forFootway(Context context) {
        // Resolves only if "fuss" is a key in the products resource; otherwise the index is -1 and
        // the default icon is used.
        return new ProductStyle(context, "fuss");
    }

    /**
     * Creates special product style for interchange.
     *
     * @param context context
     * @return interchange style
     */
    public static ProductStyle forChange(Context context) {
        return new ProductStyle(context, "change");
    }


    ///////////////////////////////////////////////////////////////////////////////
    // #region Private support methods
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Gets the map of all product names mapping to keys used in the app.
     *
     * @return map of product names
     */

    private static Hashtable<String, String> productNames;

    private Hashtable<String, String> getProductNames() {
        // Static, so the first context that calls this loads the table for all later instances.
        if (productNames == null) {
            productNames = AndroidUtils.loadRawProperties(context, "haf_products");
        }
        return productNames;
    }

    /**
     * Tries to locate the given product by name and
     * returns its index in the product array.
     *
     * @param productName product name
     * @return index in the product array or -1
     */
    private int findProductIndex(String productName) {
        int index = -1;
        try {
            // Keys are compared trimmed and lowercased with Locale.ROOT, so matching does not
            // depend on the device language.
            productName = productName.trim().toLowerCase(Locale.ROOT);
            // A null name, a missing key and a non-numeric value all throw and are caught, so each
            // of them yields -1.
            index = Integer.parseInt(getProductNames().get(productName));
        } catch (Exception e) {
            // nop - index remains -1
        }
        return index;
    }

    /**
     * Get list of valid product icon indices based on the given mask.
     *
     * @param productMask product mask
     * @return list of icon indices
     */
    private int[] getIconIndices(int productMask) {
        // The two arrays are paired by position; entries beyond the shorter array are ignored.
        int[] ids = context.getResources().getIntArray(R.array.haf_prodgroup_icon_indices);
        int[] bits = context.getResources().getIntArray(R.array.haf_prodgroup_bitfields);
        List<Integer> result = new ArrayList<>();
        // match by bits - collect the icon index of every matching bitfield
        for (int i = 0; i < bits.length && i < ids.length; i++) {
            // Any shared bit is a match. For example, bitfield 6 matches mask 4, while bitfield 1
            // does not.
            if ((bits[i] & productMask) != 0) {
                result.add(ids[i]);
            }
        }
        // The result keeps resource order, so getFirstIconIndex picks the earliest matching entry.
        int[] theResult = new int[result.size()];
        for (int i = 0; i < result.size(); i++) {
            theResult[i] = result.get(i);
        }
        return theResult;
    }

    /**
     * Get (first) product icon index based on the given product mask.
     *
     * @param productMask product mask
     * @return product icon index or -1
     */
    private int getFirstIconIndex(int productMask) {
        int[] iconIndices = getIconIndices(productMask);
        // A mask of 0 or a mask with no matching bits gives -1.
        return iconIndices.length > 0 ? iconIndices[0] : -1;
    }

    /**
     * Try to look up the appropriate product index from the
     * Location item, or try to fill special service styles.
     *
     * @param location service location item or other location
     * @return product index
     */
    private int indexForLocation(Product location) {
        // A missing product name still falls through to the location data, so the index can be
        // valid while noProduct hides the icons.
        if (textStyle.getProductName() == null) {
            noProduct = true;
        } else if (isKnownProduct(textStyle.getProductName())) {
            return findProductIndex(textStyle.getProductName().trim().toLowerCase(Locale.ROOT));
        }
        return indexFromLocation(location);
    }

    /**
     * Try to look up the appropriate product index from the
     * connection item, or try to fill special service styles.
     *
     * @param item connection item (e.g. location or overview)
     * @return product index
     */
    private int indexForItem(ConSection item) {
        // Same precedence as indexForLocation: a known name from the icon wins over data from the
        // item.
        if (textStyle.getProductName() == null) {
            noProduct = true;
        } else if (isKnownProduct(textStyle.getProductName())) {
            return findProductIndex(textStyle.getProductName().trim().toLowerCase(Locale.ROOT));
        }
        if (item instanceof Product) {
            return indexFromLocation((Product) item);
        }
        if (item instanceof FootWalk) {
            return indexForGisType((FootWalk) item);
        }
        // Items that are neither Product nor FootWalk have no further fallback.
        return -1;
    }

    /**
     * Looks up the product index from the product name, the category,
     * the leading word of the product name or the product code.
     *
     * @param location Location item to look up
     * @return product index or -1
     */
    private int indexFromLocation(Product location) {
        // Lookup order is full name, then category, then leading word of the name, then product
        // code as a bit mask.
        String productName = location.getName();
        if (isKnownProduct(productName)) {
            return findProductIndex(productName.trim().toLowerCase(Locale.ROOT));
        }
        productName = location.getCategory();
        if (isKnownProduct(productName)) {
            return findProductIndex(productName.trim().toLowerCase(Locale.ROOT));
        }
        // For example, "S-Bahn 5" gives "S-Bahn", and a name starting with a digit gives "".
        productName = leadingWord(location.getName());
        if (isKnownProduct(productName)) {
            return findProductIndex(productName.trim().toLowerCase(Locale.ROOT));
        }
        int prodCode = location.getProductClass();
        // Codes of 0 or below count as no code.
        if (prodCode > 0) {
            return getFirstIconIndex(prodCode);
        }
        return -1;
    }

    /**
     * Finds and returns the leading word in the given string.
     * Word characters are considered to be letters and '-'.
     *
     * @param text general text
     * @return returns the leading word or ""
     */
    private static String leadingWord(String text) {
        int x = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = Character.toLowerCase(text.charAt(i));
            // The lowercased char must be a-z, '-' or above 0xc0, so accented Latin letters and
            // other non-ASCII letters count as word characters.
            if (c >= 'a' && c <= 'z' || c == '-' || c > 0xc0) {
                // x ends as the length of the leading run of word characters.
                x = i + 1;
            } else {
                break;
            }
        }
        return text.substring(0, x);
    }

    /**
     * Try to locate icon/style info from the GisType of the
     * given footwalk instance.
     *
     * @param walk walk instance
     * @return product index or -1
     */
    private int indexForGisType(FootWalk walk) {
        String type;
        // CAR, KISSRIDE and PARKRIDE share one style. Unmapped types look up "unknown", which is
        // -1 unless that key exists.
        switch (walk.getGisType()) {
            case WALK:
                type = "fuss";
                break;
            case BIKE:
                type = "bike";
                break;
            case TAXI:
                type = "taxi";
                break;
            case TETA:
                type = "teletaxi";
                break;
            case TRANSFER:
                type = "transfer";
                break;
            case CAR:
            case KISSRIDE:
            case PARKRIDE:
                type = "car";
                break;
            default:
                type = "unknown";
                break;
        }
        return findProductIndex(type);
    }

    /**
     * Get the resource at the given index from a typed array
     * or some default value if the index is out of range or
     * an error is encountered.
     *
     * @param arrayId      resource id of the array
     * @param index        lookup index
     * @param defaultValue default to return this when fail
     * @return resource id at index or default id
     */
    private int getResourceIdAt(int arrayId, int index, int defaultValue) {
        TypedArray ta = context.getResources().obtainTypedArray(arrayId);
        try {
            // Only the upper bound is checked; any lookup error is caught and the default is
            // returned.
            if (index < ta.length()) {
                defaultValue = ta.getResourceId(index, defaultValue);
            }
        } catch (Exception e) {
            // nop
        } finally {
            // Recycled in finally so the TypedArray is released even when the lookup throws.
            ta.recycle();
        }
        return defaultValue;
    }

    // #endregion


    ///////////////////////////////////////////////////////////////////////////////
    // #region Public methods
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Does this style correspond to some product?
     *
     * @return true if some product
     */
    public boolean hasProduct() {
        // Ignores noProduct; only the resolved index counts.
        return productIndex >= 0;
    }

    /**
     * Check whether a product can be identified by the given name.
     *
     * @param productName product name
     * @return true if product is known
     */
    public boolean isKnownProduct(String productName) {
        return productName != null
                &&
                productName.length() > 0
                &&
                getProductNames().containsKey(productName.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * Get an icon resource id.
     *
     * @return icon resource or some default icon
     */
    public int getIconRes() {
        return getResourceIdAt(
                R.array.haf_product_icons,
                productIndex,
                R.drawable.haf_prod_default);
    }

    /**
     * Get a map icon resource.
     *
     * @return map icon or some default icon
     */
    public int getMapIconRes() {
        return getResourceIdAt(
                R.array.haf_product_icons_map,
                productIndex,
                R.drawable.haf_map_prod_gen);
    }

    /**
     * Get an icon representing the style item. Returns null if there
     * is no product.
     *
     * @return icon or null if no product
     */
    public Drawable getIcon() {
        if (noProduct) {
            return null;
        } else {
            return ContextCompat.getDrawable(context, getIconRes());
        }
    }

    /**
     * Get map icon representing the style item. Returns null if there
     * is no product.
     *
     * @return icon or null if no product
     */
    public Drawable getMapIcon() {
        if (noProduct) {
            return null;
        } else {
            return ContextCompat.getDrawable(context, getMapIconRes());
        }
    }

    /**
     * Get the base color of the product style.
     * (May not be available/identical to actual color).
     *
     * @return base color with alpha or 0
     */
    public int getBaseColor() {
        return textStyle.getForegroundColor();
    }

    /**
     * Get an assigned or the product style color.
     *
     * @return color or equivalent representative color
     */
    public int getColor() {
        // A non-zero background color is already a color value and is returned as is. Otherwise
        // colorId becomes a resource id and is resolved below.
        int colorId = textStyle.getBackgroundColor();
        if (colorId != 0) {
            return colorId;
        } else {
            colorId = getResourceIdAt(
                    R.array.haf_product_colors,
                    productIndex,
                    R.color.haf_prod_default);
            return ContextCompat.getColor(context, colorId);
        }
    }

    /**
     * Get an extra style from the style chunk.
     *
     * @return extra style
     */
    public int getExtraStyle() {
        return textStyle.getExtraStyle();
    }

    /**
     * Returns a label for an item (if provided).
     *
     * @return label or null
     */
    @Nullable
    public String getLabel() {
        return textStyle.getLabel();
    }

    /**
     * Get a product (registry) bitmap from global cache.
     *
     * @return bitmap or null
     */
    public Bitmap getCachedBitmap() {
        if (noProduct) return null;
        // Static and keyed only by productIndex, so entries are shared across instances and
        // contexts, and every unresolved style (-1) shares a single entry.
        if (bitmapCache == null) {
            bitmapCache = new SparseArray<>();
        }
        Bitmap bmp;
        if (bitmapCache.get(productIndex) != null) {
            bmp = bitmapCache.get(productIndex);
        } else {
            bmp = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, getIconRes()));
            bitmapCache.put(productIndex, bmp);
        }
        return bmp;
    }

    /**
     * Scale the product bitmap down to the given maximum height.
     *
     * @param maxHeight maximum height in px
     * @return scaled bitmap or null (or original image)
     */
    public Bitmap getScaledBitmap(int maxHeight) {
        if (noProduct) return null;
        Bitmap bmp = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, getIconRes()));
        // Only shrinks, keeping the aspect ratio. For example, 48x32 with maxHeight 24 gives scale
        // 0.75 and a result of 36x24.
        if (bmp.getHeight() > maxHeight) {
            float scale = (float) maxHeight / (float) bmp.getHeight();
            int newWidth = Math.round(bmp.getWidth() * scale);
            int newHeight = Math.round(bmp.getHeight() * scale);
            bmp = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
        }
        return bmp;
    }

    /**
     * Get the product bitmap in the small icon size.
     *
     * @return bitmap or null
     */
    public Bitmap getSizedBitmap() {
        if (noProduct) return null;
        return BitmapUtils.loadSizedBitmap(context, getIconRes(), getSmallIconSize());
    }

    private int getSmallIconSize() {
        if (smallIconSize == null) {
            smallIconSize = context.getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size);
        }
        return smallIconSize;
    }

    // #endregion
}
