/*
 * Mutable state that GameActivity, its scene and the sprites share without locking.
 * GameActivity.start fills client, the room, the player fields and handler before the scene is
 * built, and its frame loop reads screen after each update.
 */
package com.game.core;

import android.os.Handler;

import app.game.mahjong.MessageQueue;
import app.game.net.NetworkClient;

/**
 * What the activity shares with its scene and sprites. screen is the screen being shown; a scene
 * sets another to leave (2 the lobby, 7 the page screen).
 */
public class GameBean {
  public NetworkClient client;
  public String roomName, playerKey;
  public int playerId, score;
  /** 0 while the game screen runs. */
  public int screen;
  public MessageQueue pageQueue = new MessageQueue();
  /** Delivers commands to the scene's onCommand on the main thread. */
  public Handler handler;
  /** true draws cards from Layout.cardFaceIds, false from Layout.cardBackIds. */
  public boolean faceUp;
}
