/*
 * Hosts the three main tabs in a ViewPager2 and keeps a row of radio buttons in step with it.
 * initView fills the fragment list and the button list in the same order, so index n of one
 * matches index n of the other. Swiping a page checks the matching button, and checking a button
 * moves the pager to its page. onCreate sets the data-binding layout right after the base
 * onCreate, and every later step reaches the views through the base class's binding field.
 */
package com.calralin.player.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calralin.player.databinding.ActivityMainBinding;
import com.calralin.player.ui.mime.main.fra.MyMainFragment;
import com.calralin.player.ui.mime.main.fra.OneMainFragment;
import com.calralin.player.ui.mime.main.fra.TwoMainFragment;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseView;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity implements BaseView {

    /**
     * Parallel to mFragmentList, so page position n selects button n. onPageSelected indexes this
     * list directly, so both lists must keep the same length and order.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private MyMainFragment myFra;


    @Override
    public void onClickCallback(View view) {}

    /**
     *隐藏弹窗
     */
    public void hideLoading(){
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        // The three tabs are created here and added in pager order: index 0, 1, 2 go to rbOne,
        // rbTwo and rbMy below.
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(myFra);
        radiobuttons.add(((ActivityMainBinding) binding).rbOne);
        radiobuttons.add(((ActivityMainBinding) binding).rbTwo);
        radiobuttons.add(((ActivityMainBinding) binding).rbMy);
        // The adapter gets the same list instance, so the list order is the page order.
        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(mContext, mFragmentList);
        ((ActivityMainBinding) binding).mainPage.setOffscreenPageLimit(3);
        ((ActivityMainBinding) binding).mainPage.setAdapter(mainPager2Adapter);

        ((ActivityMainBinding) binding).mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Position runs from 0 to 2 here, and get throws if the pager ever reports more
                // pages than there are buttons.
                RadioButton rb = radiobuttons.get(position);
                // Detaching the listener first means setChecked does not fire onCheckedChanged,
                // which would call setCurrentItem for the page already shown. The listener is put
                // back straight after, so user taps keep working.
                rb.setOnCheckedChangeListener(null);
                rb.setChecked(true);
                rb.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        ((ActivityMainBinding) binding).rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        ((ActivityMainBinding) binding).rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        ((ActivityMainBinding) binding).rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Built by a field initializer, so it already exists when initView hands it to the buttons.
     * Events with isChecked false are ignored, so only the newly checked button moves the pager.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // Maps button id to page index: rb_one to 0, rb_two to 1, rb_my to 2. Any other id
                // does nothing.
                switch (buttonView.getId()){
                    case R.id.rb_one:
                        ((ActivityMainBinding) binding).mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        ((ActivityMainBinding) binding).mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_my:
                        ((ActivityMainBinding) binding).mainPage.setCurrentItem(2);
                        break;
                }
            }

        }
    };

    @Override
    public void bindEvent() {

    }

    @Override
    public void networkstateChange(boolean networkstate) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base class is set up before the layout and binding are
        // created.
        setDataBindingLayout(R.layout.activity_main);
    }
}
