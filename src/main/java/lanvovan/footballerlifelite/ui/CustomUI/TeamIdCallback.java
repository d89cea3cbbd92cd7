/*
 * Receives a team picked in TeamPicker and shows it in the given ImageTextView by passing the
 * selected ClubBudget's own id to setTeamInfo.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import app.ui.widgets.TeamPicker;

import lanvovan.footballerlifelite.Club.ClubBudget;

class TeamIdCallback implements TeamPicker.TeamSelectionListener {
    private final ImageTextView view;

    TeamIdCallback(ImageTextView view) {
        this.view = view;
    }

    @Override
    public void onTeamSelected(ClubBudget team, int teamId) {
        view.setTeamInfo(team.getId());
    }
}
