/*
 * Creates and settles transfer and loan offers for the main character. getWilledClub scans the
 * clubs in every league for the current year and asks eagerRate how likely each one is to bid.
 * createTransferOffer stores each new offer in the transfer table and in
 * GameData.willedTransferClub. submitOffer then picks between a transfer and a loan, prices a
 * transfer and saves it, and response decides whether the selling club accepts, writing the
 * transfer's contract terms either way. createTransferOfferOfType makes an offer of a type the
 * caller chooses and submits it at once. All writes go through eventDB and all news goes through
 * newsAssist.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Club.ClubAssist;
import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Contract.ClauseAssist;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.TransferContract;
import lanvovan.footballerlifelite.Subject.TransferOffer;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;

public class TransferAssist {
    /**
     * Shared handle for the transfer and transferContract tables; every update below finds its row
     * by the id column.
     */
    private final SQLiteDatabase eventDB = DBHelper.getEventDB();
    ClubAssist clubAssist = new ClubAssist();
    NewsAssist newsAssist = new NewsAssist();
    PlayerPrice playerPrice = new PlayerPrice();

    /**
     * The size check runs once, before the league scan, so one pass can add several offers. The
     * final loop walks only the offers loaded into transferMap at the start, so offers created
     * during this call are not revisited here; they get only createTransferOffer's own chance to
     * be submitted.
     */
    public void getWilledClub(Player player) {
        Log.d("transfer-TransferAssist","willedCharacterClub: "+ GameData.willedTransferClub.size());
        // Offers already stored for the character, checked below by offering club id so that a
        // listed club is skipped.
        Map<Integer,TransferOffer> transferMap = DBHelper.loadTransferOffer(Character.playerId);
        if (GameData.willedTransferClub.size() < 10) {
            for (XLeagueData LD: LeagueData.getLeagueData()) {
                for (XLeagueDataY LDY: LD.getXLeagueDatum()) {
                    // Ids of the clubs taking part in this league in the current absolute year.
                    ArrayList<Integer> XLeagueClubY = JSONHelper.loadAttendanceTeamList(LDY.getLeagueId(), Date.getAbsoluteYear());
                    for (int i = 0; i < XLeagueClubY.size(); i++) {
                        Club club = DBHelper.loadClub(XLeagueClubY.get(i));
                        if (club.getId() != Character.currentClubId) {
                            if (!transferMap.containsKey(club.getId())) {
                                // eagerRate gives 0 for any level outside 1 to 8, and that 0 is
                                // what Odds.Odds_100 receives here.
                                if (Odds.Odds_100(eagerRate(club))) {
                                    createTransferOffer(Character.getPlayer(), club);
                                }
                            }
                        }
                    }
                }
            }
        }

        for (TransferOffer transfer: transferMap.values()) {
            Club club = DBHelper.loadClub(transfer.getOfferClubID());
            if (!transfer.isSubmitOffer()) {
                // Each stored offer that has not been submitted gets Odds.Odds_100(50) per call;
                // submitted offers are left alone.
                if (Odds.Odds_100(50)) {
                    submitOffer(club, player, transfer);
                }
            }
        }
    }

    /**
     * Turns a pending offer into a concrete bid and saves it before asking response for the
     * answer. The transfer chance is read from TRANSFER_PROBABILITY indexed by the player's level
     * in club, so that level must be a valid index. When the roll fails, the offer becomes a loan.
     */
    private void submitOffer(Club club, Player player, TransferOffer transferOffer) {
        // offer type: 0 = transfer, 1 = loan
        int offerType;
        if (!Odds.Odds_100(ConstantUtil.TRANSFER_PROBABILITY[player.getLevelInClub()])) {
            offerType = 1;
        }
        else {
            offerType = 0;
        }
        submitOffer(club, player, transferOffer, offerType);
    }

    /**
     * Submits the offer with the given type (0 = transfer, 1 = loan) instead of a random one.
     */
    private void submitOffer(Club club, Player player, TransferOffer transferOffer, int offerType) {
        transferOffer.setSubmitOffer(true);

        transferOffer.setOfferType(offerType);
        // negotiate status: 0 = idle, 1 = accepted, 2 = refused
        transferOffer.setNegotiateStatus(0);

        // A loan carries no fee: a level 4 player is settled by Odds.Odds_100(50), and any other
        // level is accepted outright.
        if (transferOffer.getOfferType() == 1) {
            if (player.getLevelInClub() == 4) {
                if (Odds.Odds_100(50)) {
                    transferOffer.setNegotiateStatus(1);
                }
                else {
                    transferOffer.setNegotiateStatus(2);
                }
            }
            else {
                transferOffer.setNegotiateStatus(1);
            }

        }
        else {
            // The fee is multiplied by ten before it is stored, the same scale response applies to
            // the expected price, so both compare in one unit; an offer price of 120 is stored as
            // 1200.
            int transferFee = playerPrice.generateOfferPrice(player,eagerRate(club),club.getClubRate());

            transferOffer.setTransferValue(transferFee*10);
            Log.d("transfer-TransferAssist","submitOffer|id: " + transferOffer.getId() + " offerClub: "+ transferOffer.getOfferClub() + " transferValue: " + transferOffer.getTransferValue());

        }

        Log.d("transfer-TransferAssist","offerClub|id: " + transferOffer.getId() + " willedClub: "+ transferOffer.getOfferClub()+ " offerType: " + transferOffer.getOfferType());

        // The row is written before response runs, so for a loan the stored negotiateStatus is the
        // one chosen above; the loan decision in response changes only the in-memory offer.
        ContentValues contentValues = new ContentValues();
        contentValues.put("submit_offer", 1);
        contentValues.put("offer_type", transferOffer.getOfferType());
        contentValues.put("negotiateStatus", transferOffer.getNegotiateStatus());
        contentValues.put("price", transferOffer.getTransferValue());
        contentValues.put("patient", 100);
        eventDB.update("transfer", contentValues, "id=?",new String[]{String.valueOf(transferOffer.getId())});
        response(transferOffer, club, player);
        newsAssist.setTransferNews("据内部人士消息，" + transferOffer.getOfferClub() + "俱乐部已经对" + Character.name + "提出了报价");
    }

    /**
     * A transfer is accepted when the stored fee reaches the expected price times ten. With an
     * expected price of 115.5 the threshold is 1155, so a fee of 1200 is accepted and 1100 is
     * refused. A loan is decided by the player's level alone.
     */
    public void response(TransferOffer transferOffer, Club club, Player player) {
        if (transferOffer.getOfferType() == 0) {
            int exceptPrice = (int) (playerPrice.generateExceptPrice(player)*10.0);
            Log.d("transfer", "TransferAssist-response | id: " + transferOffer.getId() + " transferValue: " + transferOffer.getTransferValue() +" offerClub: " + transferOffer.getOfferClub() + " exceptPrice: " + exceptPrice);

            // The club accepts when the fee reaches the expected price and refuses otherwise.
            transferOffer.setNegotiateStatus(transferOffer.getTransferValue() >= exceptPrice ? 1 : 2);

            // Either way the offer carries its terms, so talks reopened after a refusal start
            // from them too.
            TransferContract transferContract = new TransferContract();
            ClauseAssist clauseAssist = new ClauseAssist();

            // Contract id is the player id times 100, plus the number of stored contracts,
            // plus one; player 7 with two contracts gets 703.
            int contractId = Character.playerId * 100 + DBHelper.loadTransferContract(Character.playerId).size() + 1;
            Log.d("transfer-TransferAssist","response|contract id:" + contractId + " club:" + transferOffer.getOfferClub());

            transferContract.setId(contractId);
            transferContract.setPlayerId(Character.playerId);
            transferContract.setYear(clauseAssist.generateContractYear(player,club));
            transferContract.setWeekSalary(clauseAssist.generateWeekSalary(Character.age,Capacity.getCapacity(Character.getPlayer()),8, Character.fame,club));
            Log.d("transfer-TransferAssist","response|WeekSalary WeekSalary:" + transferContract.getWeekSalary());


            transferOffer.setContractId(contractId);

            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("id", contractId);
            contentValues2.put("player_id", transferContract.getPlayerId());
            contentValues2.put("contract_year", transferContract.getYear());
            contentValues2.put("week_salary", transferContract.getWeekSalary());
            // NegotiationActivity reads the same terms from weekSalary and contractLength (weeks)
            // and keeps the fee plus the wages within totalValueLimit.
            contentValues2.put("weekSalary", transferContract.getWeekSalary());
            contentValues2.put("contractLength", transferContract.getYear() * 52);
            contentValues2.put("totalValueLimit", transferOffer.getTransferValue() + (int) transferContract.getWeekSalary() * transferContract.getYear() * 52);
            // The contract row is inserted under its new id and then read back through
            // loadSingleTransferContract, which is used only for logging.
            eventDB.insert("transferContract", null, contentValues2);

            Log.d("transfer-TransferAssist","response|transferContract id:" + contractId);
            TransferContract transferContract2 = DBHelper.loadSingleTransferContract(transferOffer.getContractId());
            Log.d("transfer", "TransferAssist | WeekSalary" + transferContract2.getWeekSalary());

            // 更新结果
            ContentValues contentValues3 = new ContentValues();
            // One update both links the offer to its contract and records the answer.
            contentValues3.put("contract_id",contractId);
            contentValues3.put("negotiateStatus", transferOffer.getNegotiateStatus());
            eventDB.update("transfer", contentValues3, "id=?",new String[]{String.valueOf(transferOffer.getId())});

            Log.d("transfer-TransferAssist","response|id: " + transferOffer.getId() + " offer club id: "+ transferOffer.getOfferClubID() +" offer club: "+ transferOffer.getOfferClub()+ " setNegotiateStatus: "+ transferOffer.getNegotiateStatus()+ " contractId: "+ transferOffer.getContractId());
            // Only an accepted transfer is news.
            if (transferOffer.getNegotiateStatus() == 1) {
                newsAssist.setTransferNews(transferOffer.getOriginalClub() + "同意了" + transferOffer.getOfferClub() + "对" + transferOffer.getPlayerName() + "的转会报价");
            }
        }
        else if (transferOffer.getOfferType() == 1) {
            // Level 4 uses Odds.Odds_100(70) here, unlike the 50 in submitOffer; news is posted
            // only on the non-level-4 path.
            if (player.getLevelInClub() == 4) {
                if (Odds.Odds_100(70)) {
                    transferOffer.setNegotiateStatus(1);
                }
                else {
                    transferOffer.setNegotiateStatus(2);
                }
            }
            else {
                transferOffer.setNegotiateStatus(1);
                newsAssist.setTransferNews(transferOffer.getOriginalClub() + "同意了" + transferOffer.getOfferClub() + "对" + transferOffer.getPlayerName() + "的租借申请");

            }
        }
        Log.d("transfer-TransferAssist","instantResponse|offerClub: "+ transferOffer.getOfferClub());

    }

    /**
     * playerLevelInClub works out the character's standing at the bidding club from capacity,
     * potential and age, and this method maps that standing to a rate. Level 6 gives the highest
     * rate, 50, and any value outside 1 to 8 gives 0. The same rate also feeds generateOfferPrice.
     */
    private int eagerRate(Club club) {
        int rate = 0;
        int status = clubAssist.playerLevelInClub(club, (int) Character.getCapacity(), Character.potential, Character.age);
        if (status == 1) {
            rate = 30;
        }
        else if (status == 2) {
            rate = 25;
        }
        else if (status == 3) {
            rate = 25;
        }
        else if (status == 4) {
            rate = 15;
        }
        else if (status == 5) {
            rate = 10;
        }
        else if (status == 6) {
            rate = 50;
        }
        else if (status == 7) {
            rate = 30;
        }
        else if (status == 8) {
            rate = 10;
        }
        return rate;
    }

    /**
     * Maps the same level to a multiplier: level 6 gives 2, level 5 gives 0, and any value outside
     * 1 to 8 also gives 0.
     */
    private double eagerAmend(Club club) {
        double statusAmend = 0;
        int status = clubAssist.playerLevelInClub(club, (int) Character.getCapacity(), Character.potential, Character.age);
        if (status == 1) {
            statusAmend = 1.5;
        }
        else if (status == 2) {
            statusAmend = 1.2;
        }
        else if (status == 3) {
            statusAmend = 1;
        }
        else if (status == 4) {
            statusAmend = 0.5;
        }
        else if (status == 5) {
            statusAmend = 0;
        }
        else if (status == 6) {
            statusAmend = 2;
        }
        else if (status == 7) {
            statusAmend = 1.5;
        }
        else if (status == 8) {
            statusAmend = 0.8;
        }

        Log.d("TransferAssist: ","statusAmend " + statusAmend);

        return statusAmend;

    }

    public void createTransferOffer(Player player, Club club) {
        TransferOffer transferOffer = addWilledOffer(player, club);

        // A new offer is submitted at once when Odds.Odds_100(20) passes; otherwise it waits for a
        // later getWilledClub call.
        if (Odds.Odds_100(20)) {
            submitOffer(club, player, transferOffer);
        }
    }

    /**
     * The club's offer of the given type (0 = transfer, 1 = loan) for the player, stored like a
     * willed offer and submitted at once.
     */
    public void createTransferOfferOfType(Player player, Club club, int offerType) {
        submitOffer(club, player, addWilledOffer(player, club), offerType);
    }

    /**
     * Formats an amount in the currency unit, in 万 (ten thousands) from 10000 and in 亿 (hundred
     * millions) from 100000000.
     */
    public static String formatMoney(int amount) {
        if (amount >= 100000000) {
            return String.format("%.2f亿" + ConstantUtil.CURRENCY_UNIT, amount / 1E08);
        }
        if (amount >= 10000) {
            if (amount >= 100000) {
                return amount / 10000 + "万" + ConstantUtil.CURRENCY_UNIT;
            }
            return String.format("%.2f万" + ConstantUtil.CURRENCY_UNIT, amount / 10000.0);
        }
        return amount + ConstantUtil.CURRENCY_UNIT;
    }

    private TransferOffer addWilledOffer(Player player, Club club) {

        TransferOffer transferOffer = new TransferOffer();
        // Offer id is the player id times 100, plus the count of willed offers, plus one; adding
        // to GameData.willedTransferClub below moves the next id forward, so player 7 with three
        // offers gets 704.
        int id = (player.getPlayerId()*100) +  GameData.willedTransferClub.size() + 1;

        // 设置基础信息
        transferOffer.setId(id);
        transferOffer.setPlayerID(player.getPlayerId());

        Team originalClub = DBHelper.loadTeam(player.getCurrentClubId());
        transferOffer.setOriginalClub(originalClub.getName());
        transferOffer.setOriginalClubID(originalClub.getId());
        transferOffer.setOfferClub(club.getName());
        transferOffer.setOfferClubID(club.getId());
        transferOffer.setSubmitOffer(false);


        // Only the identity columns and submit_offer 0 are inserted here; submitOffer and response
        // fill in the type, status, price and contract id later through updates.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", transferOffer.getId());
        contentValues.put("player_id", transferOffer.getPlayerID());
        contentValues.put("original_club_id", Character.currentClubId);
        contentValues.put("original_club",transferOffer.getOriginalClub());
        contentValues.put("offer_club_id", club.getId());
        contentValues.put("offer_club",transferOffer.getOfferClub());
        contentValues.put("submit_offer", 0);

        eventDB.insert("transfer",null,contentValues);

        GameData.willedTransferClub.add(transferOffer);
        Log.d("transfer-TransferAssist","willedCharacterClub|id: "+ transferOffer.getId() + " willedClub: "+ transferOffer.getOfferClub());
        return transferOffer;
    }
}
