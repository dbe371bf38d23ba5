package kotlin.jvm.internal;

/**
 * A lambda's base class under the name VectorConverter extends (kotlin.jvm.internal.Lambda).
 */
public abstract class p_2 extends Lambda<Object> {

    public p_2(int arity) {
        super(arity);
    }
}
