package com.ralsatix.mendian.host;

import org.junit.Before;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** Base of the app's tests: the backend stand-in back at its seed data, and a driver for the screens. */
@RunWith(StubServerRunner.class)
public abstract class AppTestCase {

    protected StubServer server;
    protected Driver d;

    @Before
    public void setUpHost() {
        server = StubServer.get();
        server.reset();
        d = new Driver();
    }
}
