/*
 * Follows one MIDlet run in order from the splash through the menu, text pages, sound and top
 * scores to exit. Each test leaves the game at the menu for the next one. Port 1 is passed because
 * no test here goes online. The sound checks read isPlaying on the Sound in the stubs folder,
 * which only records play and stop calls. hexToBytesReadsBothCases has no Order, so JUnit runs it
 * after the ordered tests, which it can do because it only calls a static method.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;

/** Launch, menu, text pages, sound, top scores and exit, on one MIDlet run in order. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest extends Phone {

    @BeforeAll
    static void boot() throws Exception {
        start(1);
    }

    @Test
    @Order(1)
    void splashThenTitleThenFireOpensTheMenu() {
        // While still in state 0, red at (90,2) and black at (6,56) show that the splash bar has
        // grown.
        waitFor(() -> game.count >= 3);
        assertEquals(0, game.state);
        assertEquals(0xFF0000, pixel(90, 2));
        assertEquals(0x000000, pixel(6, 56), "the bar has grown");
        waitFor(() -> game.state == 1);
        assertTrue(game.intros.isPlaying(), "intro tone after the splash");
        // Two more ticks after inspx and intcont reach 5 and 15 let the slid-in ship be painted
        // before its colour is read.
        waitFor(() -> game.inspx == 5 && game.intcont == 15);
        ticks(2);
        assertEquals(0xA0A0B4, pixel(20, 30), "the ship has slid in");
        press(Canvas.FIRE);
        waitFor(() -> game.state == 2);
        assertEquals(1, game.no);
    }

    @Test
    @Order(2)
    void menuStepsThroughEightItemsAndWraps() {
        assertEquals(1, game.no);
        // LEFT from item 1 wraps to 8. Eight RIGHT presses then wrap to 1 and step up to 8 again.
        press(Canvas.LEFT);
        assertEquals(8, game.no);
        for (int i = 1; i <= 8; i++) {
            press(Canvas.RIGHT);
            assertEquals(i, game.no);
        }
    }

    @Test
    @Order(3)
    void textPagesOpenAndBackReturnsToTheMenu() throws Exception {
        // The titles are indexed by menu item, with null for the items not opened here.
        String[] titles = {null, null, "Game2play", "How2play", null, null, null, "About"};
        for (int item : new int[] {2, 3, 7}) {
            menuTo(item);
            press(Canvas.FIRE);
            waitFor(() -> game.display.getCurrent() instanceof Form);
            assertEquals(titles[item], game.display.getCurrent().getTitle());
            command("BACK");
            waitFor(() -> game.display.getCurrent() == game.intro);
            assertEquals(2, game.state);
        }
    }

    @Test
    @Order(4)
    void soundTogglesAndSilencesTheTones() {
        // Item 4 flips sound, to 1 and then to 0. Each round plays and moves left, and the lane
        // tone must be playing only in the round where sound is 0.
        for (int sound : new int[] {1, 0}) {
            menuTo(4);
            press(Canvas.FIRE);
            assertEquals(sound, game.sound);
            menuTo(1);
            press(Canvas.FIRE);
            waitFor(() -> game.display.getCurrent() == game.gameCanvas);
            press(Canvas.LEFT);
            assertEquals(sound == 0, game.lane.isPlaying(), "lane tone only with sound on");
            soft(-6);
        }
    }

    @Test
    @Order(5)
    void topScoreShowsTheScoresRestoredAfterARestart() throws Exception {
        // Six names and scores are written straight to the save record before a restart, each
        // joined by a different sign. restoreScores is expected to split all six pairs.
        SaveGame.saveGame("Ann@50/Bob*40~Cy^30(Di)20!Ed#10%Fay&5");
        menuTo(8);
        press(Canvas.FIRE);
        restart();
        waitFor(() -> game.state == 1);
        press(Canvas.FIRE);
        menuTo(5);
        press(Canvas.FIRE);
        assertEquals(5, game.state);
        assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "Di", "Ed", "Fay"}, game.names);
        assertArrayEquals(new int[] {50, 40, 30, 20, 10, 5}, game.scores);
        // The fifth name is expected to be drawn in pure green inside the rectangle 40 by 12 at
        // (2,50).
        assertTrue(shows(0x00FF00, 2, 50, 40, 12), "fifth name drawn in green");
        press(Canvas.FIRE);
        assertEquals(2, game.state);
    }

    @Test
    @Order(6)
    void exitEndsTheMidlet() {
        menuTo(8);
        press(Canvas.FIRE);
        // Exit counts as done once the emulator's current MIDlet is no longer this instance.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != game);
    }

    @Test
    void hexToBytesReadsBothCases() {
        // "FF0a" must give 0xFF and 0x0A, so both upper- and lowercase hex digits are read.
        assertArrayEquals(new byte[] {(byte) 0xFF, 0x0A}, Galactica_N30.hexToBytes("FF0a"));
    }
}
