/*
 * Footer contract: all the header methods plus a refresh result callback that takes a success
 * flag.
 */
package app.refresh;

public interface RefreshFooter extends RefreshHeader {

    boolean onRefreshResult(boolean success);

}
