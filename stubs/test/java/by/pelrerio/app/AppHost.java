// Stand-in for the device: the host the start command (stubs/start.sh) runs the app in.
package by.pelrerio.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BackendLauncher;

/**
 * Stand-in for the device: the host the start command (stubs/start.sh) runs the app in. It starts
 * the backend stand-in, launches MainActivity through Robolectric (TaxiApplication comes from the
 * manifest), prints the visible screen (the texts of the view tree, top to bottom, an open dialog
 * included) and writes target/screen.png. Then it reads commands, one a line, from standard input
 * or from -Dsteps (separated by ';'):
 *   type N TEXT   types TEXT into the N-th input field (from 1)
 *   click TEXT    clicks the view whose text is TEXT (or the first that contains it)
 *   button N      clicks the N-th visible button (from 1), for buttons whose text the code leaves blank
 *   back          system back
 *   captcha       the browser's part: opens the captcha page the app asked for and hands the
 *                 pelrerio://captcha link it redirects to back to the app, as the system would
 *   sms PHONE     prints the SMS code the backend stand-in sent to PHONE
 *   show          prints the screen again
 * Not a test (surefire doesn't pick it up): stubs/start.sh runs it with JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void run() throws Exception {
        BackendLauncher backend = "off".equals(System.getProperty("backend")) ? null : BackendLauncher.start();
        AppDriver app = new AppDriver();
        show(app);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        List<String> steps = new ArrayList<>();
        for (String s : System.getProperty("steps", "").split(";")) {
            if (!s.isBlank()) steps.add(s.trim());
        }
        boolean fromSteps = !steps.isEmpty();
        while (true) {
            String line = fromSteps ? (steps.isEmpty() ? null : steps.remove(0)) : in.readLine();
            if (line == null) break;
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] p = line.split(" ", 3);
            try {
                switch (p[0]) {
                    case "type" -> app.type(Integer.parseInt(p[1]), p.length > 2 ? p[2] : "");
                    case "click" -> app.click(line.substring(6).trim());
                    case "button" -> app.button(Integer.parseInt(p[1]));
                    case "back" -> app.back();
                    case "captcha" -> System.out.println("(the page returned " + app.captcha() + ")");
                    case "sms" -> System.out.println("(SMS code: " + (backend == null ? "no backend" : backend.smsCode(p[1])) + ")");
                    case "show" -> app.settle();
                    default -> System.out.println("(unknown command)");
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("(" + e.getMessage().lines().findFirst().orElse("") + ")");
            }
            show(app);
        }
        app.controller.pause().stop().destroy();
        if (backend != null) backend.stop();
    }

    private static void show(AppDriver app) throws Exception {
        System.out.print("---- screen ----\n" + app.screen() + "----------------\n");
        app.png(new File("target/screen.png"));
    }
}
