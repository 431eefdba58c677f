package futures;

/**
 * Base type that Futures names. Futures calls nothing on it, so it holds no members.
 */
public abstract class AbstractFuture {
}
