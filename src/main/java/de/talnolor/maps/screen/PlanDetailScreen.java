package de.talnolor.maps.screen;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.maps.model.OfflinePlan;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ScreenEventListener;

import java.io.File;

/**
 * Shows one plan: its preview image, or a note when the plan has none.
 */
public class PlanDetailScreen extends Screen {
    private final OfflinePlan plan;

    public PlanDetailScreen(AppContext context, Screen caller, OfflinePlan plan) {
        super(context);
        this.plan = plan;
        setScreenEventListener(new ScreenEventListener(context, this, caller));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        File image = new File(plan.getImagePath());
        if (image.exists()) {
            ImageView view = new ImageView(inflater.getContext());
            view.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
            return view;
        }
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.haf_plan_no_preview);
        return text;
    }
}
