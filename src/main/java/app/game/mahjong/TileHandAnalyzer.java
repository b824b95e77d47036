/*
 * Enumerates every play that can be formed from a set of tile codes, ranks those plays and filters
 * them. In a code, code/4 is a group from 0 to 12 and code%4 is a suit. buildHands fills
 * groupCount, tilesByGroup and tilesBySuit and, from them, the category vectors singles through
 * completeHands. filterCandidates, keepAllWithTileEight and keepMatching then narrow or collect
 * these plays, and pickBestHand scores one list. No code here clears the per-hand tables or
 * vectors, so a second buildHands call on the same instance adds to the first hand's results.
 */
package app.game.mahjong;

import java.util.Arrays;
import java.util.Vector;

import common.framework.util.MessagePool;

public class TileHandAnalyzer
{
	/**
	 * Tiles held per group, indexed 0 to 12; buildHands fills it and uses it both as a count and
	 * as the loop bound into tilesByGroup.
	 */
	public int[] groupCount = new int[13];
	/**
	 * The hand's tiles split by code%4; flushes are drawn from each of these four lists.
	 */
	public Vector<Integer>	tilesBySuit[] = new Vector[4];
	public Vector<Integer> tilesByGroup[] = new Vector[13];
	public int	tileTotal;
	
	/**
	 * Indexed by the type number classifyHand returns, 0 to 9. pickBestHand adds the entry to a
	 * hand's tile scores, so a pair starts at -60 and a single at 0.
	 */
	public static final int typeScores[] = {0,0,-60,-90,-220,-190,-170,50,60,100};
	/**
	 * Indexed by tile code 0 to 51 and equal to tileRank. Codes 0 to 7 (groups 0 and 1) get 44 to
	 * 51 and codes 8 to 51 get 0 to 43, so code 8 is lowest and code 7 highest.
	 */
	public static final int tileScores[] = {
		44,45,46,47,
		48,49,50,51,
		0,1,2,3,4,5,6,7,
		8,9,10,11,12,13,14,15,16,
		17,18,19,20,21,22,23,24,
		25,26,27,
		28,29,30,31,32,33,34,35,36,
		37,38,39,40,41,42,43
	};
	/**
	 * Group-level order that matches tileRank: groups 2 to 12 map to 0 to 10, then group 0 maps to
	 * 11 and group 1 to 12.
	 */
	public static final int[] groupRank = {
		11,12,
		0,1,2,3,4,5,6,7,8,9,10
	};
	
	/**
	 * The ten five-group windows a run may cover. The last wraps from group 12 back to group 0, so
	 * its ranks are 7 to 11, the highest window.
	 */
	public static final int[][] groupRuns = {
		{0,1,2,3,4},
		{1,2,3,4,5},
		{2,3,4,5,6},
		{3,4,5,6,7},
		{4,5,6,7,8},
		{5,6,7,8,9},
		{6,7,8,9,10},
		{7,8,9,10,11},
		{8,9,10,11,12},
		{9,10,11,12,0}
	};
	
	/**
	 * Entry i lists the indices of the groupRuns that contain group i. For example, group
	 * 0 lies in runs 0 and 9.
	 */
	public static final int[][] runsOfGroup = {
		{0,9},
		{0,1},
		{0,1,2},{0,1,2,3},{0,1,2,3,4},
		{1,2,3,4,5},{2,3,4,5,6},{3,4,5,6,7},{4,5,6,7,8},{5,6,7,8,9},
		{6,7,8,9},{7,8,9},{8,9}
	};
	
	public static final int tileRank[] = {
		44,45,46,47,
		48,49,50,51,
		0,1,2,3,4,5,6,7,
		8,9,10,11,12,13,14,15,16,
		17,18,19,20,21,22,23,24,
		25,26,27,
		28,29,30,31,32,33,34,35,36,
		37,38,39,40,41,42,43
	};
	/**
	 * True when tile a outranks tile b by tileRank. Every code has its own rank, so tiles of one
	 * group are also ordered; for example, code 9 beats code 8.
	 */
	static public boolean isHigherRank(int a, int b)
	{
		return tileRank[a] > tileRank[b];
	}
	
	/**
	 * Plays by category, filled by buildHands; each entry is an array of tile codes.
	 */
	public Vector<int[]> completeHands;
	public Vector<int[]> straights;
	public Vector<int[]> straightFlushes;
	public Vector<int[]> flushes;
	public Vector<int[]> pairs;
	public Vector<int[]> fullHouses;
	public Vector<int[]> quadHands;
	public Vector<int[]> triples;
	public Vector<int[]> singles;
	
	/**
	 * Read by keepMatching as the set of allowed plays; nothing here fills it.
	 */
	public Vector<Vector<int[]>> handGroups;
	/**
	 * Receives keepMatching's matches; it is appended to and never cleared here.
	 */
	public Vector<int[]> resultHands;
	
	/**
	 * Maps each tile to the rank of its group and sorts the ranks.
	 * @param hand is tile code.
	 * @return one more entry than the hand; the first entry holds the suit of the highest-ranked tile.
	 */
	static public int[] normalizeHand(int[] hand)
	{
		int[] result = new int[hand.length+1];
		int highest = -1;
		int highestSuit = -1;
		
		for (int i = 0; i < hand.length; i++)
		{
			int rank = groupRank[hand[i]/4];
			// The strict comparison keeps the suit of the first tile seen in the highest group.
			if (highest < rank)
			{
				highestSuit = hand[i] % 4;
				highest = rank;
			}
			result[i] = rank;
		}
		// The spare slot holds 0 and sorts to the front, so ranks fill indices 1 to n in ascending
		// order before index 0 is overwritten. For example, codes {8, 4} give ranks 0 and 12, sort
		// to [0,0,12], and index 0 becomes suit 0 of code 4.
		Arrays.sort(result);
		result[0] = highestSuit;
		return result;
	}
	
	/**
	 * Returns 1, 2, 3 or 9 from length alone. For other lengths it counts the tiles that share
	 * hand[0]'s group and suit, so a triple or four must come first, as buildHands orders them.
	 * Five tiles of one suit give 8 if their groups form a run and 7 otherwise; everything else
	 * gives 4.
	 */
	public final int classifyHand(int[] hand)
	{
		if (hand.length == 1) return 1;
		if (hand.length == 2) return 2;
		if (hand.length == 3) return 3;
		if (hand.length == 13) return 9;
		
		int firstGroup = hand[0]/4;
		int firstSuit = hand[0]%4;
		int groupCount = 1;
		int suitCount = 1;
		
		for (int i = 1; i < hand.length; i++)
		{
			if (hand[i]/4 == firstGroup) groupCount++;
			if (hand[i]%4 == firstSuit) suitCount++;
		}
		
		if (groupCount == 3) return 6;
		if (groupCount == 4) return 5;
		
		if (suitCount == 5)
		{
			if (hasFullRun(hand)) return 8;
			return 7;
		}
		
		return 4;
	}
	
	/**
	 * Scores each candidate as the typeScores entry for its type plus the tileScores of each tile,
	 * times multi, and keeps the lowest score. The first candidate is always taken, ties keep the
	 * earlier one, and an empty list gives an empty array. With multi 1, single {8} scores 0 and
	 * pair {8,9} scores -60+0+1 = -59, so the pair wins; a negative multi makes the highest raw
	 * score win.
	 */
	public final int[] pickBestHand(Vector<int[]> candidates, int multi)
	{
		int[] finalHand = new int[0];
		int bestScore = 0;
		
		for (int i = 0; i < candidates.size(); i++)
		{
			int score = 0;
			int[] hand = candidates.get(i);
			score += typeScores[classifyHand(hand)];
			for (int j = 0; j < hand.length; j++)
			{
				score += tileScores[hand[j]];
			}
			score *= multi;
			if ((i == 0)||(bestScore > score))
			{
				finalHand = candidates.get(i);
				bestScore = score;
			}
		}
		return finalHand;
	}

	/**
	 * Returns false at the first candidate that shares any tile code with tiles, and true
	 * otherwise, including for an empty candidate list.
	 */
	public final boolean containsNone(Vector<int[]> candidates, int[] tiles)
	{
		boolean valid = true;
		for (int i = 0; i < candidates.size();i++)
		{
			int[] hand = candidates.get(i);
			for (int j = 0; j < hand.length; j++)
			{
				for (int k = 0; k < tiles.length; k++)
				{
					if (hand[j] == tiles[k]) valid = false;
				}
			}
			if (valid == false) return false;
		}
		return true;
	}
	
	/**
	 * Check if the tiles cover one of the five-group sequences.
	 */
	public final boolean hasFullRun(int[] tiles)
	{
		// Suits are ignored and only the groups present matter, so for example groups 9, 10, 11,
		// 12 and 0 match the last run.
		int[][] runs = groupRuns;
		boolean[] hasTile = new boolean[13];
		for (int i = 0; i < tiles.length; i++) hasTile[tiles[i]/4] = true;
		for (int i = 0; i < runs.length; i++)
		{
			for (int k = 0; k < runs[i].length; k++)
			{
				if (!hasTile[runs[i][k]]) break;
				if (k == runs[i].length-1) return true;
			}
		}
		return false;
	}
	
	/**
	 * Appends to resultHands each candidate that equals some play in handGroups element by
	 * element, in the same order. candidates itself is left unchanged, and earlier resultHands
	 * entries stay.
	 */
	public final void keepMatching(Vector<int[]> candidates)
	{
		Vector<int[]> newContainer = new Vector<int[]>();
		
		for (int i = 0; i < candidates.size(); i++)
		{
			boolean isValid = false;
			int[] hand = candidates.get(i);
			
			loop_1:
			for (int j = 0; j < handGroups.size(); j++)
			{
				for (int k = 0; k < handGroups.get(j).size(); k++)
				{
					if (Arrays.equals(handGroups.get(j).get(k), hand))
					{
						isValid = true;
						break loop_1;
					}
				}
			}
			if (isValid) newContainer.add(candidates.get(i));
		}
		resultHands.addAll(newContainer);
	}
	
	/**
	 * Keep only the candidates that beat the given hand and clear the categories that cannot answer it.
	 * @param standard the play to beat
	 */
	public void filterCandidates(int[] standard)
	{
		// Lower categories are emptied and higher ones kept whole. A straight leaves flushes, full
		// houses, fours and straight flushes untouched; a flush leaves full houses, fours and
		// straight flushes; and so on upward. completeHands is never touched.
		int type = classifyHand(standard);
		if (type == 1) 		// SINGLE
		{
			pairs.clear();
			triples.clear();
			straights.clear();
			flushes.clear();
			fullHouses.clear();
			quadHands.clear();
			straightFlushes.clear();
			
			Vector<int[]> temp = new Vector<int[]>();
			for (int i = 0; i < singles.size(); i++)
			{
				int[] single = singles.get(i);
				// Same-kind plays are compared by one tile at a fixed index: index 0 for singles,
				// 1 for pairs, 2 for triples and full houses, and 3 for fours.
				if (isHigherRank(single[0], standard[0])) temp.add(single);
			}
			singles.clear();
			singles.addAll(temp);
		}
		else if (type == 2)	// PAIR
		{
			singles.clear();
			triples.clear();
			straights.clear();
			flushes.clear();
			fullHouses.clear();
			quadHands.clear();
			straightFlushes.clear();
			
			Vector<int[]> temp = new Vector<int[]>();
			for (int i = 0; i < pairs.size(); i++)
			{
				int[] pair = pairs.get(i);
				if (isHigherRank(pair[1], standard[1])) temp.add(pair);
			}
			pairs.clear();
			pairs.addAll(temp);
		}
		else if (type == 3)	// TRIPLE
		{
			singles.clear();
			pairs.clear();
			straights.clear();
			flushes.clear();
			fullHouses.clear();
			quadHands.clear();
			straightFlushes.clear();
			
			Vector<int[]> temp = new Vector<int[]>();
			for (int i = 0; i < triples.size(); i++)
			{
				int[] triple = triples.get(i);
				if (isHigherRank(triple[2], standard[2])) temp.add(triple);
			}
			triples.clear();
			triples.addAll(temp);
		}
		else if (type == 4)	// STRAIGHT
		{
			singles.clear();
			pairs.clear();
			triples.clear();
			
			keepHigherThan(straights, standard);
			
		}
		else if (type == 7)	// FLUSH
		{
			singles.clear();
			pairs.clear();
			triples.clear();
			straights.clear();
			
			keepHigherThan(flushes, standard);
		}
		else if (type == 6)	// FULLHOUSE
		{
			singles.clear();
			pairs.clear();
			triples.clear();
			straights.clear();
			flushes.clear();
			
			Vector<int[]> temp = new Vector<int[]>();
			for (int i = 0; i < fullHouses.size(); i++)
			{
				int[] fullHouse = fullHouses.get(i);
				// Index 2 is the last triple tile, because buildHands puts the triple first.
				if (isHigherRank(fullHouse[2], standard[2])) temp.add(fullHouse);
			}
			fullHouses.clear();
			fullHouses.addAll(temp);
		}
		else if (type == 5)	// QUADHAND
		{
			singles.clear();
			pairs.clear();
			triples.clear();
			straights.clear();
			flushes.clear();
			fullHouses.clear();
			
			Vector<int[]> temp = new Vector<int[]>();
			for (int i = 0; i < quadHands.size(); i++)
			{
				int[] hand = quadHands.get(i);
				// Index 3 is the last of the four, which buildHands places first.
				if (isHigherRank(hand[3], standard[3])) temp.add(hand);
			}
			quadHands.clear();
			quadHands.addAll(temp);
		}
		else if (type == 8)	// STRAIGHTFLUSH
		{
			singles.clear();
			pairs.clear();
			triples.clear();
			straights.clear();
			flushes.clear();
			fullHouses.clear();
			quadHands.clear();
			
			keepHigherThan(straightFlushes, standard);
		}
		else if (type == 9)	// COMPLETEHAND
		{
			singles.clear();
			pairs.clear();
			triples.clear();
			straights.clear();
			flushes.clear();
			fullHouses.clear();
			quadHands.clear();
			straightFlushes.clear();
		}
	}
	
	/**
	 * Keeps, in place, only the candidates that contain code 8, the lowest-ranked tile by
	 * tileRank.
	 */
	public final void keepWithTileEight(Vector<int[]> candidates)
	{
		Vector<int[]> temp = new Vector<int[]>();
		for (int[] cand : candidates)
		{
			boolean hasEight = false;
			for (int i = 0; i < cand.length; i++)
			{
				if (cand[i] == 8)
				{
					hasEight = true;
					break;
				}
			}
			if (hasEight) temp.add(cand);
		}
		candidates.clear();
		candidates.addAll(temp);
	}
	
	public void keepAllWithTileEight()
	{
		// completeHands is not filtered.
		keepWithTileEight(singles);
		keepWithTileEight(straights);
		keepWithTileEight(pairs);
		keepWithTileEight(fullHouses);
		keepWithTileEight(straightFlushes);
		keepWithTileEight(quadHands);
		keepWithTileEight(triples);
		keepWithTileEight(flushes);
	}
	
	/**
	 * Compares normalized ranks from the highest slot down, so the top group decides first and the
	 * suit of the highest tile, in slot 0, breaks a full tie. Each hand must be at least as long
	 * as base. For example, base groups 2 to 6 give ranks 0 to 4 and hand groups 3 to 7 give 1 to
	 * 5, so slot 5 (5 > 4) keeps the hand.
	 */
	public final void keepHigherThan(Vector<int[]> candidates, int[] base)
	{
		Vector<int[]> temp = new Vector<int[]>();
		
		for (int i = 0; i < candidates.size(); i++)
		{
			boolean valid = false;
			int[] hand = candidates.get(i);
			int[] baseRanks = normalizeHand(base);
			int[] handRanks = normalizeHand(hand);
			// An equal hand does not beat the base.
			for (int k = baseRanks.length-1; k >= 0; k--)
			{
				if (handRanks[k] > baseRanks[k])
				{
					valid = true;
					break;
				}
				if (handRanks[k] < baseRanks[k]) break;
			}
			if (valid) temp.add(hand);
		}
		candidates.clear();
		candidates.addAll(temp);
	}
	
	
	public TileHandAnalyzer()
	{
		// Vector arrays start with null slots, so each per-suit and per-group list is created here
		// before buildHands adds to it.
		for (int i = 0; i < tilesBySuit.length; i++) tilesBySuit[i] = new Vector<Integer>();
		for (int i = 0; i < tilesByGroup.length; i++) tilesByGroup[i] = new Vector<Integer>();
		completeHands = new Vector<int[]>();
		straights = new Vector<int[]>();
		straightFlushes = new Vector<int[]>();
		flushes = new Vector<int[]>();
		pairs = new Vector<int[]>();
		fullHouses = new Vector<int[]>();
		quadHands = new Vector<int[]>();
		triples = new Vector<int[]>();
		singles = new Vector<int[]>();
		handGroups = new Vector<Vector<int[]>>();
		resultHands = new Vector<int[]>();
	}
	
	/**
	 * Appends every entry of adder to base in order; the arrays are shared, not copied.
	 */
	public final void addAllHands(Vector<int[]> base, Vector<int[]> adder)
	{
		for (int i = 0; i < adder.size(); i++)
		{
			base.add(adder.get(i));
		}
	}
	
	/**
	 * Expects tile codes from 0 to 51. It first tallies each tile by group and suit, then derives
	 * every category from those tables in turn.
	 */
	public void buildHands(Vector<Integer> hand)
	{
		for (int i = 0; i < hand.size(); i++)
		{
			int currentTile = hand.get(i);
			int group = currentTile/4;
			int suit = currentTile%4;
			groupCount[group]++;
			tilesByGroup[group].add(currentTile);
			tilesBySuit[suit].add(currentTile);
		}
		
		for (int i = 0; i < hand.size(); i++)
		{
			singles.add(new int[] {hand.get(i)});
		}
		
		for (int i = 0; i < tilesByGroup.length; i++)
		{
			Vector<int[]> pairHands = MessagePool.combinations(tilesByGroup[i], 2);
			for (int k = 0; k < pairHands.size(); k++)
			{
				pairs.add(pairHands.get(k));
			}
		}
		for (int i = 0; i < tilesByGroup.length; i++)
		{
			Vector<int[]> tripleHands = MessagePool.combinations(tilesByGroup[i], 3);
			for (int k = 0; k < tripleHands.size(); k++)
			{
				triples.add(tripleHands.get(k));
			}
		}
		for (int i = 0; i < tilesBySuit.length; i++)
		{
			Vector<int[]> suitHands = MessagePool.combinations(tilesBySuit[i], 5);
			for (int k = 0; k < suitHands.size(); k++)
			{
				// Single-suit runs are left out here because the run loop below places them in
				// straightFlushes.
				if (!hasFullRun(suitHands.get(k)))
					flushes.add(suitHands.get(k));
			}
		}
		
		for (int i = 0; i < groupCount.length; i++)
		{
			// Each triple from a group with three or four tiles is joined with every pair from
			// each other group, triple first at indices 0 to 2; a group of four yields four
			// triples.
			if (groupCount[i] >= 3)
			{
				Vector<int[]> tripleHands = MessagePool.combinations(tilesByGroup[i], 3);
				for (int k = 0; k < tripleHands.size(); k++) {
					for (int j = 0; j < groupCount.length; j++)
					{
						if (j != i)
						{
							Vector<int[]> groupPairs = MessagePool.combinations(tilesByGroup[j], 2);
							for (int t = 0; t < groupPairs.size(); t++)
							{
								// Concatenate the triple and the pair.
								int[] pair = groupPairs.get(t);
								int[] triple = tripleHands.get(k);
								int[] fullhand = new int[pair.length + triple.length];
								int put = 0; 
								for (int x : triple) { fullhand[put] = x; put++; }
								for (int x : pair) { fullhand[put] = x; put++; }
								fullHouses.add(fullhand);
							}
						}
					}
				}
			}
		}
		
		for (int i = 0; i < groupCount.length; i++)
		{
			// Only groups that hold all four tiles form fours; each tile of every other group
			// becomes the fifth tile, at index 4.
			if (groupCount[i] == 4)
			{
				Vector<Integer> four = tilesByGroup[i];
				for (int j = 0; j < groupCount.length; j++)
				{
					if (i != j)
					{
						for (int k = 0; k < tilesByGroup[j].size(); k++)
						{
							int singleTile = tilesByGroup[j].get(k);
							int[] quadHand = new int[four.size()+1];
							
							int arrayIndex = 0;
							for (int x : four) { quadHand[arrayIndex] = x; arrayIndex++; }
							quadHand[arrayIndex] = singleTile;
							
							quadHands.add(quadHand);
						}
					}
				}
			}
		}
		
		boolean[] canAddRuns = new boolean[10];
		for (int i = 0; i < canAddRuns.length; i++) canAddRuns[i] = true;
		
		// A run is skipped when any of its five groups is empty; runsOfGroup gives the runs each
		// empty group belongs to.
		for (int i = 0; i < groupCount.length; i++)
		{
			if (groupCount[i] == 0)
			{
				for (int k = 0; k < runsOfGroup[i].length; k++)
				{
					canAddRuns[runsOfGroup[i][k]] = false;
				}
			}
		}
		
		for (int i = 0; i < 10; i++)
		{
			if (canAddRuns[i])
			{
				int[] run = groupRuns[i];
				// Picks one tile per group. With 2 tiles in each of the five groups this gives 2^5
				// = 32 runs, and same-suit ones go to straightFlushes.
				for (int i1 = 0; i1 < groupCount[run[0]]; i1++)
				{
					for (int i2 = 0; i2 < groupCount[run[1]]; i2++)
					{
						for (int i3 = 0; i3 < groupCount[run[2]]; i3++)
						{
							for (int i4 = 0; i4 < groupCount[run[3]]; i4++)
							{
								for (int i5 = 0; i5 < groupCount[run[4]]; i5++)
								{
									int[] newRun = new int[] {
											tilesByGroup[run[0]].get(i1), 
											tilesByGroup[run[1]].get(i2),
											tilesByGroup[run[2]].get(i3),
											tilesByGroup[run[3]].get(i4),
											tilesByGroup[run[4]].get(i5)
									};
									// A run whose five tiles all share one suit is filed as a
									// straight flush.
									int suit = newRun[0]%4;
									boolean sameSuit = true;
									for (int k = 1; k < 5; k++)
									{
										if (suit != newRun[k]%4)
										{
											sameSuit = false;
											break;
										}
									}
									if (sameSuit)
										straightFlushes.add(newRun);
									else
										straights.add(newRun);
								}
							}
						}
					}
				}
			}
		}
		
		// A complete hand needs 13 tiles with tile i in group i, that is, one tile per group
		// listed in group order. For example, codes 0, 5, 10, … qualify, while the same tiles in
		// another order do not.
		if (hand.size() == 13)
		{
			boolean normal = true;
			for (int i = 0; i < hand.size(); i++)
			{
				if (hand.get(i)/4 != i) normal = false;
			}
			if (normal)
			{
				int count = 0;
				int[] hand_13 = new int[hand.size()];
				for (int i : hand) { hand_13[count] = i; count++; }
				completeHands.add(hand_13);
			}
		}
	}
}
