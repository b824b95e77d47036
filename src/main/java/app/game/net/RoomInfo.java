/*
 * Plain holder; NetworkClient.send puts only name on the wire.
 */
package app.game.net;

/** A room on the game's server; NetworkClient.rooms holds one for each mode. */
public class RoomInfo {
  public String name;
  public int type;
}
