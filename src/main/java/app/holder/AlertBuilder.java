package app.holder;

/**
 * A result code with its data: an HTTP reply (status code and body bytes) or an activity restart
 * request (code -1 until a restart is asked for, data the activity).
 */
public final class AlertBuilder {
  public int code;
  public final Object data;

  public AlertBuilder(Object data) {
    this(-1, data);
  }

  public AlertBuilder(int code, Object data) {
    this.code = code;
    this.data = data;
  }

  public int statusCode() {
    return code;
  }
}
