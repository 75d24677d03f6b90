/*
 * Reports the result of a license check to the owning MainTabs through showLicenseResult: a()
 * passes true with licenza_valida, while a(int) and b(int) pass false with a message. Each
 * callback does nothing once owner is finishing.
 */
package it.sysaza.jcrenamepro;

final class LicenseCheckListener implements com.a.a.a.a.m
{
	final MainTabs owner;

	private LicenseCheckListener(MainTabs owner) {
		this.owner = owner;
	}

	LicenseCheckListener(MainTabs owner, byte unused) {
		this(owner);
	}
	
	@Override
	public final void a() {
		if (!owner.isFinishing())
			owner.showLicenseResult(
					true, owner.getString(R.string.licenza_valida));
	}

	@Override
	public final void a(int code) {
		if (!owner.isFinishing()) {
			// Code 561 selects licenza_non_valida and any other code selects
			// licenza_non_controllabile; both get licenza_suggerimento on a new line.
			if (code == 561)
				owner.showLicenseResult(false, owner.getString(
						R.string.licenza_non_valida)+"\n"+owner.getString(R.string.licenza_suggerimento));
			else
				owner.showLicenseResult(false, owner.getString(
							R.string.licenza_non_controllabile)+"\n"+owner.getString(R.string.licenza_suggerimento));
		}
	}

	@Override
	public final void b(int code) {
		if (!owner.isFinishing())
			owner.showLicenseResult(
				false, String.format(owner.getString(R.string.licenza_errore),code));
	}
}
