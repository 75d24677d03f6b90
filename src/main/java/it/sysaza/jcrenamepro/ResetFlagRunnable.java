/*
 * Runnable that sets MainTabs.exitPending back to false.
 */
package it.sysaza.jcrenamepro;

final class ResetFlagRunnable implements Runnable {
final MainTabs mainTabs;

@Override
public final void run() {
mainTabs.exitPending = false;
}

ResetFlagRunnable(MainTabs activity) {
mainTabs = activity;
}
}
