/*
 * Accepts a transfer offer on click. It marks the offer's transfer row with result 1, settles the
 * budget, then reads salary and length from the offer's contract row and inserts a contract
 * starting at the current absolute week. The player is then moved to the club in the static
 * Character state and the player table, and statistics are recorded. Finally it posts a loan or
 * free-transfer news item, opens MainGame with the offer id and notifies the item's update
 * listener.
 */
package app.match.view;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import app.data.GameDatabase;
import app.squad.NewsAssist;
import app.squad.TransferAssist;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;

public class TransferConfirmListener implements View.OnClickListener {
    public final SubmitOfferClubItem item;
    public final ClubBudget club;

    public TransferConfirmListener(SubmitOfferClubItem item, ClubBudget club) {
        this.item = item;
        this.club = club;
    }

    @Override
    public void onClick(View view) {
        ContentValues values = new ContentValues();
        values.put("result", 1);
        // Each database write here is a separate call; the offer's result column is set first,
        // before any player state changes.
        GameDatabase.getWritableDatabase().update("transfer", values, "id=?", new String[]{String.valueOf(this.item.offer.getId())});

        TransferAssist.settleTransferBudget(this.item.offer);

        // Get weekSalary and contractLength from transferContract
        int weekSalary = 0;
        int contractLength = 0;

        int contractId = this.item.offer.getContractId();
        Cursor cursor = GameDatabase.database.query("transferContract",
            new String[]{"weekSalary", "contractLength"}, "id=?",
            new String[]{String.valueOf(contractId)}, null, null, null);
        // If no row matches the contract id, both values stay 0, so the contract inserted below
        // starts and ends in the same week.
        if (cursor.moveToFirst()) {
            weekSalary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
            contractLength = cursor.getInt(cursor.getColumnIndexOrThrow("contractLength"));
        }
        cursor.close();

        // Rent flag is 1 when the player already has a mother club, 0 otherwise
        boolean originallyFreeAgent = (Character.motherClubId == 0);
        boolean isRent = !originallyFreeAgent;
        // Example: at absolute week 120 with contractLength 52, the contract spans weeks 120 to
        // 172.
        GameDatabase.insertContract(Character.playerId, weekSalary, contractLength,
            Date.getAbsoluteWeek(), Date.getAbsoluteWeek() + contractLength, isRent ? 1 : 0, this.club.getId());

        Intent intent = new Intent(this.item.context, MainGame.class);
        ContentValues contentValues = new ContentValues();
        contentValues.put("playerID", Character.playerId);

        this.item.recordTransfer(this.club);
        Character.currentClubId = this.club.getId();
        contentValues.put("currentClubId", Integer.valueOf(Character.currentClubId));

        // Only a player with no mother club gets this club as mother club; both paths set
        // Character.currentClub, which the news text below reads.
        if (originallyFreeAgent) {
            Character.motherClubId = this.club.getId();
            Character.currentClub = this.club;
            contentValues.put("motherClubId", Integer.valueOf(Character.currentClub.getId()));
            Character.isTransfer = true;
            Character.isRent = false;
        } else {
            Character.currentClub = this.club;
            Character.isRent = true;
            Character.isTransfer = false;
        }

        this.item.insertStatistics();

        Character.leagueCountry = GameDatabase.getClubCountry(this.club.getReserveBudget()).getCountry_id();
        // The player row always gets currentClubId, and gets motherClubId only on the free-agent
        // path; playerID is written with its own value.
        GameDatabase.database.update("player", contentValues, "playerID=?",
            new String[]{String.valueOf(Character.playerId)});

        Log.d("transfer", "transferActivity|OfferType " + this.item.offer.getOfferType());
        this.item.refreshCompetitions();

        NewsAssist newsAssist = new NewsAssist(0);
        // The #name# and #club# placeholders are replaced with the player name and the currentClub
        // name; the loan wording is chosen when the player already had a mother club.
        if (!originallyFreeAgent) {
            newsAssist.addTransferMarketNews("官宣！#name#租借加盟#club#"
                .replace("#name#", Character.name)
                .replace("#club#", Character.currentClub.getName()));
        } else {
            newsAssist.addTransferMarketNews("官宣！#name#自由转会加盟#club#"
                .replace("#name#", Character.name)
                .replace("#club#", Character.currentClub.getName()));
        }
        // MainGame gets the caller name and the offer id as extras; the update listener is called
        // after startActivity, and only when one is set.
        intent.putExtra("class", "TransferActivity");
        intent.putExtra("transfer", this.item.offer.getId());
        this.item.context.startActivity(intent);
        SubmitOfferClubItem.OnUpdateListener onUpdateListener = this.item.listener;
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate();
            Log.d("transfer", "transferActivity | update");
        }
    }
}
