/*
 * Wraps Position.Positions lookups so that an unknown index yields null instead of an
 * IllegalArgumentException. For example, index 4 gives the Defender CB class and index 25 gives
 * null.
 */
package lanvovan.footballerlifelite.Subject.Position;

public class PositionClassRegistry {
    private static PositionClassRegistry instance;
    
    // 私有构造函数
    private PositionClassRegistry() {
    }
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PositionClassRegistry getInstance() {
        if (instance == null) {
            instance = new PositionClassRegistry();
        }
        return instance;
    }
    
    /**
     * Static, so it needs no instance; it gives the same result as getPositionClass through
     * fromIndex.
     */
    public static Class<? extends Position> getPositionClassDirect(int index) {
        try {
            return Position.Positions.fromIndex(index).getPositionClass();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    
    public Class<? extends Position> getPositionClass(int index) {
        try {
            return Position.Positions.getClassFromIndex(index);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
