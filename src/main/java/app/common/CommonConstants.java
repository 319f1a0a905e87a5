package app.common;

import app.log.PlayLogger;

public abstract class CommonConstants {

    /**
     * A single shared logger, created once when the class loads.
     */
    public static final PlayLogger NULL_TOKEN = new PlayLogger("NULL", 6);

}
