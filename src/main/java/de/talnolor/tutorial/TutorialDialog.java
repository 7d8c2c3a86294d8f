package de.talnolor.tutorial;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;

/**
 * The tutorial: pages of a heading and a text, shown one after the other.
 */
public class TutorialDialog implements DialogInterface.OnClickListener {

    private static final int[] HEADS = {R.string.haf_tutorial_head_0, R.string.haf_tutorial_head_1, R.string.haf_tutorial_head_2,
            R.string.haf_tutorial_head_3, R.string.haf_tutorial_head_4, R.string.haf_tutorial_head_5, R.string.haf_tutorial_head_6};
    private static final int[] TEXTS = {R.string.haf_tutorial_desc_0, R.string.haf_tutorial_desc_1, R.string.haf_tutorial_desc_2,
            R.string.haf_tutorial_desc_3, R.string.haf_tutorial_desc_4, R.string.haf_tutorial_desc_5, R.string.haf_tutorial_desc_6};

    private final Context context;
    private int page;

    public TutorialDialog(Context context) {
        this.context = context;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(HEADS[page]).setMessage(TEXTS[page])
                .setNegativeButton(R.string.haf_tutorial_close, null);
        if (page + 1 < HEADS.length) {
            builder.setPositiveButton(R.string.haf_tutorial_next, this);
        }
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page++;
        show();
    }
}
