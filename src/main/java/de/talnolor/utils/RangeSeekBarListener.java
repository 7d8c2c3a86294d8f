package de.talnolor.utils;

import android.widget.SeekBar;

/**
 * Maps a seek bar's progress 0..(max - min) onto the range min..max and hands the value on.
 */
public abstract class RangeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	protected final int min;
	protected final int max;

	protected RangeSeekBarListener(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		onProgressUpdated(seekBar, Math.min(max, min + progress), fromUser);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	protected abstract void onProgressUpdated(SeekBar seekBar, int value, boolean fromUser);
}
