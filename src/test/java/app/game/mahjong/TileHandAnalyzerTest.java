/*
 * Plain JUnit tests of TileHandAnalyzer on one fixed hand. buildHands sorts every possible play
 * into a list per kind, classifyHand numbers the kinds 1 to 9, filterCandidates keeps what beats a
 * given play, and the pick and match helpers choose among candidates. Every expected count follows
 * from HAND by counting, as traced below.
 */
package app.game.mahjong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** Jobs 6 and 7. A tile code is group * 4 + suit. */
public class TileHandAnalyzerTest {
  /** Four of group 2, two each of groups 3 and 6, one each of groups 4, 5 and 10. */
  static final int[] HAND = {8, 9, 10, 11, 12, 13, 16, 20, 24, 25, 40};

  static TileHandAnalyzer built(int... tiles) {
    TileHandAnalyzer analyzer = new TileHandAnalyzer();
    Vector<Integer> hand = new Vector<Integer>();
    for (int tile : tiles) hand.add(tile);
    analyzer.buildHands(hand);
    return analyzer;
  }

  static TileHandAnalyzer filtered(int... standard) {
    TileHandAnalyzer analyzer = built(HAND);
    analyzer.filterCandidates(standard);
    return analyzer;
  }

  static Vector<int[]> hands(int[]... hands) {
    return new Vector<int[]>(Arrays.asList(hands));
  }

  @Test
  public void buildHandsListsEveryKindOfPlay() {
    TileHandAnalyzer analyzer = built(HAND);
    assertEquals(11, analyzer.singles.size());
    // Pairs: six from group 2's four tiles and one each from groups 3 and 6. Triples: four, all
    // from group 2.
    assertEquals(8, analyzer.pairs.size());
    assertArrayEquals(new int[] {8, 9}, analyzer.pairs.get(0));
    assertEquals(4, analyzer.triples.size());
    // suit 0 holds 8, 12, 16, 20, 24, 40: six fives, one of them the run that goes to straightFlushes.
    assertEquals(5, analyzer.flushes.size());
    // Full houses: 4 triples of group 2 times 2 pairs (groups 3 and 6) make 8; quad hands: group
    // 2's four with any of the other 7 tiles.
    assertEquals(8, analyzer.fullHouses.size());
    assertArrayEquals(new int[] {8, 9, 10, 12, 13}, analyzer.fullHouses.get(0));
    assertEquals(7, analyzer.quadHands.size());
    assertEquals(1, analyzer.straightFlushes.size());
    // Straights over groups 2 to 6: 4 x 2 x 1 x 1 x 2 = 16, less the one all in suit 0 that counts
    // as a straight flush.
    assertEquals(15, analyzer.straights.size());
    int[][] samples = {analyzer.singles.get(0), analyzer.pairs.get(0), analyzer.triples.get(0),
        analyzer.straights.get(0), analyzer.quadHands.get(0), analyzer.fullHouses.get(0),
        analyzer.flushes.get(0), analyzer.straightFlushes.get(0)};
    int[] types = {1, 2, 3, 4, 5, 6, 7, 8};
    for (int i = 0; i < samples.length; i++) assertEquals(types[i], analyzer.classifyHand(samples[i]));

    int[] dragon = {0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 48};
    TileHandAnalyzer complete = built(dragon);
    // One tile of each of the 13 groups makes one complete hand, of kind 9.
    assertEquals(1, complete.completeHands.size());
    assertEquals(9, complete.classifyHand(complete.completeHands.get(0)));
    // Only one tile per group in ascending group order makes the 13-tile hand.
    assertEquals(0, built(4, 0, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 48).completeHands.size());
  }

  @Test
  public void classifyHandCountsOnlyTheFirstTilesGroup() {
    TileHandAnalyzer analyzer = new TileHandAnalyzer();
    assertEquals(6, analyzer.classifyHand(new int[] {8, 9, 10, 12, 13}));
    assertEquals(4, analyzer.classifyHand(new int[] {12, 13, 8, 9, 10}));
    assertEquals(5, analyzer.classifyHand(new int[] {8, 9, 10, 11, 40}));
    assertEquals(7, analyzer.classifyHand(new int[] {8, 12, 16, 20, 40}));
    assertEquals(8, analyzer.classifyHand(new int[] {36, 40, 44, 48, 0}));
  }

  @Test
  public void filterCandidatesKeepsHigherPlaysOfTheSameKindAndClearsWeakerKinds() {
    TileHandAnalyzer single = filtered(9);
    // Against tile 9, the nine HAND tiles with higher codes remain: 10, 11, 12, 13, 16, 20, 24, 25
    // and 40.
    assertEquals(9, single.singles.size());
    assertTrue(single.pairs.isEmpty() && single.straightFlushes.isEmpty() && single.quadHands.isEmpty());

    TileHandAnalyzer pair = filtered(8, 9);
    // Equal plays are dropped: the seven pairs whose higher tile beats 9 remain, but not {8, 9}
    // itself.
    assertEquals(7, pair.pairs.size());
    assertTrue(pair.singles.isEmpty() && pair.triples.isEmpty());

    TileHandAnalyzer triple = filtered(8, 9, 10);
    assertEquals(3, triple.triples.size());
    assertTrue(triple.pairs.isEmpty() && triple.straights.isEmpty());

    // Same ranks as the mixed runs of the hand; only the runs topped by 25 (suit 1) beat suit 0.
    TileHandAnalyzer run = filtered(9, 13, 17, 21, 24);
    assertEquals(8, run.straights.size());
    assertTrue(run.singles.isEmpty() && run.triples.isEmpty());
    // Kinds above straights stay whole: all 5 flushes and all 7 quad hands.
    assertEquals(5, run.flushes.size());
    assertEquals(7, run.quadHands.size());

    TileHandAnalyzer flush = filtered(11, 15, 19, 23, 43);
    assertEquals(4, flush.flushes.size());
    assertTrue(flush.straights.isEmpty());
    assertEquals(8, flush.fullHouses.size());

    TileHandAnalyzer full = filtered(8, 9, 10, 44, 45);
    // Full houses compare by their triple: the 3 triples holding 11, each with 2 pairs, make 6,
    // and the pair 44, 45 doesn't count.
    assertEquals(6, full.fullHouses.size());
    assertTrue(full.flushes.isEmpty() && full.straights.isEmpty());
    assertEquals(7, full.quadHands.size());

    TileHandAnalyzer four = filtered(12, 13, 14, 15, 0);
    assertTrue(four.quadHands.isEmpty() && four.fullHouses.isEmpty());
    // A quad of group 3 clears group 2's quad hands and the full houses, but HAND's straight flush
    // still beats it.
    assertEquals(1, four.straightFlushes.size());

    TileHandAnalyzer straightFlush = filtered(9, 13, 17, 21, 25);
    assertTrue(straightFlush.straightFlushes.isEmpty() && straightFlush.quadHands.isEmpty());

    TileHandAnalyzer dragon = built(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 48);
    dragon.filterCandidates(new int[] {0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 48});
    assertTrue(dragon.singles.isEmpty() && dragon.straights.isEmpty());
    // Unlike the other kinds, an equal complete hand is kept.
    assertEquals(1, dragon.completeHands.size());
  }

  @Test
  public void keepAllWithTileEightKeepsThePlaysHoldingTileEight() {
    TileHandAnalyzer analyzer = built(HAND);
    analyzer.keepAllWithTileEight();
    // Plays holding 8: the single 8, pairs of 8 with 9, 10 or 11, 3 of the 4 triples, every flush
    // but 12, 16, 20, 24, 40, and all 7 quad hands; straights must start with 8, giving 1 x 2 x 1
    // x 1 x 2 less the straight flush.
    assertEquals(1, analyzer.singles.size());
    assertEquals(3, analyzer.pairs.size());
    assertEquals(3, analyzer.triples.size());
    assertEquals(4, analyzer.flushes.size());
    assertEquals(7, analyzer.quadHands.size());
    for (int[] hand : analyzer.straights) assertTrue(Arrays.stream(hand).anyMatch(tile -> tile == 8));
  }

  @Test
  public void pickBestHandKeepMatchingAndContainsOnly() {
    TileHandAnalyzer analyzer = new TileHandAnalyzer();
    Vector<int[]> candidates = hands(new int[] {40}, new int[] {8, 9}, new int[] {9});
    // The pair's type score (-60) makes it the lowest; a negative multi picks the highest.
    assertArrayEquals(new int[] {8, 9}, analyzer.pickBestHand(candidates, 1));
    assertArrayEquals(new int[] {40}, analyzer.pickBestHand(candidates, -1));
    assertEquals(0, analyzer.pickBestHand(new Vector<int[]>(), 1).length);

    analyzer.handGroups.add(hands(new int[] {9}, new int[] {8, 9}));
    analyzer.resultHands.add(new int[] {1});
    analyzer.keepMatching(candidates);
    // Two hands are appended after {1}, with {8, 9} at index 1 although {9} comes first in the
    // group, so the matches follow the candidates' order.
    assertEquals(3, analyzer.resultHands.size());
    assertArrayEquals(new int[] {8, 9}, analyzer.resultHands.get(1));

    // true only when no candidate holds any of the tiles; 9 is in {8, 9} and in {9}, and an empty
    // list holds nothing.
    assertTrue(analyzer.containsNone(candidates, new int[] {7, 10}));
    assertFalse(analyzer.containsNone(candidates, new int[] {7, 9}));
    assertTrue(analyzer.containsNone(new Vector<int[]>(), new int[] {9}));
  }
}
