/*
 * Stand-in for the indicator seek bar library's listener (its build can't be had here).
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** A drag started. */
    void a(IndicatorSeekBar seekBar);

    /** A drag stopped. */
    void b(IndicatorSeekBar seekBar);

    void onSeeking(SeekParams seekParams);
}
