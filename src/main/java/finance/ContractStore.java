package finance;

/**
 * Contract store of the negotiation screen. The screen only creates it and keeps the contract
 * rows itself (GameDatabase "contract" and "transfer" tables), so it holds nothing yet.
 */
public class ContractStore {
}
