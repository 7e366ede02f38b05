/*
 * Gathers install statistics over packages passed to addPackage one at a time. Packages whose
 * installer is in STORE_PACKAGES are kept and counted in total, in the last 30 days and in the
 * last 7 days. They also update the earliest install time for non-system apps. Every package,
 * whatever its installer, is hashed and checked against HashBlocklist, and matches are counted in
 * hashMatchCounts[0].
 */
package app.ads2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.alerts.HashUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class InstalledAppStats {
  public static final HashSet STORE_PACKAGES =
      new HashSet(Arrays.asList(new String[]{"com.android.vending", "com.google.android.feedback"}));
  public int totalCount;
  public final ArrayList installedPackages;
  public final int[] hashMatchCounts;
  public long earliestInstallTime;
  public int monthCount;
  public int weekCount;
  public final long monthAgoTime;
  public final long weekAgoTime;

  public InstalledAppStats(long earliestInstallTime) {
    installedPackages = new ArrayList();
    hashMatchCounts = new int[2];
    this.earliestInstallTime = earliestInstallTime;
    // 2592000000 ms is 30 days and 604800000 ms is 7 days; both cutoffs are fixed when the object
    // is created.
    monthAgoTime = System.currentTimeMillis() - 2592000000L;
    weekAgoTime = System.currentTimeMillis() - 604800000L;
  }

  public final void addPackage(PackageInfo pkg, String installer) {
    if (STORE_PACKAGES.contains(installer)) {
      totalCount++;
      long installTime = pkg.firstInstallTime;
      installedPackages.add(pkg);
      if (installTime > monthAgoTime) {
        monthCount++;
      }
      if (installTime > weekAgoTime) {
        weekCount++;
      }
      ApplicationInfo applicationInfo = pkg.applicationInfo;
      // only non-system apps installed after 2008-01-01 count towards the earliest install time
      if (installTime > 1199145600000L
          && (installTime < earliestInstallTime || earliestInstallTime <= 1199145600000L)
          && applicationInfo != null
          && (applicationInfo.flags & 1) == 0) {
        // A stored earliest time at or before the cutoff is treated as unset, so the first
        // qualifying install replaces it whatever its value.
        earliestInstallTime = installTime;
      }
    }
    // The long hash of the package name is narrowed to int before the lookup, so only its low 32
    // bits are compared.
    int hash = (int) HashUtil.hashStringToLong(pkg.packageName);
    if (HashBlocklist.hashes.contains(hash)) {
      hashMatchCounts[0]++;
    }
  }
}
