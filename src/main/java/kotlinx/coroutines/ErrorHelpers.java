package kotlinx.coroutines;

/**
 * The throw helpers the Java copies call by this name (Compose's throwIllegalStateException and
 * throwIllegalArgumentException).
 */
public final class ErrorHelpers {

    public static void raisePreconditionError(String message) {
        throw new IllegalStateException(message);
    }

    public static void raiseArgumentError(String message) {
        throw new IllegalArgumentException(message);
    }
}
