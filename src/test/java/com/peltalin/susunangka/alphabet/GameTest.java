/*
 * Checks Game's scramble, win test and moves through real square views; the static helpers, also
 * used by the other test classes, write Config.map and redraw, or read the letters back.
 */
package com.peltalin.susunangka.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The squares' letters, row by row, "." for the blank. */
	static String shown() {
		StringBuilder cells = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			CharSequence letter = Game.sv[i / 4][i % 4].getText();
			cells.append(letter.length() == 0 ? "." : letter);
		}
		return cells.toString();
	}

	static void setBoard(String cells) {
		for (int i = 0; i < 16; i++) {
			Config.map[i / 4][i % 4] = cells.charAt(i) == '.' ? "" : cells.substring(i, i + 1);
		}
		Game.show();
	}

	/** Solvable when the tiles' inversions plus the blank's row from the top is odd. */
	static boolean solvable(String cells) {
		String tiles = cells.replace(".", "");
		// Starts at the blank's row, 0 to 3 from the top.
		int n = cells.indexOf('.') / 4;
		for (int i = 0; i < tiles.length(); i++) {
			for (int j = i + 1; j < tiles.length(); j++) {
				if (tiles.charAt(j) < tiles.charAt(i)) {
					n++;
				}
			}
		}
		// Solved board: 0 inversions plus blank row 3 is odd; swapping N and O makes 1 + 3, even.
		return n % 2 == 1;
	}

	@Test
	public void scrambleAlwaysGivesASolvableUnsolvedBoard() {
		for (int i = 0; i < 300; i++) {
			Game.scramble();
			assertTrue(solvable(shown()));
			assertFalse(Game.isWin());
		}
	}

	@Test
	public void isWinOnlyForLettersInOrderWithTheBlankLast() {
		setBoard("ABCDEFGHIJKLMNO.");
		assertTrue(Game.isWin());
		setBoard(".ABCDEFGHIJKLMNO");
		assertFalse(Game.isWin());
		setBoard("ABCDEFGHIJKLMON.");
		assertFalse(Game.isWin());
	}

	@Test
	public void playMovesEachWayAndNeverPastTheEdges() {
		setBoard(".ABCDEFGHIJKLMNO");
		// play takes tile numbers, A being 1: 0 is the blank; O, C and L share its row or column
		// but are not beside it.
		Game.play(0);
		Game.play(15);
		Game.play(3);
		Game.play(12);
		assertEquals(".ABCDEFGHIJKLMNO", shown());
		assertEquals(0, Config.count);
		// D rises into the corner, E slides left, A rises, D moves right: four moves.
		Game.play(4);
		Game.play(5);
		Game.play(1);
		Game.play(4);
		assertEquals(".DBCEAFGHIJKLMNO", shown());
		assertEquals(4, Config.count);
	}
}
