/*
 * Holds the main screen's page host and its three radio buttons, each found by id once at
 * construction. A field is null if the layout has no view with that id, so each id here must stay
 * in activity_main.
 */
package com.calralin.player.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fourlemv.lwlgsd.R;

/**
 * Views of layout activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    public final ViewPager2 mainPage;

    public final RadioButton rbOne;

    public final RadioButton rbTwo;

    public final RadioButton rbMy;

    /**
     * The 0 tells ViewDataBinding that no observable variables are tracked.
     */
    protected ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mainPage = root.findViewById(R.id.main_page);
        this.rbOne = root.findViewById(R.id.rb_one);
        this.rbTwo = root.findViewById(R.id.rb_two);
        this.rbMy = root.findViewById(R.id.rb_my);
    }
}
