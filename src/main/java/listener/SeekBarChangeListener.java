package listener;

import android.widget.SeekBar;

/**
 * A SeekBar listener for callers that only follow the progress: touch start and stop do nothing.
 */
public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
