/*
 * Dialog button listener whose only action is calling closeApp on its MainTabs activity.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class ReloadClickListener implements android.content.DialogInterface.OnClickListener {
final MainTabs mainTabs;

ReloadClickListener(MainTabs activity) {
mainTabs = activity;
}

@Override
public final void onClick(DialogInterface dialogInterface, int i) {
mainTabs.closeApp();
}
}
