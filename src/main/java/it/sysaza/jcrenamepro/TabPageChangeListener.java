package it.sysaza.jcrenamepro;

final class TabPageChangeListener extends android.support.v4.view.af {
final MainTabs mainTabs;

/**
 * Keeps the selected action bar tab in step with the pager page.
 */
@Override
public final void a(int position) {
super.a(position);
MainTabs.actionBar.setSelectedNavigationItem(position);
}

TabPageChangeListener(MainTabs mainTabs2) {
mainTabs = mainTabs2;
}
}
