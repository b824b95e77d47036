/*
 * Plain holder with no methods; whoever fills pages also moves head, tail and cursor.
 */
package app.game.mahjong;

import android.util.SparseArray;

/** The pages the server sent, by index; head to tail are queued and cursor is the one shown. */
public class MessageQueue {
  public int head, tail, cursor;
  public SparseArray<PageState> pages = new SparseArray<PageState>();
}
