/*
 * Checks name entry, the local top five, online submit and the Hall of Fame, all on one MIDlet and
 * one ScoreServer. The tests share the server's in-memory list: test 3's submission is what test 4
 * reads, test 5 stops the server, and test 6 binds its own socket to the same port. gameOverAt and
 * enterName are the common paths. gameOverAt plays from menu item 1 to an arranged game over and
 * the Submit Points prompt. enterName waits for the name form, sets its text and fires OK.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Name entry, the local top five, online submit and the Hall of Fame against the score server stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScoresTest extends Phone {
    static ScoreServer server;

    @BeforeAll
    static void boot() throws Exception {
        // Port 0 lets the system pick a free port, and port() reports it so that start can write
        // it into the JAD.
        server = new ScoreServer(0);
        start(server.port());
        waitFor(() -> game.state == 1);
        // One FIRE leaves the title for the menu, because each test picks its own menu item.
        press(Canvas.FIRE);
    }

    /** Plays from the menu to a game over at this distance and opens the Submit Points prompt. */
    static void gameOverAt(int dist) {
        menuTo(1);
        press(Canvas.FIRE);
        waitFor(() -> game.display.getCurrent() == game.gameCanvas);
        // Lives 1 and ener 0 end the run on the next tick. dist sets the score: 12000 shows as 12
        // and 30000 as 30.
        arrange(() -> {
            game.lives = 1;
            game.ener = 0;
            game.dist = dist;
        });
        waitFor(() -> game.display.getCurrent() == game.gameover);
        press(Canvas.FIRE);
        // The prompt is only known by its title, since the game exposes no field for it.
        waitFor(() -> "Submit Points".equals(game.display.getCurrent().getTitle()));
    }

    static void enterName(String name) throws Exception {
        waitFor(() -> game.display.getCurrent() == game.enterName);
        // The text field is set directly, so no key typing is simulated.
        game.name.setString(name);
        command("OK");
    }

    @Test
    @Order(1)
    void menuOnThePromptEntersABeatingScoreLocallyAndItOutlivesARestart() throws Exception {
        gameOverAt(12000);
        command("Menu");
        // An empty name must leave the form shown, and a real name then goes to first place with
        // 12.
        enterName("");
        assertEquals(game.enterName, game.display.getCurrent(), "an empty name keeps the form");
        enterName("Zed");
        waitFor(() -> game.display.getCurrent() == game.intro);
        assertEquals(2, game.state);
        assertEquals("Zed", game.names[0]);
        assertEquals(12, game.scores[0]);
        soft(-6);
        // Item 8 exits, and restart makes a new MIDlet in the same emulator. With "--rms memory"
        // the record store lives in this process, so Zed's entry must be read back at startup.
        menuTo(8);
        press(Canvas.FIRE);
        restart();
        assertEquals("Zed", game.names[0]);
        assertEquals(12, game.scores[0]);
        // restart only waits for the intro, so the title is still passed here to leave the menu
        // ready for the next test.
        waitFor(() -> game.state == 1);
        press(Canvas.FIRE);
    }

    @Test
    @Order(2)
    void menuOnThePromptReturnsToTheMenuWhenNoScoreIsBeaten() throws Exception {
        // A score of 0 beats no stored entry, so Menu goes straight back to the menu instead of
        // name entry.
        gameOverAt(0);
        command("Menu");
        waitFor(() -> game.display.getCurrent() == game.intro);
        assertEquals(2, game.state);
    }

    @Test
    @Order(3)
    void continueOnThePromptSubmitsTheScoreOnline() throws Exception {
        gameOverAt(30000);
        command("Continue");
        // Continue goes through name entry and then to subPts, and the score is stored locally as
        // well, since 30 beats Zed's 12.
        enterName("Ann Lee");
        waitFor(() -> game.display.getCurrent() == game.subPts);
        assertTrue(formText().contains("Name Ann Lee\nScore 30"));
        assertEquals("Ann Lee", game.names[0], "saved locally too");
        command("OK");
        assertTrue(formText().contains("Submiting your score please wait..."));
        waitFor(() -> game.display.getCurrent() == game.intro);
        // The server is asked directly for its list. The server decodes names as sent, so the
        // underscore shows that the game replaced the space before submitting. Scanner.next is
        // enough because the one entry holds no whitespace.
        String top = new Scanner(new URL("http://localhost:" + server.port()
            + "/wapsite/ShowScore.asp?game=Galactica&series=30&top=10").openStream()).next();
        assertEquals("Ann_Lee~~30", top);
    }

    @Test
    @Order(4)
    void hallOfFameListsTheServersScores() throws Exception {
        menuTo(6);
        press(Canvas.FIRE);
        waitFor(() -> "Hall of Fame".equals(game.display.getCurrent().getTitle()));
        command("Continue");
        assertEquals(12, game.state);
        // The list comes in after the request returns, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> formText().contains("1. Ann_Lee - 30"));
        command("Back");
        assertEquals(game.intro, game.display.getCurrent());
        assertEquals(2, game.state);
    }

    @Test
    @Order(5)
    void unreachableServerFailsBothRequestsGracefully() throws Exception {
        // With the server stopped, the connection is refused. The Hall of Fame is expected to show
        // an Alert and then return to the intro by itself.
        server.stop();
        menuTo(6);
        press(Canvas.FIRE);
        waitFor(() -> game.display.getCurrent() instanceof Form);
        command("Continue");
        waitFor(() -> game.display.getCurrent() instanceof Alert);
        assertEquals("Connection Error", game.display.getCurrent().getTitle());
        waitFor(() -> game.display.getCurrent() == game.intro);
        gameOverAt(40000);
        command("Continue");
        enterName("Bo");
        // enterName's OK gives subPts, and this second OK sends the score. Try Again resends, and
        // Cancel leaves for the intro at once.
        command("OK");
        waitFor(() -> formText().contains("Connection Failed"));
        command("Try Again");
        assertTrue(formText().contains("Submiting your score please wait..."));
        command("Cancel");
        assertEquals(game.intro, game.display.getCurrent());
    }

    @Test
    @Order(6)
    void hallOfFameReadsABodyThatComesInParts() throws Exception {
        // The socket takes over the stopped server's port, so the game still targets it. Reuse is
        // set before bind so that the old port can be taken at once.
        try (ServerSocket raw = new ServerSocket()) {
            raw.setReuseAddress(true);
            raw.bind(new InetSocketAddress("localhost", server.port()));
            new Thread(() -> {
                try (Socket s = raw.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    while (!in.readLine().isEmpty()) { }
                    OutputStream out = s.getOutputStream();
                    // Content-Length 14 is split into 5 bytes now and 9 after 300 ms. Reading "Al
                    // - 50" and not 5 shows the game waits for all 14 bytes.
                    out.write("HTTP/1.0 200 OK\r\nContent-Length: 14\r\n\r\nAl~~5".getBytes());
                    out.flush();
                    Thread.sleep(300);
                    out.write("0~~Bo~~40".getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            menuTo(6);
            press(Canvas.FIRE);
            waitFor(() -> game.display.getCurrent() instanceof Form);
            command("Continue");
            waitFor(() -> formText().startsWith("Top"));
            assertTrue(formText().contains("1. Al - 50\n2. Bo - 40\n"), formText());
            command("Back");
        }
    }
}
