/*
 * Shows players in a RecyclerView and opens an editor for the tapped one. onBindViewHolder writes
 * the name, nation and club through ImageTextView, the main position name, and a rating from
 * computePositionOverall. A tap goes to the listener set through setListener when there is one;
 * otherwise it starts PlayerDetailEditActivity with the player's id, modified flag and
 * databaseName. The players list is shared with the caller and grown in place by addPlayers.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.util.List;

import lanvovan.footballerlifelite.Assist.ConstantUtil;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Activity.PlayerDetailEditActivity;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder> {
    /**
     * Held by reference as passed in; addPlayers appends to this same list.
     */
    public List<Player> players;
    public Context context;
    public PlayerClickListener listener;
    public String databaseName;

    public PlayerListAdapter(List<Player> players, Context context, String databaseName) {
        this.players = players;
        this.context = context;
        this.databaseName = databaseName;
    }

    public void addPlayers(List<Player> newPlayers) {
        int startPos = players.size();
        players.addAll(newPlayers);
        // startPos is read before addAll so it points at the first new row: with 20 existing and 5
        // new players, positions 20 to 24 are announced and existing rows are not rebound.
        notifyItemRangeInserted(startPos, newPlayers.size());
    }

    @NonNull
    @Override
    public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_editlist, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {
        Player player = players.get(position);
        holder.name.setText(player.getName());

        // 通过 ImageTextView 设置显示
        holder.nation.setTeamInfo(player.getNation());
        // The image is made visible on every bind because holders are reused across rows.
        holder.nation.getImageView().setVisibility(View.VISIBLE);

        holder.club.setTeamInfo(player.getCurrentClubId());
        holder.club.getImageView().setVisibility(View.VISIBLE);

        holder.position.setText(getPositionName(player.getMainPosition()));
        int rating = computePositionOverall(player);
        holder.rating.setText(String.valueOf(rating));

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            Player currentPlayer = players.get(position);
            Log.d("PlayerEditListAdapter", "========== RecyclerView 项被点击 ==========");
            Log.d("PlayerEditListAdapter", "位置=" + position + ", 球员=" + currentPlayer.getName() + ", ID=" + currentPlayer.getPlayerId());
            Log.d("PlayerEditListAdapter", "listener=" + (listener != null ? "已设置" : "null"));

            // A listener, when set, takes over entirely and no activity is started.
            if (listener != null) {
                Log.d("PlayerEditListAdapter", "触发 listener.onPlayerClick");
                listener.onPlayerClick(currentPlayer);
            } else {
                Intent intent = new Intent(context, PlayerDetailEditActivity.class);
                // The editor receives the id, the modified flag and the database name under these
                // extra keys.
                intent.putExtra("player_id", currentPlayer.getPlayerId());
                intent.putExtra("is_modified", currentPlayer.isModified());
                intent.putExtra("database_name", databaseName);
                context.startActivity(intent);
            }
        });
    }


    public final String getPositionName(int mainPositionIndex) {
        return Position.BasicPositions.fromIndex(mainPositionIndex).getName();
    }

    /**
     * Maps a proficiency level to a rating multiplier: levels 0, 1 and 2 give 0.7, 0.8 and 0.9,
     * and any other level, including negatives, gives 1.0.
     */
    public final double getPositionCoefficient(int levelIndex) {
        switch (levelIndex) {
            case 0: return 0.7;
            case 1: return 0.8;
            case 2: return 0.9;
            default: return 1.0;
        }
    }

    /**
     * The rating falls back in stages: an unknown position returns the raw capacity, a missing or
     * wrong-length proficiency array returns 70% of capacity, and missing weights return capacity
     * times the level multiplier.
     */
    public final int computePositionOverall(Player player) {
        int mainPosIndex = player.getMainPosition();
        Position.BasicPositions pos = Position.BasicPositions.fromIndex(mainPosIndex);
        if (pos == null) {
            return (int) player.getCapacity();
        }

        int[] proficiency = player.getPositionProficiency();
        // The proficiency array must hold 12 entries, indexed by position.
        if (proficiency == null || proficiency.length != 12) {
            return (int) (player.getCapacity() * 0.7);
        }

        // Proficiency is stored in hundreds per level, so 250 gives level 2 and a multiplier of
        // 0.9.
        int levelIndex = proficiency[player.getMainPosition()] / 100; // 获取对应位置的熟练度等级

        int idx = player.getMainPosition();
        int[] weights = ConstantUtil.ATTRIBUTES_RATIO.get(idx);
        if (weights == null) {
            Log.e("PlayerEditListAdapter", "未找到位置 " + idx + " 的权重，使用默认值");
            double defaultOverall = player.getCapacity();
            double defaultCoeff = getPositionCoefficient(levelIndex);
            return (int) (defaultOverall * defaultCoeff);
        }

        // Attributes are also divided by 100 with integer division, so 7599 becomes 75.
        int att   = player.getAttack() / 100;
        int def   = player.getDefense() / 100;
        int spd   = player.getSpeed() / 100;
        int str   = player.getStrength() / 100;
        int drib  = player.getDribble() / 100;
        int pass  = player.getPass() / 100;
        int sav   = player.getSave() / 100;

        double base;
        int totalWeight = 0;
        // Only the first six weights are used, in the order attack, defense, speed, strength,
        // dribble, pass.
        for (int i = 0; i <= 5; i++) totalWeight += weights[i];

        // 位置 0 为守门员，只看扑救
        if (player.getMainPosition() == 0) {
            base = sav;
        } else {
            // Weighted mean: with weights 2,1,1,1,1,1, attack 80 and the other five at 60, base is
            // (160 + 300) / 7, about 65.7.
            base = (att * weights[0] + def * weights[1] + spd * weights[2]
                    + str * weights[3] + drib * weights[4] + pass * weights[5]) / (double) totalWeight;
        }
        double coeff = getPositionCoefficient(levelIndex);

        // The cast truncates: a base of 65.7 at level 2 gives 59.1 and a rating of 59.
        int overall = (int) (base * coeff);

        return overall;
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Looks up the row's five child views once per holder.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageTextView club, nation;
        public TextView position, rating;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.player_name);
            nation = itemView.findViewById(R.id.nation);
            club = itemView.findViewById(R.id.club);
            position = itemView.findViewById(R.id.position);
            rating = itemView.findViewById(R.id.rating);
        }
    }

    /**
     * Lets a host replace the default editor launch with its own handling of the tapped player.
     */
    public interface PlayerClickListener {
        void onPlayerClick(Player player);
    }

    public void setListener(PlayerClickListener listener) {
        this.listener = listener;
    }
}
