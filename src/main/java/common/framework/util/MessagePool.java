/*
 * Static helpers: a new outgoing command message, and every k-element subset of a list.
 */
package common.framework.util;

import java.util.Vector;

import app.game.net.NetMessage;

public class MessagePool {
  /** A message for a command: 1 joins the room, 2 leaves it. */
  public static NetMessage obtain(int type) {
    NetMessage msg = new NetMessage();
    msg.type = type;
    return msg;
  }

  /**
   * Every k-combination of the values, each in the values' order, the combinations in
   * lexicographic order of their positions: {a, b, c} with k = 2 gives {a, b}, {a, c}, {b, c}.
   */
  public static Vector<int[]> combinations(Vector<Integer> values, int k) {
    Vector<int[]> result = new Vector<int[]>();
    int n = values.size();
    // k larger than n gives no combinations; k of 0 gives one empty combination.
    if (k > n) return result;
    int[] picked = new int[k];
    for (int i = 0; i < k; i++) picked[i] = i;
    while (true) {
      int[] combination = new int[k];
      for (int i = 0; i < k; i++) combination[i] = values.get(picked[i]);
      result.add(combination);
      // Moves the rightmost position that can still move, and packs the rest after it.
      int i = k - 1;
      while (i >= 0 && picked[i] == n - k + i) i--;
      // A negative i means every position is at its maximum, n - k + i, so this was the last
      // combination.
      if (i < 0) return result;
      // For n 5, k 3 and picked {0, 3, 4}: positions 2 and 1 sit at their maxima 4 and 3, so
      // position 0 moves to 1 and the rest pack to {1, 2, 3}.
      picked[i]++;
      for (int j = i + 1; j < k; j++) picked[j] = picked[j - 1] + 1;
    }
  }
}
