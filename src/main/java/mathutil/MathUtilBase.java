package mathutil;

/**
 * Base type that MathUtil names. MathUtil calls nothing on it, so it holds no members.
 */
public abstract class MathUtilBase {
}
