/*
 * Drives MainActivity through its real views: squares, the New Game view and dialog buttons are
 * clicked, and the labels are read back. Game state sits in Config's static fields, so tests set
 * boards through GameTest's helpers; the activity's polling thread posts its label and dialog
 * updates, which run only when the main looper is idled.
 */
package com.peltalin.susunangka.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.peltalin.susunangka.alphabet.GameTest.setBoard;
import static com.peltalin.susunangka.alphabet.GameTest.shown;
import static com.peltalin.susunangka.alphabet.GameTest.solvable;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// An earlier test may have left a solved board, which the new activity's polling thread can
		// see before onCreate's scramble.
		Config.map[0][0] = "";
		// setup runs the activity through create, start and resume in one call.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static void tap(int square) {
		// square is a position, 0 to 15 row by row; the click sends whatever tile sits there.
		Game.sv[square / 4][square % 4].performClick();
	}

	/** Lets the polling thread run, then handles what it posted to the main thread. */
	private static void poll() throws InterruptedException {
		// The 200 ms is a fixed wait, not a signal from the thread.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One move, its clock moved back 65 s, and the labels refreshed. */
	private static void moveAMinuteAgo() throws InterruptedException {
		setBoard("BACDEFGHIJKLMNO.");
		tap(14);
		// Elapsed time becomes about 65 s, shown as 01:05; the check allows 01:00 to 01:09.
		Config.startTime -= 65000;
		poll();
	}

	private void pressNewGame() {
		// The squares' grandparent is the root, and New Game is its last child; a layout change
		// breaks this lookup.
		ViewGroup root = (ViewGroup) Game.sv[0][0].getParent().getParent();
		root.getChildAt(root.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickAndClose(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	private String label(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsAScrambledSolvableBoard() {
		String board = shown();
		char[] sorted = board.toCharArray();
		Arrays.sort(sorted);
		assertEquals(".ABCDEFGHIJKLMNO", new String(sorted));
		assertTrue(solvable(board));
		assertFalse(Game.isWin());
		assertEquals(0, Config.count);
		assertFalse(Config.start);
	}

	@Test
	public void tapBesideTheBlankMovesAndStartsTheClockOtherTapsChangeNothing() {
		setBoard("BACDEFGHIJKLMNO.");
		// B at 0 is far from the blank at 15: no move, no count, clock still off. O at 14 is
		// beside it.
		tap(0);
		assertEquals("BACDEFGHIJKLMNO.", shown());
		assertEquals(0, Config.count);
		assertFalse(Config.start);

		tap(14);
		assertEquals("BACDEFGHIJKLMN.O", shown());
		assertEquals(1, Config.count);
		assertTrue(Config.start);
	}

	@Test
	public void pollingRefreshesClockAndMoveLabel() throws InterruptedException {
		moveAMinuteAgo();
		assertTrue(label(R.id.timeView1).matches("01:0\\d"));
		assertEquals("Moves: 1", label(R.id.textView1));
	}

	@Test
	public void solvingStopsTheClockAndCongratulatesOnce() throws InterruptedException {
		setBoard("ABCDEFGHIJKLMN.O");
		tap(15);
		// Moving O into 15 solves it, and the clock stops at once; the dialog waits for the poll.
		assertTrue(Game.isWin());
		assertFalse(Config.start);
		poll();
		assertEquals(1, congratulations().size());
		AlertDialog dialog = congratulations().get(0);
		assertEquals("Congratulations!", shadowOf(dialog).getTitle());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		clickAndClose(dialog, AlertDialog.BUTTON_POSITIVE);

		setBoard("ABCDEFGHIJKLMN.O");
		tap(15);
		poll();
		// Still one: the second solve shows no new dialog.
		assertEquals(1, congratulations().size());
	}

	@Test
	public void destroyedActivityStopsPolling() throws InterruptedException {
		controller.destroy();
		// A solved board that only a running poll could answer with a dialog.
		setBoard("ABCDEFGHIJKLMNO.");
		poll();
		assertEquals(0, congratulations().size());
	}

	/** The dialogs shown for this activity: the polling threads of earlier tests' activities go on. */
	private List<AlertDialog> congratulations() {
		List<AlertDialog> mine = new ArrayList<>();
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			// A dialog's context wraps the activity it was built with, so the base context is
			// compared by identity.
			if (((ContextWrapper) shown.getContext()).getBaseContext() == activity) {
				mine.add((AlertDialog) shown);
			}
		}
		return mine;
	}

	@Test
	public void newGameScramblesZeroesMovesAndStopsTheClock() {
		setBoard("BACDEFGHIJKLMNO.");
		tap(14);
		pressNewGame();
		assertTrue(solvable(shown()));
		assertEquals(0, Config.count);
		assertFalse(Config.start);
		assertTrue(Config.scramble);
	}

	private AlertDialog pressNewGameFiveTimes() {
		for (int i = 0; i < 4; i++) {
			pressNewGame();
		}
		String board = shown();
		pressNewGame();
		// The fifth press leaves the board as it was and asks first.
		assertEquals(board, shown());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Attention", shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void fifthNewGameAsksForAnAdAndCancelKeepsTheGame() {
		AlertDialog dialog = pressNewGameFiveTimes();
		String board = shown();
		clickAndClose(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(board, shown());
		// The cancel keeps hintCount at the four presses that started games.
		assertEquals(4, activity.hintCount);
	}

	@Test
	public void watchedAdGivesANewGameAndFourFreeOnes() {
		// After the dialog shows, the labels are set away from zero so the checks below prove the
		// reward reset them.
		AlertDialog dialog = pressNewGameFiveTimes();
		((TextView) activity.findViewById(R.id.textView1)).setText("Moves: 9");
		((TextView) activity.findViewById(R.id.timeView1)).setText("01:05");
		String board = shown();
		clickAndClose(dialog, AlertDialog.BUTTON_POSITIVE);
		assertNotEquals(board, shown());
		assertEquals("Moves: 0", label(R.id.textView1));
		assertEquals("00:00", label(R.id.timeView1));
		// The stub's show clears loaded, so true here means a new ad was requested after the
		// reward.
		assertTrue(MainActivity.rewardedVideoAd.isLoaded());

		pressNewGame();
		// The reward restarts the free count: one press gives 1.
		assertEquals(1, activity.hintCount);
	}
}
