/*
 * Hosts a two-step password recovery flow in a pager whose swiping is turned off, so pages change
 * only through code. The previous button and the back key move back one page and close the
 * fragment from the first page. updateStepUi keeps the page counter and both button labels in line
 * with the current position. submit hides the keyboard and starts StepSubmitTask with this
 * fragment.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.regist.StepsFragment;
import com.cyvorio.teacher.widgets.ForbidSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordFragment extends BaseUIFragment {

	/**
	 * Built in the constructor, before any view exists, and shared by both buttons.
	 */
	private View.OnClickListener clickListener;
	/**
	 * Holds the step fragments in page order; it is created only once, so a rebuilt view reuses
	 * the same instances.
	 */
	List steps;
	ForbidSlideViewPager viewPager;
	private StepsPagerAdapter pagerAdapter;
	private TextView pageNoText;
	TextView previousBtn;
	TextView nextBtn;
	
	public ForgetPasswordFragment()
    {
        clickListener = new ForgetPasswordClickListener(this);
    }

    void goPrevious()
    {
        ScreenUtils.hideKeyboard(getActivity());
        int currentItem = viewPager.getCurrentItem();
        // On the first step there is nothing to go back to, so the page closes instead.
        if(currentItem > 0)
            viewPager.setCurrentItem(currentItem - 1, true);
        else
            finish();
    }

    void submit()
    {
        ScreenUtils.hideKeyboard(getActivity());
        new StepSubmitTask(this).execute(new Void[0]);
    }

    void updateStepUi(int position)
    {
        // Shows a one-based page number, so position 0 displays 1.
        pageNoText.setText((new StringBuilder()).append("").append(position + 1).toString());
        if(position == 0)
            previousBtn.setText("\u8FD4\u56DE");
        else
            previousBtn.setText("\u4E0A\u4E00\u6B65");
        // With two steps the last position is 1, so only the second page gets the finishing label.
        if(position == -1 + steps.size())
            nextBtn.setText("\u5B8C\u6210");
        else
            nextBtn.setText("\u4E0B\u4E00\u6B65");
    }

    /**
     * 流程最后一步完成后关闭找回密码页面，回到登录页
     */
    void finishFlow()
    {
        ScreenUtils.hideKeyboard(getActivity());
        finish();
    }

	
	@Override
	public View onCreateViewImpl(Bundle bundle) {
		return View.inflate(getActivity(), R.layout.layout_forgetpsd, null);
	}
	
	@Override
	public void onCreateImpl(Bundle bundle)
    {
        super.onCreateImpl(bundle);
        setSlideable(true);
    }
	
	@Override
	public void onViewCreatedImpl(View view, Bundle bundle)
    {
        super.onViewCreatedImpl(view, bundle);
        if (steps == null)
        {
            steps = new ArrayList();
            StepsFragment smscodeFragment = (StepsFragment)Fragment.instantiate(getActivity(), ForgetPasswordStepSmsCodeFragment.class.getName());
            steps.add(smscodeFragment);            
            ForgetPasswordStepUpdatePassFragment uppassFragment = (ForgetPasswordStepUpdatePassFragment)Fragment.instantiate(getActivity(), ForgetPasswordStepUpdatePassFragment.class.getName());
            steps.add(uppassFragment);
        }
        viewPager = (ForbidSlideViewPager)view.findViewById(R.id.view_pager);
        pagerAdapter = new StepsPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Turning off swiping means a step can only be left through the buttons or the back key.
        viewPager.setScrollable(false);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        previousBtn = (Button)view.findViewById(R.id.previous_btn);
        previousBtn.setOnClickListener(clickListener);
        nextBtn = (Button)view.findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(clickListener);
        
        ((TextView)view.findViewById(R.id.header_title_txt)).setText("忘记密码");
        ((TextView)view.findViewById(R.id.page_no_all)).setText(" / 2");
        pageNoText = (TextView)view.findViewById(R.id.page_no);
        
        // The pager starts at position 0, so the first step's labels are set here.
        updateStepUi(0);
    }
	
	 @Override
	 public boolean onKeyDown(int i, KeyEvent keyevent)
     {
         // 4 is KeyEvent.KEYCODE_BACK: it steps back, and on the first step closes the page.
         if(i == 4)
             goPrevious();
         // Returning true consumes the back key; other keys go to the superclass.
         return i == 4 || super.onKeyDown(i, keyevent);
     }
}
