/*
 * Dialog button listener that does nothing; AlertDialog's default handling still dismisses the
 * dialog on click.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class MainTabsNoOpListener implements android.content.DialogInterface.OnClickListener {
final MainTabs mainTabs;

@Override
public final void onClick(DialogInterface dialog, int which) {}

MainTabsNoOpListener(MainTabs activity) {
mainTabs = activity;
}
}
