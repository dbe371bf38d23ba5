/*
 * Declares two constants, Release and Tag, with no fields or behavior of their own.
 */
package app.ui;

public enum ReleaseChannel {
    Release,
    Tag;
}
