package kotlin.jvm.internal;

/**
 * A boolean captured by reference, under the name StateCollector uses (kotlin.jvm.internal.Ref.BooleanRef,
 * whose element is a here).
 */
public final class z_2 {

    public boolean a;
}
