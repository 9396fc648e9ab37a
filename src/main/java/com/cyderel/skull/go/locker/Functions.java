/*
 * Wraps a Context to test whether another package is installed on the device.
 */
package com.cyderel.skull.go.locker;

import android.content.Context;
import android.content.pm.PackageManager;

public class Functions {
	Context context;

	public Functions(Context context) {
		this.context = context;
	}	
	
	boolean isExistSkin(String skinPackage) {
		boolean returnVal;
		try {
			// The created context is discarded; only whether the lookup throws
			// NameNotFoundException decides the result.
			context.createPackageContext(skinPackage, Context.CONTEXT_IGNORE_SECURITY);
			returnVal = true;
		} catch (PackageManager.NameNotFoundException e) {
			returnVal = false;
		}
		return returnVal;
	}
}
