package app.greeting;

/** The app's preference files as the SDK opens them. */
public final class AppEnvironment {
  private AppEnvironment() { }

  /** Forgets the open preference file of that name, so the next open reads it again. */
  public static void removeInstance(String name) {
    synchronized (PrefsCache.instances) {
      PrefsCache.instances.remove(name);
    }
  }
}
