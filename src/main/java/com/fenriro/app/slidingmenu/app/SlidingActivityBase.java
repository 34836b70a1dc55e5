package com.fenriro.app.slidingmenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.fenriro.app.slidingmenu.SlidingMenu;

/**
 * Common surface for activities that host a SlidingMenu, so callers can drive the menu without
 * knowing the concrete activity class. The behind view comes from one of three
 * setBehindContentView overloads: a view, a view with layout params, or a layout resource to
 * inflate.
 */
public interface SlidingActivityBase {

	/**
	 * Set the contentView to an explicit view. If the contentView is 
	 * to be embedded in the behind view, it should fill its parent.
     *
     * @param view The desired content to display.
     */
    public void setBehindContentView(View view);
    
	/**
	 * Set the contentView to an explicit view. If the contentView is 
	 * to be embedded in the behind view, it should fill its parent.
     *
     * @param view The desired content to display.
     * @param layoutParams Layout parameters for the view.
     */
    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);
    
    /**
     * Set the contentView to an explicit view. If the contentView is 
	 * to be embedded in the behind view, it should fill its parent.
	 *
     * @param layoutResID Resource ID to be inflated.
     */
    public void setBehindContentView(int layoutResID);
    
    /**
     * @return The SlidingMenu object that is the parent of the SlidingActivity.
     */
    public SlidingMenu getSlidingMenu();
    
    /**
     * Toggles the SlidingMenu. If it is open, it will be closed, and vice versa.
     */
	public void toggle();
	
	/**
	 * Opens the SlidingMenu and shows the Behind (menu) View. 
	 */
	public void showMenu();
	
	/**
	 * Opens the SlidingMenu and shows the Behind (secondary menu) View.
	 */
	public void showSecondaryMenu();
	
	/**
	 * Closes the SlidingMenu and shows the above (content) View.
	 */
	public void showContent();

	/**
	 * Controls whether the ActionBar slides along with the activity content.
	 *
	 * @param slidingActionBarEnabled true if the ActionBar should slide along with the content,
	 * 				 false if the ActionBar should stay in place
	 */
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
}
