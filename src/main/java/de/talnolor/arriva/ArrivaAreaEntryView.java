/*
 * Horizontal list row with a title and a checkbox. It implements Checkable, so a single-choice
 * ListView can drive its checked state. The checked flag is kept in a field and mirrored to the
 * checkbox when there is one. All three constructors call initViews, which inflates the entry
 * layout into this view and applies the current flag.
 */
package de.talnolor.arriva;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

public class ArrivaAreaEntryView extends LinearLayout implements Checkable {
	
    TextView titleView; //TextView for the content.
    CheckBox checkBox; //Checkbox for the Checking mark.
    /**
     * The source for isChecked and toggle, so the state still works if the layout has no checkbox.
     */
    boolean checked = false;
    
    
    public ArrivaAreaEntryView(Context context) {
    	super(context);
    	this.initViews();
    }
    
    public ArrivaAreaEntryView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	this.initViews();
    }
    
    public ArrivaAreaEntryView(Context context, AttributeSet attrs, int defStyle){
    	super(context, attrs, defStyle);
    	this.initViews();
    }
  

	private void initViews()
	{
		setOrientation(HORIZONTAL);
		setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // Passing this with attachToRoot true puts the layout's children inside this LinearLayout
        // rather than returning a separate view.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_arriva_area_entry, this, true);
        
        titleView = (TextView) findViewById(R.id.text);
        checkBox = (CheckBox) findViewById(R.id.check_my_checkbox);
        // Pushes the initial false onto the freshly inflated checkbox.
        this.setChecked(this.checked);
	}
	
	public void setText(int text_id)
	{
		// The title view may be missing if the layout lacks the id, so text is dropped silently.
		if (titleView != null)
			titleView.setText(text_id);
	}
	
	public void setText(CharSequence text)
	{
		if (titleView != null)
			titleView.setText(text);
	}
	
	
	/**
	 * Despite its name, this only shows or hides the checkbox; GONE also frees its space, and the
	 * checked state is unchanged.
	 */
	public void setCheckable(boolean visible)
	{
		if (checkBox != null)
		{
			if (visible)
				checkBox.setVisibility(View.VISIBLE);
			else
				checkBox.setVisibility(View.GONE);
		}
	
	}
	/**
     *  Change the checked state of the view
     * 
     * @param checked The new checked state
     */
    @Override
    public void setChecked(boolean checked) 
    {
        this.checked = checked;
        if (checkBox != null)
        checkBox.setChecked(checked);
    }
    
    /**
     * @see android.widget.Checkable#isChecked()
     */
    @Override
    public boolean isChecked() 
    {
        return this.checked;
    }
    
    /**
     * @see android.widget.Checkable#toggle()
     */
    @Override
    public void toggle()
    {
    	// Goes through setChecked, so the checkbox stays in sync.
    	setChecked(!checked);
    }
}
