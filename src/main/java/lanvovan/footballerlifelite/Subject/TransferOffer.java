/*
 * Records one transfer offer for a player as a serializable object. It holds the offering club,
 * the player's current club, the offer type, a transfer value and the state of the negotiation.
 * The defaults describe a fresh offer: not submitted, patient 100, negotiateStatus, contractId and
 * result 0, both multipliers 1 and fitScore 0. The player's name is not stored; it is fetched from
 * GameDatabase by playerID each time it is asked for.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;

import app.data.GameDatabase;

public class TransferOffer implements Serializable {

    /**
     * id int
     * playerID int 球员ID
     * offerClub String 报价俱乐部
     * offerType int 报价形式
     * originalClub String 所属俱乐部
     * patient int 耐心
     * priceMultiplier double
     * salaryMultiplier double
     */

    private int id;
    private int playerID;
    /**
     * Club names and club ids are separate fields, and each setter changes only its own field, so
     * the name and the id of a club must be set together to stay consistent.
     */
    private String originalClub;//本来俱乐部
    private int originalClubID;
    private int offerClubID;
    private String offerClub;//报价俱乐部
    private int offerType;//报价形式
    private int transferValue;//转会估值


    /**
     * No setter here checks its input, so patient, the status codes, the multipliers and fitScore
     * keep whatever values callers store.
     */
    private boolean submitOffer = false;
    private int patient = 100;
    private int negotiateStatus = 0;
    private int contractId = 0;
    private int result = 0;
    private double priceMultiplier = 1;
    private double salaryMultiplier = 1;

    private double fitScore=0;//适合度得分
    public int getContractId() {
        return contractId;
    }

    public double getFitScore() {
        return fitScore;
    }

    public int getId() {
        return id;
    }

    public int getNegotiateStatus() {
        return negotiateStatus;
    }

    public String getOfferClub() {
        return offerClub;
    }

    public int getOfferType() {
        return offerType;
    }

    public String getOriginalClub() {
        return originalClub;
    }

    public int getOriginalClubID() {
        return originalClubID;
    }

    public int getOfferClubID() {
        return offerClubID;
    }

    public int getPatient() {
        return patient;
    }

    public int getPlayerID() {
        return playerID;
    }

    /**
     * Looks the player up in GameDatabase on every call, so the result follows the database and
     * relies on playerID being present there.
     */
    public String getPlayerName(){
        return GameDatabase.getPlayer(playerID).getName();
    }

    public double getPriceMultiplier() {
        return priceMultiplier;
    }

    public int getResult() {
        return result;
    }

    public double getSalaryMultiplier() {
        return salaryMultiplier;
    }

    public int getTransferValue() {
        return transferValue;
    }

    public boolean isSubmitOffer() {
        return submitOffer;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setFitScore(double fitScore) {
        this.fitScore = fitScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNegotiateStatus(int negotiateStatus) {
        this.negotiateStatus = negotiateStatus;
    }

    public void setOfferClub(String offerClub) {
        this.offerClub = offerClub;
    }

    public void setOfferClubID(int offerClubID) {
        this.offerClubID = offerClubID;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public void setOriginalClub(String originalClub) {
        this.originalClub = originalClub;
    }

    public void setOriginalClubID(int originalClubID) {
        this.originalClubID = originalClubID;
    }

    public void setPatient(int patient) {
        this.patient = patient;
    }

    public void setPlayerID(int playerID) {
        this.playerID = playerID;
    }

    public void setPriceMultiplier(double priceMultiplier) {
        this.priceMultiplier = priceMultiplier;
    }


    public void setResult(int result) {
        this.result = result;
    }

    public void setSalaryMultiplier(double salaryMultiplier) {
        this.salaryMultiplier = salaryMultiplier;
    }

    public void setSubmitOffer(boolean submitOffer) {
        this.submitOffer = submitOffer;
    }

    public void setTransferValue(int transferValue) {
        this.transferValue = transferValue;
    }


}
