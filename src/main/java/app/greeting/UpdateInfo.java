package app.greeting;

/**
 * One info entry of the update XML: the current version of a package and its update notice.
 */
public final class UpdateInfo {
  public String packageName;
  public int currentVersion;
  public String text;
  public String updateUrl;
  public int updateId;
  public String title;
  public String positiveButton;
  public String negativeButton;
}
