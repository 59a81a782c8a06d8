/*
 * Deals one hand on a single started instance and checks the cards that result: ten for each of S,
 * W and E, two in the skat, and 32 different card keys across those four piles.
 */
package com.game.good.skat;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealTest {
	@Test
	public void dealGivesTenCardsEachAndTwoToTheSkat() {
		Play p = Play.start();
		p.deal();
		CardLayout l = p.main.engine.getCardLayout();
		HashSet<Integer> keys = new HashSet<Integer>();
		Card[][] hands = {l.handS, l.handW, l.handE, l.skat};
		for (Card[] hand : hands) {
			for (Card c : hand) keys.add(c.getKey());
		}
		assertEquals(10, p.main.engine.getHandCount(l.handS));
		assertEquals(10, p.main.engine.getHandCount(l.handW));
		assertEquals(10, p.main.engine.getHandCount(l.handE));
		assertEquals(2, p.main.engine.getHandCount(l.skat));
		// The keys are collected in a set, so a card dealt twice would count once and leave fewer
		// than 32. With 3 × 10 + 2 = 32 cards dealt, 32 distinct keys means no repeats.
		assertEquals(32, keys.size());
		p.stop();
	}
}
