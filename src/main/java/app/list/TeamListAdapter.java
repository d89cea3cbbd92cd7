/*
 * Lists teams for editing and opens TeamDetailEditActivity for the tapped one. Each row shows the
 * team name with its ImageTextView, a national-team or club label, the country looked up by
 * countryId, and for clubs the league name from GameDatabase. When the context is an Activity, the
 * editor starts for a result with request code 1001 so the host can react on return. A context
 * that implements TeamClickListener is stored as the listener at construction.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.util.List;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Activity.TeamDetailEditActivity;
import lanvovan.footballerlifelite.Activity.TeamListEditorActivity;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamViewHolder> {
    public List<TeamListEditorActivity.TeamItem> teams;
    public Context context;
    public TeamClickListener listener;

    public TeamListAdapter(List<TeamListEditorActivity.TeamItem> teams, Context context) {
        this.teams = teams;
        this.context = context;
        if (context instanceof TeamClickListener) {
            this.listener = (TeamClickListener) context;
        }
    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team_editlist, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
        TeamListEditorActivity.TeamItem item = teams.get(position);

        // 球队名称
        holder.team.getTextView().setText(item.teamName);
        holder.team.setTeamInfo(item.teamId);

        // 类别（ImageTextView 中已显示国旗/队徽，此处仅显示文字说明）
        holder.kind.setText(item.isNational ? "国家队" : "俱乐部");

        // Both branches fill the country the same way; national teams show a fixed detail text,
        // and clubs show the league name or that same text when the lookup returns null.
        if (item.isNational) {
            String countryName = GameDatabase.getCountryName(item.countryId);
            // A null country name is replaced by a fixed placeholder so the row never shows empty.
            holder.club.getTextView().setText(countryName != null ? countryName : "未知");
            holder.club.setTeamInfo(item.countryId);
            holder.detail.setText("无");
        } else {
            String countryName = GameDatabase.getCountryName(item.countryId);
            holder.club.getTextView().setText(countryName != null ? countryName : "未知");
            holder.club.setTeamInfo(item.countryId);
            String leagueName = GameDatabase.getLeagueName(item.leagueId);
            holder.detail.setText(leagueName != null ? leagueName : "无");
        }

        // 点击跳转
        holder.itemView.setOnClickListener(v -> {
            // item is captured at bind time, so the tap opens the team this row was bound to.
            Intent intent = new Intent(context, TeamDetailEditActivity.class);
            intent.putExtra("team_id", item.teamId);
            intent.putExtra("is_national_team", item.isNational);
            // Only an Activity can receive a result; any other context starts the editor without
            // one.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);
            } else {
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Caches the row's four child views so recycled rows need no new lookups.
     */
    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        public ImageTextView team;
        public ImageTextView club;
        public TextView detail;
        public TextView kind;
        public TeamViewHolder(View itemView) {
            super(itemView);
            team = itemView.findViewById(R.id.team);
            club = itemView.findViewById(R.id.club);
            detail = itemView.findViewById(R.id.detail);
            kind = itemView.findViewById(R.id.kind);
        }
    }

    public interface TeamClickListener {
        void onTeamSelected();
    }
}
