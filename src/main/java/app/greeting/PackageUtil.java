package app.greeting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import app.alerts.HashUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class PackageUtil {

	/**
	 * List of known package prefixes to strip. Use the longest possible
	 * matches.
	 */
	public static final List<String> knownPrefixes = Collections.unmodifiableList(Arrays.asList(
			"com.appspot.examplestudio.",
			"com.examplepublisher.",
			"com.examplenetwork.",
			"com.example_studio."
	));

    /**
     * If prefix of packageName matches one of the known prefixes, returns
     * everything after the prefix. Otherwise returns null.
     */
    public static String stripKnownPrefix(String packageName) {
        // The first matching prefix in list order wins, so a prefix must come before any shorter
        // prefix it extends.
        for (String prefix : knownPrefixes) {
            if (packageName.startsWith(prefix)) {
                return packageName.substring(prefix.length());
            }
        }
        return null;
    }

    private static final String MARKET_SIG = "zen2II1nK1Sx2swLcCn16w";

    /**
     * Gets the version code of another package by name. If that package is the
     * market, only return the actual version code if it has the correct
     * signature. Otherwise, return the version code but negated.
     */
    public static int getVersionCode(String packageName) {
        PackageInfo pi = null;
        try {
            // Only the Play Store package is signature-checked; any other package returns its
            // version code unchecked.
            boolean requiresAuth = packageName.equals("com.android.vending");
            PackageManager pm = AppServices.getPackageManager();
            int flags = 0;
            if (requiresAuth) {
                flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                    PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
            }
            pi = pm.getPackageInfo(packageName, flags);
            if (requiresAuth) {
                Signature[] signatures;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // With several signers the current signer set is checked; with one signer, its
                    // whole rotation history, so a past key also matches.
                    if (pi.signingInfo.hasMultipleSigners()) {
                        signatures = pi.signingInfo.getApkContentsSigners();
                    } else {
                        signatures = pi.signingInfo.getSigningCertificateHistory();
                    }
                } else {
                    signatures = pi.signatures;
                }
                boolean signatureOk = false;
                for (Signature s : signatures) {
                    byte[] sig = s.toByteArray();
                    String sigHash = Base64.encodeToString(HashUtil.md5OrFallbackHash(sig),
                            Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    // One matching signer is enough.
                    signatureOk |= MARKET_SIG.equals(sigHash);
                }
                if (signatureOk) {
                    return pi.versionCode;
                } else {
                    return -pi.versionCode;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            pi = null;
        }
        // -1 when the package is missing or any error occurs. A failed check on version 1 also
        // gives -1, so these two cases look the same.
        return pi == null ? -1 : pi.versionCode;
    }
}
