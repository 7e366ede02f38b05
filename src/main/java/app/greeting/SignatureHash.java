/*
 * Computes, once at class initialization, the URL-safe, unpadded Base64 of md5OrFallbackHash over
 * this app's own signing certificate. It stays null if the lookup throws, or if the package has no
 * signature or more than one.
 */
package app.greeting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import app.core.AppContext;
import app.alerts.HashUtil;

public abstract class SignatureHash {
	public static final String signatureHash;
	static {
		String hash = null;
    	try {
    		Context context = AppContext.getContext();
			PackageInfo pi = AppServices.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (pi != null) {
				Signature[] signatures = pi.signatures;
				if (signatures != null) {
					// Together the two checks mean exactly one signature.
					if (signatures.length != 0 && signatures.length <= 1) {
						hash = Base64.encodeToString(
								HashUtil.md5OrFallbackHash(signatures[0].toByteArray()),
								Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
					}
				}
			}
		} catch (Exception e) {
			// Ignore
		}
		signatureHash = hash;
	}
}
