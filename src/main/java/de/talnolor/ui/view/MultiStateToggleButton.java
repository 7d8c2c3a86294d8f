/*
 * Builds a horizontal bar of toggle buttons, each tagged with a string, and tracks which are
 * selected in single- or multi-select mode. The setIcons overloads check resource arrays or lists
 * and hand parallel arrays to setElements. setElements inflates one button per element from the
 * first, middle or last layout, adds weighted spacers and gives each button a ToggleClickListener
 * with its index. setValue changes the selection and reports the selected tags only when they
 * differ from before. setValue, setValueByTag and getSelectedTags all need setElements to have run
 * first.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MultiStateToggleButton extends LinearLayout
{
  /** Told when the selected buttons change; gets the tags of the selected buttons in button order. */
  public interface OnSelectionChangedListener
  {
    void onSelectionChanged(String[] selectedTags);
  }

  /** Told when the visibility of the button bar changes. */
  public interface OnVisibilityChangedListener
  {
    void onVisibilityChanged(MultiStateToggleButton view, int visibility);
  }

  /**
   * Filled by setElements in button order; null until then.
   */
  private List<View> buttons;
  /**
   * When true, setValue toggles one button. When false, it selects one button and clears all the
   * others.
   */
  private boolean multiSelect;
  private OnSelectionChangedListener selectionListener;
  private OnVisibilityChangedListener visibilityListener;
  private int leftLayout = R.layout.haf_view_mstb_left;
  private int singleLayout = R.layout.haf_view_mstb_single;
  private int rightLayout = R.layout.haf_view_mstb_right;

  public MultiStateToggleButton(Context context)
  {
    super(context);
    readAttributes(null);
  }

  public MultiStateToggleButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(attrs);
  }

  public MultiStateToggleButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs)
  {
    // The orientation and gravity are set even when attrs is null. In that case the default
    // layouts are kept and multiSelect stays false.
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);

    if (attrs != null)
    {
      // Index 3 is the multi-select flag. Indices 1, 0 and 2 pick the first, middle and last
      // button layouts, each falling back to its default.
      TypedArray array = getContext().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.MultiStateToggleButton, 0, 0);
      try
      {
        multiSelect = array.getBoolean(3, false);
        leftLayout = array.getResourceId(1, R.layout.haf_view_mstb_left);
        singleLayout = array.getResourceId(0, R.layout.haf_view_mstb_single);
        rightLayout = array.getResourceId(2, R.layout.haf_view_mstb_right);
      }
      finally
      {
        array.recycle();
      }
    }
  }

  public void setOnSelectionChangedListener(OnSelectionChangedListener listener)
  {
    this.selectionListener = listener;
  }

  /**
   * Sets the listener that onVisibilityChanged calls.
   */
  public void setOnMapContentVisibilityChangedListener(OnVisibilityChangedListener listener)
  {
    this.visibilityListener = listener;
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    // super is not called: only the children change state, and the bar's own enabled flag stays as
    // it was.
    for (int i = 0; i < getChildCount(); i++)
    {
      getChildAt(i).setEnabled(enabled);
    }
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility)
  {
    super.onVisibilityChanged(changedView, visibility);

    if (visibilityListener != null)
    {
      // Called for every visibility change reported to this view, including changes of an
      // ancestor, with the new visibility.
      visibilityListener.onVisibilityChanged(this, visibility);
    }
  }

  public void setIcons(int textsId, int iconsId, int... selected)
  {
    int[] icons = null;
    String tags[] = null;

    // Any failure here leaves an array null, and that is reported as the length error below.
    try
    {
      icons = getResources().getIntArray(iconsId);
      tags = getResources().getStringArray(textsId);
    }
    catch (Exception e)
    {
      // ignored, checked below
    }

    if (tags == null || icons == null || tags.length != icons.length)
    {
      throw new IllegalArgumentException("wrong number of tags specified");
    }

    // Out-of-range indices are ignored. Example: selected {0, 5} with three icons preselects only
    // the first button.
    boolean[] preselect = new boolean[icons.length];
    if (selected != null)
    {
      for (final int i : selected)
      {
        if (i >= 0 && i < preselect.length)
        {
          preselect[i] = true;
        }
      }
    }

    // Tags come from the texts array. No text values or descriptions are passed, so the buttons
    // show icons only.
    setElements(tags, null, null, icons, preselect);
  }

  public void setIcons(List<String> tags, List<Integer> icons, List<String> descriptions, int... selected)
  {
    // Null tags and icons count as empty; null descriptions count as blank. Otherwise descriptions
    // must hold at least as many entries as icons, or the get below fails.
    if (icons == null)
    {
      icons = new ArrayList<>(0);
    }

    if (tags == null)
    {
      tags = new ArrayList<>(0);
    }

    if (descriptions == null)
    {
      descriptions = Collections.nCopies(icons.size(), "");
    }

    if (tags.size() != icons.size())
    {
      throw new IllegalArgumentException("wrong number of tags specified");
    }

    boolean[] preselect = new boolean[icons.size()];
    if (selected != null)
    {
      for (final int i : selected)
      {
        if (i >= 0 && i < preselect.length)
        {
          preselect[i] = true;
        }
      }
    }

    String[] tagArray = new String[icons.size()];
    int[] iconArray = new int[icons.size()];
    String[] descArray = new String[icons.size()];
    for (int i = 0; i < iconArray.length; i++)
    {
      tagArray[i] = tags.get(i);
      iconArray[i] = icons.get(i);
      descArray[i] = descriptions.get(i);
    }

    // Buttons get tags, icons and descriptions but no text.
    setElements(tagArray, null, descArray, iconArray, preselect);
  }

  public void setElements(String[] tags, CharSequence[] values, CharSequence[] descriptions, int[] icons, boolean[] selected)
  {
    // The button count is the longer of values and icons. Example: values null and 3 icons give 3
    // buttons. Index i is then read from every array that is not null.
    int total = Math.max((values == null ? 0 : values.length), (icons == null ? 0
        : icons.length));

    if (total == 0)
    {
      throw new IllegalArgumentException("neither texts nor images are setup");
    }

    if (tags == null || tags.length != total)
    {
      throw new IllegalArgumentException("wrong number of tags specified");
    }

    // A selection array of the wrong length is dropped, so no button is marked selected.
    if (selected != null && total != selected.length)
    {
      selected = null;
    }

    // Clears earlier buttons and spacers. buttons is replaced as well, so old indices no longer
    // apply.
    removeAllViews();

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    buttons = new ArrayList<>(total);

    for (int i = 0; i < total; i++)
    {
      ComplexToggleButton tv;

      // left
      if (i == 0)
      {
        // With one element this first-layout branch wins, so the right layout is used only when
        // there are two or more buttons.
        tv = (ComplexToggleButton) inflater.inflate(leftLayout, this, false);
      }
      // right
      else if (i == total - 1)
      {
        tv = (ComplexToggleButton) inflater.inflate(rightLayout, this, false);
      }
      // middle
      else
      {
        tv = (ComplexToggleButton) inflater.inflate(singleLayout, this, false);
      }

      tv.setTag(tags[i]);
      tv.setText(values == null ? "" : values[i]);
      tv.setContentDescription(descriptions == null ? "" : descriptions[i]);
      if (icons != null && icons[i] != 0)
      {
        tv.setImageResource(icons[i]);
      }
      // The index given to the listener matches this button's position in buttons.
      tv.setOnClickListener(new ToggleClickListener(this, i));

      // Spacer weights are 1 before the first button, 2 between buttons and 1 after the last.
      // Example: three buttons give 1, 2, 2, 1.
      addSpacer(i == 0 ? 1 : 2);
      addView(tv);
      if (selected != null)
      {
        setButtonSelected(tv, selected[i]);
      }

      buttons.add(tv);
    }

    addSpacer(1);

    // The listener hears the current selection after every rebuild, even when nothing is selected.
    if (selectionListener != null)
    {
      selectionListener.onSelectionChanged(getSelectedTags());
    }
  }

  /**
   * Expanded View. We may need some padding on each side
   */
  private void addSpacer(int weight)
  {
    // Spacers are added only when the bar's width is not wrap_content. This needs the bar's layout
    // params to be set already, as they are for a view inflated from XML.
    if (getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT)
    {
      View v = new View(getContext());
      v.setLayoutParams(new LinearLayout.LayoutParams(0, 0, weight));
      addView(v);
    }
  }

  public void setValue(int value)
  {
    // Captured first, so the listener fires only when the selected tags actually change.
    String[] previous = getSelectedTags();

    for (int i = 0; i < buttons.size(); i++)
    {
      // Single-mode example: with buttons A, B, C and B selected, setValue(2) selects C, clears A
      // and B and reports [C]. In multi mode only the button at value flips.
      if (multiSelect)
      {
        if (i == value)
        {
          View v = buttons.get(i);
          if (v != null)
          {
            setButtonSelected(v, !v.isSelected());
          }
        }
      }
      else if (i == value)
      {
        setButtonSelected(buttons.get(i), true);
      }
      else if (!multiSelect)
      {
        setButtonSelected(buttons.get(i), false);
      }
    }

    // An out-of-range value notifies no one; in single mode it still clears every button.
    if (value >= 0 && value < buttons.size() && selectionListener != null)
    {
      if (!Arrays.equals(previous, getSelectedTags()))
      {
        selectionListener.onSelectionChanged(getSelectedTags());
      }
    }
  }

  public void setValueByTag(String tag)
  {
    if (TextUtils.isEmpty(tag))
    {
      return;
    }

    for (int i = 0; i < buttons.size(); i++)
    {
      // Only the first button with an equal tag is used.
      if (tag.equals(buttons.get(i).getTag()))
      {
        setValue(i);
        break;
      }
    }
  }

  private void setButtonSelected(View view, boolean selected)
  {
    if (view != null)
    {
      view.setSelected(selected);
    }
  }

  private String[] getSelectedTags()
  {
    List<String> selectedTags = new ArrayList<>();
    for (View button : buttons)
    {
      if (button.isSelected())
      {
        // Tags are collected in button order.
        selectedTags.add(button.getTag().toString());
      }
    }

    return selectedTags.toArray(new String[selectedTags.size()]);
  }
}
