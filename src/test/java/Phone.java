import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

/** Runs the MIDlet in MicroEmulator without a window and drives it the way a player does. */
class Phone {
    static Galactica_N30 game;

    /** Starts the emulator on the shipped JAD, its score server moved to the given local port. */
    static Galactica_N30 start(int scorePort) throws Exception {
        String jad = new String(Files.readAllBytes(Paths.get("src/main/resources/Galactica_N30.jad")), "UTF-8");
        File file = File.createTempFile("Galactica_N30", ".jad");
        file.deleteOnExit();
        Files.write(file.toPath(), jad.replace("localhost:8030", "localhost:" + scorePort).getBytes("UTF-8"));
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "96", "65",
            "--propertiesjad", file.getPath(), "Galactica_N30"});
        return running();
    }

    /** Starts the MIDlet again in the same emulator, as the launcher's Start does. */
    static Galactica_N30 restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return running();
    }

    private static Galactica_N30 running() {
        Galactica_N30 old = game;
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Galactica_N30 && MIDletBridge.getCurrentMIDlet() != old);
        game = (Galactica_N30) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> game.display.getCurrent() == game.intro);
        return game;
    }

    /** Waits until the condition holds, at most 15 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            sleep(10);
        }
    }

    /** Lets the 80 ms timer tick about n times. */
    static void ticks(int n) {
        sleep(n * 80L);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static Canvas canvas() {
        return (Canvas) game.display.getCurrent();
    }

    /** Sends a key to the shown canvas through the emulator's own input path. */
    static void keyDown(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }

    static void keyUp(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
    }

    /** Holds the key of a game action on the shown canvas for two ticks, then lets two more pass. */
    static void press(int gameAction) {
        int code = canvas().getKeyCode(gameAction);
        keyDown(code);
        ticks(2);
        keyUp(code);
        ticks(2);
    }

    /** Presses and releases a raw key code, such as the soft keys -6 and -7. */
    static void soft(int keyCode) {
        keyDown(keyCode);
        keyUp(keyCode);
        ticks(4);
    }

    /** Pauses the run, changes it as the test needs, and resumes it. */
    static void arrange(Runnable change) {
        soft(-7);
        change.run();
        soft(-7);
    }

    /** Fires the shown screen's own command that has this label. */
    static void command(String label) throws Exception {
        Displayable d = game.display.getCurrent();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(d)) {
            if (((Command) c).getLabel().equals(label)) {
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) c, d);
                ticks(2);
                return;
            }
        }
        fail("no command " + label + " on " + d);
    }

    /** The text of the shown form's string items, joined. */
    static String formText() {
        Form form = (Form) game.display.getCurrent();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof StringItem) {
                text.append(((StringItem) form.get(i)).getText());
            }
        }
        return text.toString();
    }

    /** The RGB colour of the last painted screen at (x, y). */
    static int pixel(int x, int y) {
        J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        return ((java.awt.image.BufferedImage) ((J2SEMutableImage) display.getDisplayImage()).getImage()).getRGB(x, y) & 0xFFFFFF;
    }

    /** Whether any pixel of the last painted screen in the rectangle has this RGB colour. */
    static boolean shows(int rgb, int x, int y, int w, int h) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                if (pixel(i, j) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Steps the menu to item n and checks that it is shown. */
    static void menuTo(int n) {
        for (int i = 0; i < 8 && game.no != n; i++) {
            press(Canvas.RIGHT);
        }
        assertEquals(n, game.no);
        assertTrue(game.state == 2 && game.display.getCurrent() == game.intro);
    }
}
