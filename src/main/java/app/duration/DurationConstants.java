package app.duration;

/**
 * The duration constants' holder whose initialisation DurationUtil's static block forces first;
 * BASE is set in a static block, so reading it does initialise the class.
 */
public final class DurationConstants {

    public static final int BASE;

    static {
        BASE = 0;
    }
}
