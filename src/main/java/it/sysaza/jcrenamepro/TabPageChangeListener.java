/*
 * Keeps the action bar in step with the pager: when a page is selected, the tab at the same index
 * is selected too.
 */
package it.sysaza.jcrenamepro;

final class TabPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
final MainTabs mainTabs;

@Override
public final void onPageSelected(int position) {
super.onPageSelected(position);
MainTabs.actionBar.setSelectedNavigationItem(position);
}

TabPageChangeListener(MainTabs activity) {
mainTabs = activity;
}
}
