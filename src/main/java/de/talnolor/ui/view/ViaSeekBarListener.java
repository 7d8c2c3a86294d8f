/*
 * Handles changes on a via's delay seek bar. Each progress update is converted to minutes and
 * shown, formatted as a duration, as the bar's value text. The raw progress is also stored as the
 * delay of the via at index. RangeSeekBarListener receives min and max.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.widget.SeekBar;

import de.talnolor.data.DelayUtils;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.RangeSeekBarListener;

class ViaSeekBarListener extends RangeSeekBarListener {
	final ViaListView viaListView;
	final DetailedSeekBar seekBar;
	final int index;

	ViaSeekBarListener(ViaListView viaListView, int min, int max, DetailedSeekBar seekBar, int index) {
		super(min, max);
		this.viaListView = viaListView;
		this.seekBar = seekBar;
		this.index = index;
	}

	@Override
	protected void onProgressUpdated(SeekBar seekBar1, int progress, boolean fromUser) {
		Context context = viaListView.getContext();
		String text = DisplayFormatter.formatDurationValue(context, DelayUtils.toMinutes(progress), true, false);
		seekBar.setValueText(text);
		// Stores the raw progress value, not the converted minutes.
		viaListView.setViaDelay(index, progress);
	}
}
