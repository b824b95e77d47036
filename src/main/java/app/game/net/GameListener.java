/*
 * Callbacks the game implements; NetworkClient posts each parsed line to onMessage with type 1.
 */
package app.game.net;

/** Takes what the NetworkClient receives, on the main thread. */
public interface GameListener {
  /** type 1 is a message from the game's server. */
  void onMessage(NetMessage msg, int type);

  void onResult(int result);
}
