/*
 * Drives one game run through tests that share a single MIDlet started in boot, so each test
 * begins where the previous one left it. Tests read game fields and pixels of the last painted
 * 96x65 screen. They use arrange to pause, set fields and resume, so that the next ticks see an
 * exact layout. The order matters: test 3 needs a live run to continue, test 6 ends it, and test 7
 * starts from the menu that test 6 leaves.
 */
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

/** A run on the game canvas: playing, pause, back to the menu, game over and Play Again. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayTest extends Phone {

    @BeforeAll
    static void boot() throws Exception {
        // No score server is started here, so port 1 only replaces the JAD's address.
        start(1);
        waitFor(() -> game.state == 1);
        // The first FIRE leaves the title for the menu on item 1, and the second starts a run from
        // that item.
        press(Canvas.FIRE);
        press(Canvas.FIRE);
        waitFor(() -> game.display.getCurrent() == game.gameCanvas);
    }

    @Test
    @Order(1)
    void playingScrollsMovesShootsAndLosesALifeOffTheRoad() {
        int offset = game.roadOffset1;
        int bg = game.bgy;
        // Three ticks is about 240 ms, enough for the road offset to grow and bgy to change.
        ticks(3);
        assertTrue(game.roadOffset1 > offset && game.bgy != bg);
        assertTrue(shows(0xFF0000, 5, 57, 20, 5), "energy bar");
        press(Canvas.FIRE);
        assertEquals(1, game.flaggfire);
        assertEquals(game.shipx + 8, game.fire1x, "shot from the ship's centre");
        press(Canvas.UP);
        assertEquals(1, game.up);
        waitFor(() -> game.ct > 40);
        assertTrue(game.ener < 20, "energy drains");
        assertTrue(shows(0xFFCC00, 60, 54, 30, 11), "lives");
        // The raw key is held instead of calling press, so the ship keeps moving until it stops at
        // x 80. Holding two more ticks and still reading 80 shows that 80 is the limit.
        int right = canvas().getKeyCode(Canvas.RIGHT);
        keyDown(right);
        waitFor(() -> game.shipx == 80);
        ticks(2);
        keyUp(right);
        assertEquals(80, game.shipx, "held inside the screen");
        // Each wait has its own 15 s limit. A life is expected to go off the road, and then the
        // ship is expected back at x 37.
        waitFor(() -> game.lives == 2);
        waitFor(() -> game.shipx == 37);
        assertTrue(game.dist1 > 0);
    }

    @Test
    @Order(2)
    void rightSoftKeyPausesAndHidingTheCanvasOrTheMidletPausesItself() throws Exception {
        // The right soft key pauses. The road offset must stay fixed over four ticks, and white
        // must appear in the banner rows 27 to 36.
        soft(-7);
        int offset = game.roadOffset1;
        ticks(4);
        assertEquals(offset, game.roadOffset1);
        assertTrue(shows(0xFFFFFF, 0, 27, 96, 10), "PAUSED banner");
        soft(-7);
        ticks(2);
        assertTrue(game.roadOffset1 > offset);
        // A Form covering the canvas, as an incoming call would, is expected to set checkPause.
        game.display.setCurrent(new Form("Call"));
        waitFor(() -> game.checkPause);
        game.display.setCurrent(game.gameCanvas);
        soft(-7);
        // pauseApp and then startApp are called on the MIDlet access, and the run must still be in
        // state 10 with the canvas shown.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        ticks(2);
        assertEquals(10, game.state, "the run goes on after the MIDlet resumes");
        assertEquals(game.gameCanvas, game.display.getCurrent());
    }

    @Test
    @Order(3)
    void leftSoftKeyReturnsToTheMenuAndFireContinuesTheRun() {
        // The left soft key gives the menu. Keeping lives and seeing dist grow after FIRE shows
        // the run went on, unlike test 7, where lives reset to 3.
        soft(-6);
        assertEquals(2, game.state);
        assertEquals(1, game.game, "menu reads Continue2play");
        int lives = game.lives;
        int dist = game.dist;
        press(Canvas.FIRE);
        waitFor(() -> game.display.getCurrent() == game.gameCanvas);
        ticks(2);
        assertEquals(lives, game.lives);
        assertTrue(game.dist > dist);
    }

    @Test
    @Order(4)
    void shotAndCrashTakeTheEnemyOffItsOwnTrack() {
        // The values are set while the run is paused, so the first tick after resuming sees a shot
        // at (50,15) level with the track-2 enemy.
        arrange(() -> {
            game.lives = 3;
            game.flaggt1 = 0;
            game.flaggt2 = 1;
            game.flaggt3 = 0;
            game.roadOffset1 = 0;
            game.roadOffset3 = 0;
            game.roadOffset2 = 200;
            game.shipx = 33;
            game.fire1x = 50;
            game.fire1y = 15;
        });
        waitFor(() -> game.opp2x[4] != 46);
        // The hit moves opp2x[4] left by exactly 150, from 46 to -104. The track-3 array is
        // checked to stay at -64.
        assertEquals(46 - 150, game.opp2x[4]);
        assertEquals(-64, game.opp3x[4]);
        // fire1x 0 keeps the shot away, so only a crash with the ship at 33 can move the enemy,
        // from 36 to -114.
        arrange(() -> {
            game.opp2x[4] = 36;
            game.roadOffset2 = 230;
            game.shipx = 33;
            game.fire1x = 0;
        });
        waitFor(() -> game.flaggcoll == 1);
        assertEquals(36 - 150, game.opp2x[4]);
    }

    @Test
    @Order(5)
    void fuelCellAddsTenHeldToTwenty() {
        // This waits until the crash from test 4 is over before arranging.
        waitFor(() -> game.shipx == 37 && game.downFrame == 0);
        arrange(() -> {
            game.lives = 3;
            game.flaggt1 = 1;
            game.roadOffset1 = 120;
            game.shipx = 33;
            game.ener = 15;
        });
        waitFor(() -> game.flaggpow == 1);
        assertEquals(20, game.ener);
        assertEquals(38 - 150, game.cell1x[1]);
    }

    @Test
    @Order(6)
    void lastLifeLostShowsGameOverKeepsTheBestAndFireOpensTheSubmitPrompt() throws Exception {
        // One life with no energy ends the run on resuming. dist 9000 must give dist1 of at least
        // 9, as dist 12000 gives a score of 12 in ScoresTest.
        arrange(() -> {
            game.lives = 1;
            game.ener = 0;
            game.dist = 9000;
        });
        waitFor(() -> game.display.getCurrent() == game.gameover);
        ticks(2);
        assertTrue(game.dist1 >= 9);
        assertTrue(shows(0xFFCC00, 0, 2, 96, 22), "You Covered N kms.");
        assertEquals(game.dist1, game.HighScoreDisplayDB(), "best score kept");
        press(Canvas.FIRE);
        waitFor(() -> game.display.getCurrent() instanceof Form);
        assertEquals(13, game.state);
        assertEquals("Submit Points", game.display.getCurrent().getTitle());
        // Cancel is fired on the screen that Menu shows, and it leads back to the menu in state 2.
        command("Menu");
        command("Cancel");
        assertEquals(2, game.state);
    }

    @Test
    @Order(7)
    void playAgainStartsAFreshRun() {
        assertEquals(1, game.gameend, "menu reads Play Again");
        press(Canvas.FIRE);
        waitFor(() -> game.display.getCurrent() == game.gameCanvas);
        // The fresh-run values match the starting positions that tests 4 and 5 saw before they
        // moved them.
        assertEquals(3, game.lives);
        assertTrue(game.dist1 < 2);
        assertEquals(46, game.opp2x[4]);
        assertEquals(38, game.cell1x[1]);
        // A negative ener reaches game over here with lives still 3, and the left soft key then
        // gives state 13, as FIRE did in test 6.
        arrange(() -> game.ener = -5);
        waitFor(() -> game.display.getCurrent() == game.gameover);
        soft(-6);
        assertEquals(13, game.state);
    }
}
