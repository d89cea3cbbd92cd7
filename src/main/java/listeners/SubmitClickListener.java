package listeners;

import android.view.View;

import lanvovan.footballerlifelite.Activity.StatusActivity;

/** Click listener of the contract tab's request button: hands the click to ClubContractFragment.onRequestClick. */
public final class SubmitClickListener implements View.OnClickListener {
    public final StatusActivity.ClubContractFragment fragment;

    public SubmitClickListener(StatusActivity.ClubContractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StatusActivity.ClubContractFragment.onRequestClick(fragment, view);
    }
}
