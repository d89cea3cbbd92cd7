/*
 * Contract for an OAID source: init may throw OaidException, fetch delivers through
 * ResultCallback, getOaid returns the value.
 */
package oaid;

public interface OaidProvider {
    /**
     * init OaidProvider。
     */
    void init() throws OaidException;

    /**
     * @param callback callback to recv oaid.
     */
    void fetch(ResultCallback callback);

    /**
     * @return oaid.
     */
    String getOaid();
}
