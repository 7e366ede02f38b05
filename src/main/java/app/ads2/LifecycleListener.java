/*
 * Contract for resume, pause and destroy lifecycle callbacks of a component.
 */
package app.ads2;

public interface LifecycleListener {
  void onResume();

  void onPause();

  void onDestroy();
}
