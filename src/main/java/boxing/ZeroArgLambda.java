/*
 * Concrete BaseLambda whose constructor always passes 0 to its superclass.
 */
package boxing;

public final class ZeroArgLambda extends BaseLambda {
    public ZeroArgLambda() {
        super(0);
    }
}
