/*
 * Links action bar tabs to the pager: selecting a tab moves MainTabs.pager to that tab's position,
 * and unselect and reselect are ignored. TabPageChangeListener links the pager back to the tabs,
 * so swipes and tab taps both move the same index.
 */
package it.sysaza.jcrenamepro;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

final class TabSelectionListener implements ActionBar.TabListener {
final MainTabs mainTabs;

@Override
public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}

@Override
public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}

@Override
public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
mainTabs.pager.setCurrentItem(tab.getPosition());
}

TabSelectionListener(MainTabs activity) {
mainTabs = activity;
}
}
