/*
 * Plain holder: each array is indexed by seat, but scores may hold fewer than four, as SpriteTest
 * passes only two.
 */
package app.game.mahjong;

/**
 * The four players as SeatSprite shows them: statuses 1 (playing) or 2 (computer), whose turn it
 * is, each seat's row of card indices (0..51), the scores and the dealer's seat.
 */
public class PlayerState {
  public String[] names;
  public int[] statuses, scores;
  public int turn, dealer;
  public int[][] seats;
}
