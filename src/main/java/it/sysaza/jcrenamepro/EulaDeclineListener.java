/*
 * Decline handler: closes the EULA dialog and finishes MainTabs, writing no preference, so
 * acceptance is still missing.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class EulaDeclineListener implements android.content.DialogInterface.OnClickListener {
final MainTabs mainTabs;

@Override
public final void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
mainTabs.finish();
}

EulaDeclineListener(MainTabs activity) {
mainTabs = activity;
}
}
