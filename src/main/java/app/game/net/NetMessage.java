/*
 * Plain holder, filled by MessagePool.obtain (type only) for commands and by NetworkClient.read
 * for each line received; page is set only for status 4.
 */
package app.game.net;

import app.game.mahjong.PageState;

/**
 * One message to or from the game's server. type is the command sent (1 join, 2 leave); status
 * is what the server tells (2 game over, 3 game text, 4 a page) with its content.
 */
public class NetMessage {
  public int type, status, mode, playerId;
  public String playerKey, content;
  /** The page that a status-4 message brings. */
  public PageState page;
}
