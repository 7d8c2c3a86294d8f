/*
 * Draws a product's signet (its name text plus an optional icon label) through a LabelRenderer,
 * while keeping TextView's text, gravity, padding and text-size handling. The renderer is built
 * once during construction from styled attributes and the typeface's bold flag. setProduct and
 * setProductResourceProvider then push colors, icon and text into it. onMeasure and onDraw both
 * size the text with the renderer, and the four inset helpers split the leftover space by gravity,
 * so measuring and drawing agree on where the text sits.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.data.Icon;
import de.talnolor.data.Product;
import de.talnolor.ui.label.LabelBuilder;
import de.talnolor.ui.label.LabelRenderer;
import de.talnolor.ui.signet.SignetLabel;
import de.talnolor.utils.ProductStyle;

/**
 * Draws the product signet of the product.
 */
@SuppressLint("AppCompatCustomView")
public class ProductSignetView extends TextView {
    /**
     * Does all measuring and drawing of the text. Created in initialize, so it is set once any
     * constructor returns, and its text size is re-synced whenever the view's text size changes.
     */
    private LabelRenderer signetRenderer;

    /**
     * Set only by setProduct. When non-null, onMeasure reserves half its width and height, and
     * onDraw anchors it at the text bounds' top-right corner.
     */
    private SignetLabel secondaryLabel;
    /**
     * Styled attribute index 0, default true; setProduct uses it to choose between the product's
     * long and short name.
     */
    private boolean preferLongName;
    /**
     * Styled attribute index 1 as a dimension, default 0; only a positive value is passed on to
     * the label builder.
     */
    private float minimumSize;
    /**
     * Reused by each onDraw to hold the content rectangle, so drawing does not allocate a new
     * rectangle every frame.
     */
    private RectF textBounds;

    public ProductSignetView(Context context) {
        super(context);
        initialize(null);
    }

    public ProductSignetView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize(attr);
    }

    public ProductSignetView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initialize(attr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductSignetView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        initialize(attr);
    }

    private void initialize(AttributeSet attrs) {
        textBounds = new RectF();

        // Must run before the builder is configured, because minimumSize is read here.
        readAttributes(attrs);

        LabelBuilder labelBuilder = new LabelBuilder(getContext());
        if (minimumSize > 0) {
            labelBuilder.setMinimumSize(minimumSize);
        }
        // Bold is taken from the typeface present at construction; for example, a BOLD_ITALIC
        // typeface has the BOLD bit set and gives bold signets.
        labelBuilder.setBold(getTypeface() != null && (getTypeface().getStyle() & Typeface.BOLD) == Typeface.BOLD);

        signetRenderer = new LabelRenderer(getContext(), labelBuilder);
        // getTextSize returns pixels, so the renderer gets the size already converted from the
        // unit used in the layout.
        signetRenderer.setTextSize(getTextSize());
    }

    private void readAttributes(AttributeSet attrs) {
        Resources.Theme theme = getContext().getTheme();
        int[] attributes = de.talnolor.android.R.styleable.ProductSignetView;
        // Indexes 0 and 1 read below are positions in this styleable array. Recycling in finally
        // releases the TypedArray even if a read throws.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, attributes, 0, 0);

        try {
            preferLongName = typedArray.getBoolean(0, true);
            minimumSize = typedArray.getDimension(1, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Example: a view 100 wide with a text width of 60 (compound padding included) and
        // centered gravity gets left and right insets of padding plus 20.
        textBounds.left = getContentLeft();
        textBounds.top = getContentTop();
        textBounds.right = getMeasuredWidth() - getContentRight();
        textBounds.bottom = getMeasuredHeight() - getContentBottom();

        signetRenderer.drawText(canvas, getText(), textBounds);

        if (secondaryLabel != null) {
            signetRenderer.drawLabel(canvas, secondaryLabel, textBounds.right, textBounds.top);
        }
    }

    // Top inset of the signet; any gravity other than top or bottom centers it vertically
    private int getContentTop() {
        // When the view is no taller than the text, freeSpace is zero or negative and no gravity
        // offset is added. Example: height 100 and text height 60 give freeSpace 40, so TOP adds
        // 0, BOTTOM adds 40 and any other gravity adds 20.
        int contentTop = getCompoundPaddingTop();
        int freeSpace = getMeasuredHeight() - getTextHeight();
        if (freeSpace > 0) {
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    break;

                case Gravity.BOTTOM:
                    contentTop += freeSpace;
                    break;

                default:
                    contentTop += freeSpace / 2;
                    break;
            }
        }
        return contentTop;
    }

    /**
     * Mirrors getContentTop: the bottom inset takes the free space the top inset did not. With
     * integer halving, an odd freeSpace such as 41 gives 20 to each side.
     */
    private int getContentBottom() {
        int contentBottom = getCompoundPaddingBottom();
        int freeSpace = getMeasuredHeight() - getTextHeight();
        if (freeSpace > 0) {
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    contentBottom += freeSpace;
                    break;

                case Gravity.BOTTOM:
                    break;

                default:
                    contentBottom += freeSpace / 2;
                    break;
            }
        }
        return contentBottom;
    }

    // Left inset of the signet; any gravity other than left or right centers it horizontally
    @SuppressLint("RtlHardcoded")
    private int getContentLeft() {
        // Follows the same scheme across the width, using the renderer's text width; freeSpace 30
        // with RIGHT gravity puts all 30 on the left inset.
        int contentLeft = getCompoundPaddingLeft();
        int freeSpace = getMeasuredWidth() - getTextWidth();
        if (freeSpace > 0) {
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    break;

                case Gravity.RIGHT:
                    contentLeft += freeSpace;
                    break;

                default:
                    contentLeft += freeSpace / 2;
                    break;
            }
        }
        return contentLeft;
    }

    /**
     * Complements getContentLeft: LEFT gravity puts all free width on the right inset, and
     * centered gravity puts half on each side.
     */
    @SuppressLint("RtlHardcoded")
    private int getContentRight() {
        int contentRight = getCompoundPaddingRight();
        int freeSpace = getMeasuredWidth() - getTextWidth();
        if (freeSpace > 0) {
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    contentRight += freeSpace;
                    break;

                case Gravity.RIGHT:
                    break;

                default:
                    contentRight += freeSpace / 2;
                    break;
            }
        }
        return contentRight;
    }

    @Override
    public int getBaseline() {
        // Reports the baseline of the text onDraw paints, offset by the same gravity inset, so
        // parents that align baselines line up with the drawn signet.
        return getContentTop() + (int) signetRenderer.getBaseline();
    }

    @Override
    protected void onTextChanged(
            CharSequence text,
            int start,
            int lengthBefore,
            int lengthAfter
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The measured size depends on the text width, so a text change needs a new layout pass as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = getTextWidth();
        int textHeight = getTextHeight();

        // Half the icon label is added in each direction; for example, text 80 wide plus a label
        // 20 wide asks for a width of 90.
        if (secondaryLabel != null) {
            textWidth += secondaryLabel.width / 2;
            textHeight += secondaryLabel.height / 2;
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // Spec sizes are reduced by the view's padding before they are compared with the wanted
        // size.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();

        int finalWidth;
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                // Clamps to the available space, then raises the result to the suggested minimum;
                // for example, wanted 90, available 70 and minimum 0 give 70.
                finalWidth = Math.min(textWidth, widthSpecSize);
                finalWidth = Math.max(finalWidth, suggestedMinimumWidth);
                break;

            case MeasureSpec.EXACTLY:
                finalWidth = widthSpecSize;
                break;

            case MeasureSpec.UNSPECIFIED:
                finalWidth = Math.max(textWidth, suggestedMinimumWidth);
                break;

            default:
                finalWidth = textWidth;
                break;
        }

        int finalHeight;
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                // Under AT_MOST the height is only clamped to the available space.
                finalHeight = Math.min(textHeight, heightSpecSize);
                break;

            case MeasureSpec.EXACTLY:
                finalHeight = heightSpecSize;
                break;

            case MeasureSpec.UNSPECIFIED:
                finalHeight = Math.max(textHeight, suggestedMinimumHeight);
                break;

            default:
                finalHeight = textHeight;
                break;
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    private int getTextWidth() {
        // A null text counts as length 0, and the float width is truncated to int.
        return getCompoundPaddingLeft()
                + (int) signetRenderer.measureText(getText(), 0, getText() != null ? getText().length() : 0)
                + getCompoundPaddingRight();
    }

    private int getTextHeight() {
        return getCompoundPaddingTop()
                + (int) signetRenderer.getTextHeight()
                + getCompoundPaddingBottom();
    }

    public void setProduct(Product product) {
        ProductStyle product_style = null;
        // A null product gets no style, so the colors fall back to the defaults and the text
        // becomes empty.
        if (product != null) {
            product_style = new ProductStyle(getContext(), product);
        }
        setProductResourceProvider(product_style);

        if (preferLongName) {
            setText(product != null ? product.getLongName() : "");
        } else {
            setText(product != null ? product.getShortName() : "");
        }

        // The label is replaced only when product icons are enabled in the app config and the
        // product has an icon; otherwise the field keeps its current value.
        if (AppConfig.getInstance().isProductIconEnabled() && product != null
                && product.getIcon() != null) {
            Icon icon = product.getIcon();
            secondaryLabel = new SignetLabel(getContext(), icon.getResource(), icon.getForegroundColor());
        }
    }

    /**
     * Set the colors used by the view. A color value of 0 equals to transparent. Each color value implies the alpha
     * channel!
     *
     * @param fgColor the foreground color of the signet view
     * @param txtColor the caption field's color
     * @param bgColor the background color of the signet view
     */
    public void setColors(int fgColor, int txtColor, int bgColor) {
        signetRenderer.setColors(fgColor, txtColor, bgColor);
    }

    /**
     * Will pass the colors etc. from the given style to the signet view.
     *
     * @param style the style to apply, or null for the default colors
     */
    public void setProductResourceProvider(ProductStyle style) {
        // With a null style, foreground and background become 0, which setColors documents as
        // transparent.
        int fgColor = style != null ? style.getColor() : 0;
        // The text color falls back to the signet text color resource when there is no style or
        // its base color is 0.
        int txtColor = style != null && style.getBaseColor() != 0 ? style.getBaseColor() : ContextCompat.getColor(getContext(), R.color.haf_product_signet_text);
        int bgColor = style != null ? style.getBaseColor() : 0;
        signetRenderer.setColors(fgColor, txtColor, bgColor);

        // A null style leaves the renderer's current icon unchanged.
        if (style != null) {
            signetRenderer.setIcon(getContext(), style.getIcon());
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Keeps the renderer's pixel size in step with TextView after the unit conversion.
        signetRenderer.setTextSize(getTextSize());
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Same sync for the overload that takes scaled pixels.
        signetRenderer.setTextSize(getTextSize());
    }
}
