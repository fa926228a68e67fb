/*
 * Machine statuses built from a raw integer by ordinal, each mapped to a status icon drawable.
 */
package solutions.dynamox.predict.machine;

import solutions.dynamox.predict.R;

public enum MachineStatus {
	ALL,
	ACTIVE,
	CRITICAL,
	PENDING,
	INACTIVE;

	public static MachineStatus from(int rawStatus) {
		// rawStatus is the ordinal: 0 gives ALL and 4 gives INACTIVE; any other value throws
		// ArrayIndexOutOfBoundsException.
		return values()[rawStatus];
	}

	public int getSpotStatusIcon() {
		switch (this) {
			case PENDING:
				return R.drawable.ic_predictive_asset_pending;
			case CRITICAL:
				return R.drawable.ic_predictive_asset_critical;
			case INACTIVE:
				return R.drawable.ic_error_gray_24dp;
			case ACTIVE:
			case ALL:
			default:
				return R.drawable.ic_predictive_active_asset;
		}
	}
}
