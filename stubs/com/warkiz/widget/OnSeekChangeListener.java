/*
 * Stand-in for the indicator seek bar library's listener (its build can't be had here).
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);

    void onSeeking(SeekParams seekParams);
}
