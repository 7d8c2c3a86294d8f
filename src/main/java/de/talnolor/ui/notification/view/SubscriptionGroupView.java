/*
 * A vertical layout that inflates the subscription-group binding into itself and takes its title
 * from the android:text attribute in XML. It shows a SubscriptionGroup model through data binding
 * once setGroup is called.
 */
package de.talnolor.ui.notification.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafViewSubscriptionGroupBinding;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;

/** One group of the subscription list: its title (android:text), its rows and the add button. */
public class SubscriptionGroupView extends LinearLayout {

    private final HafViewSubscriptionGroupBinding binding;

    public SubscriptionGroupView(Context context) {
        // Delegates with null attributes, so no title is read from XML.
        this(context, null);
    }

    public SubscriptionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with attach set to true, so the layout's views become children of this view and
        // the binding holds them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.haf_view_subscription_group, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        binding.textTitle.setText(a.getText(0));
        // Recycled right after the single read, since the text is already in the title view.
        a.recycle();
    }

    public void setGroup(SubscriptionGroup group) {
        binding.setModel(group);
    }
}
