package app.greeting;

/** Receives the result of a load, a download or a background step. */
public interface ResultCallback {
  void onResult(Object result);
}
