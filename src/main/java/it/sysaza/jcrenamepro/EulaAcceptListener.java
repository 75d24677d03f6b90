/*
 * Records acceptance by writing true under the EULA preference key in MainTabs.prefs, then closes
 * the dialog.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class EulaAcceptListener implements android.content.DialogInterface.OnClickListener {
final MainTabs mainTabs;

@Override
public final void onClick(DialogInterface dialog, int which) {
SharedPreferences.Editor editor = MainTabs.prefs.edit();
editor.putBoolean(MainTabs.appResources.getString(R.string.EULA_PREF_KEY), true);
// commit writes synchronously, so the flag is stored before the dialog goes away.
editor.commit();
dialog.dismiss();
}

EulaAcceptListener(MainTabs activity) {
mainTabs = activity;
}
}
