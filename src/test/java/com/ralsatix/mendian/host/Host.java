/*
 * Reads commands one line at a time, from standard input or from the file named by the host.script
 * property, and drives the app through a Driver. It first launches the app and waits for its
 * network calls, then prints the screen. For each command it dispatches to the matching Driver
 * call, then reprints the screen and rewrites the picture file. A failed Driver check prints only
 * its first message line and skips the redraw. Any other throwable prints its stack and still
 * redraws, so the session carries on after the app crashes.
 */
package com.ralsatix.mendian.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * The host side of the start command: launches the app from its manifest, prints each screen and
 * takes typed commands (see HELP). Not a test: Start runs it.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Host {

    /**
     * Printed by Start before the run and here for any unknown command.
     */
    static final String HELP = "commands: tap <id|text> | type <id|text> <text> | enter <id|text> | back | pull <id|text> <dp>"
            + " | pick <picture file>... | drag <id|text> <id|text> | scan <text> | wait [seconds] | push <message json>"
            + " | show | shot <file.png> | quit";

    @Test
    public void run() throws IOException {
        String script = System.getProperty("host.script");
        // Lines read from a script are echoed after the prompt, so a scripted run reads like a
        // typed session.
        InputStream in = script == null ? System.in : new FileInputStream(script);
        File png = new File(System.getProperty("host.png", "target/screen.png"));
        Driver d = new Driver();
        // A launch failure is only reported; the loop still starts so the broken screen can be
        // inspected.
        try {
            d.launch().waitNet();
        } catch (Throwable t) {
            say("the app stopped: " + stack(t));
        }
        show(d, png);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while (true) {
            System.out.print("> ");
            System.out.flush();
            line = reader.readLine();
            // End of input ends the loop and the run returns normally.
            if (line == null) {
                break;
            }
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so scripts can hold comments.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (script != null) {
                System.out.println(line);
            }
            // The split is capped at three parts so the last argument keeps its spaces: "type name
            // hello world" gives ["type", "name", "hello world"].
            String[] p = line.split("\\s+", 3);
            String cmd = p[0];
            try {
                switch (cmd) {
                    case "tap":
                        // rest(line, 1) passes everything after the command, so a target whose
                        // text has spaces still matches.
                        d.tap(rest(line, 1)).waitNet();
                        break;
                    case "pull":
                        // A missing dp argument throws inside the try and is reported by the
                        // general catch below.
                        d.pull(p[1], Integer.parseInt(p[2].trim())).waitNet();
                        break;
                    case "type":
                        // type and drag do not wait for network calls, unlike the other commands.
                        d.type(p[1], p.length > 2 ? p[2] : "");
                        break;
                    case "enter":
                        d.enter(rest(line, 1)).waitNet();
                        break;
                    case "drag":
                        d.drag(p[1], p.length > 2 ? p[2] : "");
                        break;
                    case "pick":
                        d.pick(rest(line, 1).split("\\s+")).waitNet();
                        break;
                    case "back":
                        d.back().waitNet();
                        break;
                    case "scan":
                        d.scan(rest(line, 1)).waitNet();
                        break;
                    case "wait":
                        // Seconds may be fractional: "wait 1.5" waits 1500 ms; no argument waits
                        // 2000 ms.
                        d.waitNet(p.length > 1 ? (long) (Double.parseDouble(p[1]) * 1000) : 2000);
                        break;
                    case "push":
                        d.push(rest(line, 1)).waitNet();
                        break;
                    case "show":
                        break;
                    case "shot":
                        // 720x1280 pixels is twice the configured 360x640 dp screen in each
                        // direction.
                        d.shot(new File(p.length > 1 ? p[1] : png.getPath()), 720, 1280);
                        say("saved " + (p.length > 1 ? p[1] : png.getPath()));
                        // continue skips the redraw, so the screen text is not printed again and
                        // the default picture is not rewritten.
                        continue;
                    case "quit":
                    case "exit":
                        return;
                    default:
                        say(HELP);
                        continue;
                }
            } catch (AssertionError e) {
                // Only the first line of the message is shown, and the redraw is skipped.
                say(e.getMessage().split("\n")[0]);
                continue;
            } catch (Throwable t) {
                say("the app stopped: " + stack(t));
            }
            show(d, png);
        }
    }

    /**
     * Returns what follows the first `words` words. rest("tap a b", 1) splits into ["tap", "a b"]
     * and returns "a b", while rest("back", 1) returns "". The caller trims the line first, so
     * there is no leading empty token.
     */
    private static String rest(String line, int words) {
        String[] p = line.split("\\s+", words + 1);
        return p.length > words ? p[words] : "";
    }

    /**
     * The screen text is always printed. The picture is written only when an activity is on top,
     * and a picture failure is reported, not thrown.
     */
    private static void show(Driver d, File png) {
        System.out.print(d.screen());
        try {
            if (d.top() != null) {
                d.shot(png, 720, 1280);
            }
        } catch (Throwable t) {
            say("no picture: " + t);
        }
        System.out.flush();
    }

    private static void say(String s) {
        System.out.println("[host] " + s);
    }

    private static String stack(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
