/*
 * Accepts an offer on click, taking salary and length from Character.contract rather than from a
 * contract row. Offer type 1 is handled as a loan. Any other type is a permanent move that also
 * sets the mother club and currentClub. The player table is written after the contract insert, and
 * one news template reports the signing with the weekly salary in euros.
 */
package app.match.view;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.data.GameDatabase;
import app.squad.NewsAssist;
import app.squad.TransferAssist;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;

public class TransferOfferListener implements View.OnClickListener {
    public final SubmitOfferClubItem item;
    public final ClubBudget club;

    public TransferOfferListener(SubmitOfferClubItem item, ClubBudget clubBudget) {
        this.item = item;
        this.club = clubBudget;
    }

    @Override
    public void onClick(View view) {
        ContentValues values = new ContentValues();
        values.put("result", 1);
        // The offer's result column is set before any player state changes, through a separate
        // database call.
        GameDatabase.getWritableDatabase().update("transfer", values, "id=?", new String[]{String.valueOf(this.item.offer.getId())});

        TransferAssist.settleTransferBudget(this.item.offer);

        Intent intent = new Intent(this.item.context, MainGame.class);
        ContentValues values2 = new ContentValues();
        values2.put("playerID", Character.playerId);

        this.item.recordTransfer(this.club);
        Character.currentClubId = this.club.getId();
        values2.put("currentClubId", Integer.valueOf(Character.currentClubId));

        // Example: type 2 sets motherClubId to this club's id and isTransfer to true; type 1 only
        // sets isRent, leaving motherClubId, currentClub and isTransfer as they were.
        if (this.item.offer.getOfferType() != 1) {
            Character.motherClubId = this.club.getId();
            Character.currentClub = this.club;
            values2.put("motherClubId", Integer.valueOf(Character.currentClub.getId()));
            Character.isTransfer = true;
        } else {
            Character.isRent = true;
        }

        this.item.insertStatistics();

        Character.leagueCountry = GameDatabase.getClubCountry(this.club.getReserveBudget()).getCountry_id();

        // Contract is inserted with rent flag 1 for loans and 0 otherwise
        GameDatabase.insertContract(Character.playerId,
            Character.contract.getWeekSalary(),
            Character.contract.getContractLength(),
            Date.getAbsoluteWeek(),
            Date.getAbsoluteWeek() + Character.contract.getContractLength(),
            this.item.offer.getOfferType() == 1 ? 1 : 0, this.club.getId());

        GameDatabase.database.update("player", values2, "playerID=?", new String[]{String.valueOf(Character.playerId)});

        Log.d("transfer", "transferActivity|OfferType " + this.item.offer.getOfferType());
        this.item.refreshCompetitions();

        NewsAssist newsAssist = new NewsAssist(0);
        // The placeholders are replaced first, then the salary and the club name are appended.
        // Both club names come from the club that made the offer, for loans and permanent moves
        // alike.
        newsAssist.addTransferMarketNews("官宣！#name#加盟#club#，据传#name#周薪达到"
            .replace("#name#", Character.name)
            .replace("#club#", this.club.getName())
            + Character.contract.getWeekSalary() + "€，"
            + this.club.getName() + "的球迷很开心球队又签下强援");

        intent.putExtra("class", "TransferActivity");
        intent.putExtra("transfer", this.item.offer.getId());
        this.item.context.startActivity(intent);

        // The listener is optional; when set, it is notified after the activity has started.
        SubmitOfferClubItem.OnUpdateListener listener = this.item.listener;
        if (listener != null) {
            listener.onUpdate();
            Log.d("transfer", "transferActivity | update");
        }
    }
}
