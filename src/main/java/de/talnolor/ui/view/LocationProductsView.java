/*
 * Draws, in one row, an icon for each product group found at a location, followed by colored line
 * labels for that group's products. It also exposes the same content as a spoken description.
 * setLocation rebuilds parallel per-group lists in loadProducts, derives the content height from
 * them and requests a new layout; onMeasure and onDraw only read those lists. Drawing starts at
 * the leading edge, left in left-to-right locales and right in right-to-left ones. It stops adding
 * labels once the row would overflow, keeping room for the icons still to come.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Icon;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.ui.label.LabelBuilder;
import de.talnolor.ui.label.LabelRenderer;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ProductGroups;
import de.talnolor.utils.ProductStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * View that shows the products that are available at a Location (e.g. those
 * that are departing from a Station) with icon and short name.
 * Use setLocation() with a valid Location.
 */
public class LocationProductsView extends View
{
  /**
   * Null until setLocation is called; while it is null, loadProducts leaves every list empty.
   */
  private Location location;

  /**
   * Metrics
   */
  private int contentHeight = 0;
  private int textHeight = 0;
  /**
   * Icons taller than this are scaled down in loadProducts, keeping their aspect ratio.
   */
  private int maxIconHeight;
  private int iconMargin;

  /**
   * Drawing
   */
  private RectF textRect = new RectF();
  private Rect clipBounds = new Rect();
  /**
   * Single ellipsis character, drawn in place of a label that no longer fits.
   */
  private final String ellipsis = String.valueOf(Character.toChars('\u2026'));

  private List<Bitmap> icons = new ArrayList<>();
  private List<String> descriptions = new ArrayList<>();
  /**
   * texts, lineColors, textColors, textStyles and fontNames are indexed first by group, in the
   * same order as icons, then by label. loadProducts fills them in step, so each [group][label]
   * pair refers to the same product.
   */
  private List<String[]> texts = new ArrayList<>();
  private List<int[]> lineColors = new ArrayList<>();
  private List<int[]> textColors = new ArrayList<>();
  private List<int[]> textStyles = new ArrayList<>();
  private List<String[]> fontNames = new ArrayList<>();
  private final LabelRenderer painter;
  /**
   * Width of one icon column: the first icon's width plus iconMargin on both sides. It is used to
   * reserve space for icons still to be drawn.
   */
  private int columnWidth;
  private boolean rightToLeft;
  private int textSize;

  public LocationProductsView(Context context, AttributeSet attrs,
      int defStyle)
  {
    super(context, attrs, defStyle);

    // Must run before the renderer is set up, because it sets the textSize passed to
    // painter.setTextSize below.
    readAttributes(attrs);
    Resources r = context.getResources();
    int linePad = r.getDimensionPixelSize(R.dimen.haf_product_margin_line_names);
    maxIconHeight = r.getDimensionPixelSize(R.dimen.haf_product_icon_maxheight);
    iconMargin = r.getDimensionPixelSize(R.dimen.haf_product_margin_icons);

    rightToLeft = AndroidUtils.isRtl(context);
    painter = new LabelRenderer(context, new LabelBuilder(context));
    painter.setTextSize(textSize);
    // Label padding goes on the trailing side only: right in left-to-right layouts, left in
    // right-to-left ones.
    painter.setPadding(rightToLeft ? linePad : 0, 0, rightToLeft ? 0 : linePad, 0);
  }

  public LocationProductsView(Context context)
  {
    this(context, null, 0);
  }

  public LocationProductsView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public void readAttributes(AttributeSet attrs)
  {
    TypedArray array = getContext().getTheme()
        .obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.LocationProductsView, 0, 0);

    try
    {
      // Index 0 of the styleable is the text size, with the haf_t4 dimension as the default. The
      // array is recycled in the finally block even if reading fails.
      textSize = array.getDimensionPixelSize(0,
          getResources().getDimensionPixelSize(R.dimen.haf_t4));

    }
    finally
    {
      array.recycle();
    }
  }

  /**
   * Sets up the Location whose products should be displayed
   *
   * @param location the Location
   */
  public void setLocation(Location location)
  {
    this.location = location;

    loadProducts();
    // Only the first icon's height counts. loadProducts caps every icon at maxIconHeight, so this
    // is at most that value.
    int iconHeight = icons.size() > 0 ? icons.get(0).getHeight() : 0;
    textHeight = (int) painter.getTextHeight();
    contentHeight = Math.max(iconHeight, textHeight);
    updateColumnWidth();
    invalidate();
    // The measured height depends on contentHeight, so a new measure pass is forced rather than
    // only a redraw.
    forceLayout();
    requestLayout();
  }

  private void loadProducts()
  {
    // New lists are assigned rather than cleared, so the previous content is dropped even when
    // location is null.
    texts = new ArrayList<>();
    icons = new ArrayList<>();
    lineColors = new ArrayList<>();
    textColors = new ArrayList<>();
    textStyles = new ArrayList<>();
    fontNames = new ArrayList<>();
    descriptions = new ArrayList<>();

    if (location == null)
    {
      return;
    }

    ProductGroups groups = new ProductGroups(getContext(), R.array.haf_prodgroups_default, location);
    for (int i = 0; i < groups.size(); i++)
    {
      ProductStyle style = new ProductStyle(getContext(), groups.getIconIndex(i));
      Bitmap icon = style.getCachedBitmap();
      // Example: maxIconHeight 24 and a 40x48 icon give a ratio of 0.5 and a 20x24 icon. Icons no
      // taller than the limit are kept as they are.
      if (icon.getHeight() > maxIconHeight)
      {
        float resizeRatio = (float) maxIconHeight / icon.getHeight();
        icon = Bitmap.createScaledBitmap(icon,
            Math.round(icon.getWidth() * resizeRatio),
            Math.round(icon.getHeight() * resizeRatio), true);
      }
      icons.add(icon);
      int defaultTextColor = ContextCompat.getColor(getContext(), R.color.haf_product_signet_text);
      List<String> shortNames = new ArrayList<>();
      List<Integer> lineColor = new ArrayList<>();
      List<Integer> textColor = new ArrayList<>();
      List<Integer> textStyle = new ArrayList<>();
      List<String> font = new ArrayList<>();
      for (Product product : location.getProducts())
      {
        // A product belongs to group i when all its class bits lie inside the group's bitfield.
        // Class 0b0110 with bitfield 0b1110 matches; class 0b0001 does not. Products with an empty
        // name are skipped, although the label shows the short name.
        if (((product.getProductClass() & groups.getBitfield(i)) == product
            .getProductClass())
            && product.getName() != null && product.getName().length() > 0)
        {
          Icon nativeIcon = product.getIcon();
          // A zero color or a null font on the product's own icon counts as unset and falls back
          // to the group style or the default text color.
          lineColor.add((nativeIcon != null && nativeIcon.getBackgroundColor() != 0 ? nativeIcon.getBackgroundColor() : style.getColor()));
          textColor.add((nativeIcon != null && nativeIcon.getForegroundColor() != 0 ? nativeIcon.getForegroundColor() : defaultTextColor));
          textStyle.add((nativeIcon != null ? nativeIcon.getStyle() : 0));
          font.add(nativeIcon != null && nativeIcon.getFont() != null ? nativeIcon.getFont() : style.getLabel());

          shortNames.add(product.getShortName());
        }
      }

      // Each group adds its name. Only when it has labels does it also add a heading string
      // followed by the short names; getContentDescription joins these in order.
      descriptions.add(groups.getGroupName(i));
      if (shortNames.size() > 0)
      {
        descriptions.add(getContext().getResources().getString(R.string.haf_descr_stationlist_lines));
        descriptions.addAll(shortNames);
      }

      // Groups without matching products still get empty arrays, which keeps every list aligned
      // with icons.
      String[] textArray = new String[shortNames.size()];
      texts.add(shortNames.toArray(textArray));

      int[] lineColorArray = new int[lineColor.size()];
      for (int ic = 0; ic < lineColor.size(); ic++)
      {
        lineColorArray[ic] = lineColor.get(ic);
      }
      lineColors.add(lineColorArray);

      int[] textColorArray = new int[textColor.size()];
      for (int ic = 0; ic < textColor.size(); ic++)
      {
        textColorArray[ic] = textColor.get(ic);
      }
      textColors.add(textColorArray);

      int[] textStyleArray = new int[textStyle.size()];
      for (int ic = 0; ic < textStyle.size(); ic++)
      {
        textStyleArray[ic] = textStyle.get(ic);
      }
      textStyles.add(textStyleArray);

      String[] fontArray = new String[font.size()];
      for (int ic = 0; ic < font.size(); ic++)
      {
        fontArray[ic] = font.get(ic);
      }
      fontNames.add(fontArray);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Width is whatever super derived from the parent's spec; height is the vertical padding plus
    // contentHeight.
    setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + contentHeight + getPaddingBottom());
    updateColumnWidth();
  }

  private void updateColumnWidth()
  {
    if (icons.size() > 0)
    {
      // With no icons, the previous column width is kept.
      columnWidth = icons.get(0).getWidth() + iconMargin * 2;
    }
  }

  /**
   * draws the icons and texts of the products
   *
   * @param canvas the canvas
   */
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    if (icons == null)
    {
      return;
    }

    int width = canvas.getWidth();
    // x is the leading edge and moves inward after each icon and label. maxX is the right content
    // edge, and 0 is the bound on the other side.
    int x = rightToLeft ? width - getPaddingRight() : getPaddingLeft();
    int y = getPaddingTop();
    int maxX = width - getPaddingRight();
    canvas.getClipBounds(clipBounds);

    float ellW = painter.measureText(ellipsis);
    boolean maxXReached = false;
    for (int iIcon = 0; iIcon < icons.size(); iIcon++)
    {
      Bitmap clipImg = icons.get(iIcon);
      int w = clipImg.getWidth();
      canvas.drawBitmap(clipImg, rightToLeft ? x - w : x, y, null);
      x = rightToLeft ? x - w - iconMargin : x + w + iconMargin;
      // Once the next position leaves the row, drawing ends entirely, including the icons of later
      // groups.
      if (x >= maxX || x <= 0)
      {
        return;
      }

      int nLines = 0;
      // maxXReached carries over between groups. After the first overflow, later groups still draw
      // their icons but no labels.
      for (int iLine = 0; iLine < texts.get(iIcon).length && !maxXReached; iLine++)
      {
        String lineText = texts.get(iIcon)[iLine];
        if (TextUtils.isEmpty(lineText))
        {
          continue;
        }
        nLines++;

        painter.setFont(getContext(), fontNames.get(iIcon)[iLine]);
        float txtW = painter.measureText(lineText);
        // The test reserves columnOffset for the icons still to come. Every label except a group's
        // last also reserves room for an ellipsis.
        float expectedX = rightToLeft ? x - txtW - columnOffset(iIcon)
            : x + txtW + columnOffset(iIcon);
        if (iLine != texts.get(iIcon).length - 1)
        {
          expectedX = rightToLeft ? expectedX - ellW : expectedX + ellW;
        }

        if (expectedX >= maxX || expectedX <= 0)
        {
          maxXReached = true;
          // If the group's first non-empty label does not fit, nothing is drawn for it. Otherwise
          // an ellipsis replaces the label that overflows, in that label's colors.
          if (nLines == 1)
          {
            break;
          }

          lineText = ellipsis;
          txtW = ellW;
        }
        // The label box spans the full canvas height, with its edge at x on the leading side.
        textRect.set(rightToLeft ? x - txtW : x,
            0,
            rightToLeft ? x : x + txtW,
            canvas.getHeight());

        painter.setColors(lineColors.get(iIcon)[iLine],
            textColors.get(iIcon)[iLine],
            textStyles.get(iIcon)[iLine]);
        painter.draw(canvas, lineText, textRect);
        x += rightToLeft ? -txtW : txtW;
      }
    }
  }

  private int columnOffset(int index)
  {
    // Space kept free for the icons after index. Example: with 3 icons and columnWidth 40, group 0
    // reserves 80 and group 2 reserves 0.
    return columnWidth * (icons.size() - 1 - index);
  }

  public void setTextSize(int textSize)
  {
    this.textSize = textSize;
    // Only affects drawing. textHeight and contentHeight are recomputed in setLocation, so the
    // measured height follows on the next setLocation.
    painter.setTextSize(textSize);
  }

  @Override
  public CharSequence getContentDescription()
  {
    // Empty when no location was set or no groups were loaded.
    if (descriptions.size() == 0)
    {
      return "";
    }

    // Example for one group with two labels: prefix, group name, heading, 12, 34, joined with
    // commas.
    StringBuilder descr = new StringBuilder(getContext().getResources().getString(R.string.haf_descr_stationlist_meansoftransport));
    for (String part : descriptions)
    {
      descr.append(", ").append(part);
    }

    return descr.toString();
  }
}
