/*
 * Serves the four Fragment pages of the main pager by handing back the Fragment instances held in
 * static fields of MainTabs, and supplies each page title from a string resource.
 */
package it.sysaza.jcrenamepro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

////////////////////////////////////////////////////////////////////////////////
//
//  TabPagerAdapter Class
// ---------------------------------------------------------------------------
//  This class provides the 4 tabs (file manager, name, number, extension)
//  as a set of Fragment pages.
//
////////////////////////////////////////////////////////////////////////////////
public final class TabPagerAdapter extends FragmentPagerAdapter
{
	final int pageCount   =  4;

	public TabPagerAdapter(FragmentManager FM){
		super(FM);
	}

	@Override public final int getCount() {
		return pageCount;
	}

	/**
	 * Indices 0 to 3 map to the tabs in the same order as the titles; any other index returns
	 * null, so pageCount must match these branches.
	 */
	@Override public final Fragment getItem(int index) {

		Fragment ret = null;

		if (index == 0)
			ret = MainTabs.fileDialogTab;
		else if (index == 1)
			ret = MainTabs.paramNameTab;
		else if (index == 2)
			ret = MainTabs.paramNumberTab;
		else if (index == 3)
			ret = MainTabs.paramExtensionTab;

		return ret;
    }

	@Override public final CharSequence getPageTitle(int index) {

		// An index outside 0 to 3 leaves res at 0, and getString(0) then throws
		// Resources.NotFoundException.
		int res = 0;

		if (index == 0)
			res = R.string.tab_fileManager;
		else if (index == 1)
			res = R.string.tab_name;
		else if (index == 2)
			res = R.string.tab_number;
		else if (index == 3)
			res = R.string.tab_extension;

		return MainTabs.appResources.getString(res);
    }
}
