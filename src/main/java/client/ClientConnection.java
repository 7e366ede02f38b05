package client;

/** A client connection that rope.RopeBuilder forwards connection callbacks to. */
public interface ClientConnection {
  void handleConnected();

  void onConnectionSuspended(int cause);
}
