/*
 * Receives a team picked in TeamPicker, writes its name into the owner's input field and stores
 * its id as the owner's view tag.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import app.ui.widgets.TeamPicker;

import lanvovan.footballerlifelite.Club.ClubBudget;

class TeamNameCallback implements TeamPicker.TeamSelectionListener {
    private final DescriptionEditView owner;

    TeamNameCallback(DescriptionEditView owner) {
        this.owner = owner;
    }

    @Override
    public void onTeamSelected(ClubBudget team, int teamId) {
        owner.setText(team.getName());
        owner.setTag(team.getId());
    }
}
