package com.ralsatix.mendian.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: runs the app under Robolectric with the backend stand-in (see Host). */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("host.script", args[0]);
        }
        System.out.println("[host] " + Host.HELP);
        Result r = new JUnitCore().run(Host.class);
        for (Failure f : r.getFailures()) {
            System.out.println("[host] " + f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
