/*
 * Shows a match formation screen: it binds the views, loads a home and an away club, picks up to
 * eleven starters for each, and asks a PlayerPositioner for placements, which go to the formation
 * view with the ball position and tactical state. The possession switch and the two seek bars
 * write straight into static MatchSettings fields, so their values outlive this activity, and each
 * change redraws a sector overlay from them. Club lookup falls back from intent extras to the
 * character's current club, then to any valid club. The regenerate button reruns the whole
 * load-and-place path with a fresh tactical state.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;

import app.data.GameDatabase;
import app.squad.MatchSettings;
import lanvovan.footballerlifelite.Assist.Conversion;
import app.squad.PlayerPositioner;
import app.squad.TacticSettings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.ui.MatchFormationView;

public class MatchFormationActivity extends Activity {

    // == 成员 ==
    public MatchFormationView formationView;
    public MaterialButton regenerateButton;
    public MaterialButton backButton;
    public TextView sectorStatusText;
    public TextView formationParamsText;
    public View contentView;

    // 控球开关与滑条
    public SwitchCompat homePossessionSwitch;
    public SeekBar widthSeekBar;
    public SeekBar pressureSeekBar;
    public TextView widthValueText;
    public TextView pressureValueText;

    /**
     * Created once in onCreate and reused by every regeneration, while matchState is replaced on
     * each regeneration and then read by showMatchStatus.
     */
    public PlayerPositioner matchEngine;
    public PlayerPositioner.TacticalState matchState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_formation);
        // Views must be bound before regenerateFormation, which writes to formationView and both
        // status texts.
        bindViews();

        matchEngine = new PlayerPositioner();
        regenerateFormation();
        updateSectorView();
        bindButtonListeners();
    }

    /**
     * 更新扇形显示（根据当前控件值）
     */
    public final void updateSectorView() {
        if (MatchSettings.homePossession) {
            // Example: width 10 and pressure 4 give a 90 degree sector with radius 200.
            float sectorAngle = 60 + MatchSettings.widthValue * 3;
            float sectorRadius = MatchSettings.pressureValue * 10 * 5;
            formationView.showSectorOverlay(
                    formationView.getSectorCenterX(),
                    formationView.getSectorCenterY(),
                    sectorRadius,
                    sectorAngle,
                    270
            );
        }
    }

    public final void bindViews() {
        formationView = findViewById(R.id.formationView);
        regenerateButton = findViewById(R.id.regenerateButton);
        backButton = findViewById(R.id.backButton);
        sectorStatusText = findViewById(R.id.sectorStatusText);
        formationParamsText = findViewById(R.id.formationParamsText);
        contentView = findViewById(R.id.contentView);

        // 绑定控球开关与滑条
        homePossessionSwitch = findViewById(R.id.home_possession);
        widthSeekBar = findViewById(R.id.widthSeekBar);
        pressureSeekBar = findViewById(R.id.pressureSeekBar);
        widthValueText = findViewById(R.id.widthValueText);
        pressureValueText = findViewById(R.id.pressureValueText);

        // 初始化数值
        homePossessionSwitch.setChecked(MatchSettings.homePossession);
        widthSeekBar.setProgress(MatchSettings.widthValue);
        pressureSeekBar.setProgress(MatchSettings.pressureValue);
        widthValueText.setText(String.valueOf(MatchSettings.widthValue));
        pressureValueText.setText(String.valueOf(MatchSettings.pressureValue));

        // 开关监听
        homePossessionSwitch.setOnCheckedChangeListener(this::onPossessionChanged);

        // SeekBar监听
        widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MatchSettings.widthValue = progress;
                widthValueText.setText(String.valueOf(progress));
                updateSectorView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        pressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MatchSettings.pressureValue = progress;
                pressureValueText.setText(String.valueOf(progress));
                updateSectorView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public final ClubBudget findHomeClub() {
        Intent intent = getIntent();
        // A missing extra reads as 0, which findClubById rejects. The chain then tries the
        // character's club, then the first valid club of all clubs; excluding id 0 removes no
        // valid club.
        int homeClubId = intent.getIntExtra("home_club_id", 0);
        ClubBudget homeClub = findClubById(homeClubId);
        if (homeClub != null) return homeClub;
        ClubBudget myClub = findClubById(Character.currentClubId);
        if (myClub != null) return myClub;
        return findAnyClub(0);
    }

    public final ClubBudget findAwayClub(ClubBudget homeClub) {
        Intent intent = getIntent();
        // A null home club counts as id 0, so no valid club is excluded.
        int homeClubId = homeClub != null ? homeClub.getId() : 0;
        int awayClubId = intent.getIntExtra("away_club_id", 0);
        ClubBudget awayClub = findClubById(awayClubId);
        // The away extra is accepted only when it names a club other than the home club.
        if (awayClub != null && awayClub.getId() != homeClubId)
            return awayClub;
        // A positive getReserveBudget value of the home club is used as the key for
        // getClubsByLeague, and the first valid club in that map other than the home club is
        // taken.
        if (homeClub != null && homeClub.getReserveBudget() > 0) {
            java.util.Map<Integer, ClubBudget> leagueClubs =
                    GameDatabase.getClubsByLeague(homeClub.getReserveBudget());
            for (ClubBudget club : leagueClubs.values()) {
                if (isValidClub(club) && club.getId() != homeClubId) return club;
            }
        }
        // Last resort; this returns null if no other valid club exists, and regenerateFormation
        // reports that case with a toast.
        return findAnyClub(homeClubId);
    }

    public final ClubBudget findClubById(int clubId) {
        // Non-positive ids return null without a database lookup.
        if (clubId <= 0) return null;
        ClubBudget club = GameDatabase.getClubById(clubId);
        return isValidClub(club) ? club : null;
    }

    public final boolean isValidClub(ClubBudget club) {
        return club != null && club.getId() > 0;
    }

    public final ClubBudget findAnyClub(int excludeId) {
        // TreeMap iteration runs in ascending key order, so the lowest-keyed valid club that is
        // not excluded wins.
        TreeMap<Integer, ClubBudget> allClubs = GameDatabase.getAllClubs();
        for (ClubBudget club : allClubs.values()) {
            if (isValidClub(club) && club.getId() != excludeId)
                return club;
        }
        return null;
    }

    public final void bindButtonListeners() {
        regenerateButton.setOnClickListener(this::onRegenerateClicked);
        backButton.setOnClickListener(this::onBackClicked);
    }

    public final void regenerateFormation() {
        android.util.Log.d("MatchFormation", "=== 开始生成站位 ===");
        // The database is built lazily here, before any club or player lookup below needs it.
        if (GameDatabase.getInstance() == null) {
            android.util.Log.d("MatchFormation", "正在初始化数据库...");
            GameDatabase db = new GameDatabase(0);
            db.init(this);
            GameDatabase.markInitialized();
            android.util.Log.d("MatchFormation", "数据库初始化完成");
        }

        matchState = PlayerPositioner.createTacticalState();
        android.util.Log.d("DEBUG", "isHomePossession=" + matchState.bottomToTop +
                ", attackDirection=" + matchState.direction);

        android.util.Log.d("MatchFormation", "正在加载球队数据...");
        ClubBudget homeClub = findHomeClub();
        ClubBudget awayClub = findAwayClub(homeClub);
        // On failure the method returns early, leaving the previously drawn formation and status
        // text unchanged.
        if (homeClub == null || awayClub == null) {
            Toast.makeText(this, "球队数据加载失败", Toast.LENGTH_SHORT).show();
            android.util.Log.e("MatchFormation", "球队数据加载失败！");
            return;
        }

        android.util.Log.d("MatchFormation", "正在获取主力阵容...");
        List<Player> homeLineup = selectStartingLineup(homeClub);
        List<Player> awayLineup = selectStartingLineup(awayClub);
        // Only an empty lineup aborts; a lineup with fewer than eleven players is still placed.
        if (homeLineup.isEmpty() || awayLineup.isEmpty()) {
            Toast.makeText(this, "球员数据加载失败", Toast.LENGTH_SHORT).show();
            android.util.Log.e("MatchFormation", "球员数据加载失败！home=" + homeLineup.size() +
                    ", away=" + awayLineup.size());
            return;
        }

        android.util.Log.d("MatchFormation", "生成站位... home=" + homeLineup.size() +
                ", away=" + awayLineup.size());
        List<PlayerPositioner.PlacedPlayer> placements =
                matchEngine.buildFormationPlacements(matchState, homeLineup, awayLineup);
        formationView.setFormation(placements, matchState.ballX, matchState.ballY, matchState);
        showMatchStatus();
        android.util.Log.d("MatchFormation", "站位生成完成！");
        String homeClubName = homeClub.getName();
        String awayClubName = awayClub.getName();
        Toast.makeText(this, "已重新生成站位（" + homeClubName + " vs " + awayClubName + "）", Toast.LENGTH_SHORT).show();
    }

    /**
     * With no formation name it takes up to eleven available players by descending capacity.
     * Otherwise it walks eleven formation slots in order, and each slot greedily takes the best
     * remaining candidate, so earlier slots choose first. Available means status 0 and no -1 key
     * among the position scores. A slot with no candidate is skipped, so the result can hold fewer
     * than eleven players.
     */
    public final List<Player> selectStartingLineup(ClubBudget clubBudget) {
        List<Player> starters = new ArrayList<>();
        TreeMap<Integer, Player> allPlayers = GameDatabase.getPlayersByClub(clubBudget.getId());

        if (allPlayers.isEmpty()) return starters;
        String formationName = clubBudget.getFormation();
        if (formationName == null) {
            List<Player> allAvailable = new ArrayList<>();
            for (Player p : allPlayers.values()) {
                if (GameDatabase.getPlayerStatus(p.getPlayerId()) == 0
                        && !GameDatabase.getPlayerPositionScores(p.getPlayerId()).containsKey(-1)) {
                    allAvailable.add(p);
                }
            }
            // 按能力值从高到低排序
            allAvailable.sort((first, second) -> Double.compare(second.getCapacity(), first.getCapacity()));
            for (int i = 0; i < Math.min(11, allAvailable.size()); i++) {
                starters.add(allAvailable.get(i));
            }
            return starters;
        }

        // The loop below reads indices 0 to 10, so the parsed formation needs at least eleven
        // entries.
        int[] formationArray = GameDatabase.parseFormation(formationName);
        TreeMap<Integer, Player> availablePlayers = new TreeMap<>();
        for (Player p : allPlayers.values()) {
            TreeMap<Integer, Integer> posScores = GameDatabase.getPlayerPositionScores(p.getPlayerId());
            if (GameDatabase.getPlayerStatus(p.getPlayerId()) == 0 && !posScores.containsKey(-1)) {
                availablePlayers.put(p.getPlayerId(), p);
            }
        }

        for (int i = 0; i < 11; i++) {
            Player best = pickPlayerForSlot(formationArray[i], availablePlayers);
            if (best != null) {
                starters.add(best);
                // Removing the pick keeps one player from filling two slots.
                availablePlayers.remove(best.getPlayerId());
            }
        }
        return starters;
    }

    /**
     * Candidates go into a TreeMap with reversed key order, so firstKey is the highest priority. A
     * repeated key replaces the earlier player. The added rankedCandidates.size() makes a later
     * player with an equal score rank higher. The character gets a flat 20,000,000 instead.
     * Out-field keys scale score by 10,000,000, so that bonus equals two points of scaled
     * capacity: 67.5 becomes 675,000,000.
     */
    public final Player pickPlayerForSlot(int formationPosition, TreeMap<Integer, Player> pool) {
        int basicPos = Conversion.realPositionToBasicPosition(formationPosition);
        TreeMap<Integer, Player> rankedCandidates = new TreeMap<>(Comparator.reverseOrder());

        // Basic position 0 takes the goalkeeper branch, which considers only players whose main
        // position is GK and ranks them by save. Save 80 gives 8000, far below the character's
        // 20,000,000 bonus.
        if (basicPos == 0) {
            for (Player p : pool.values()) {
                if (p.getMainPosition() != Position.BasicPositions.GK.getIndex()) continue;
                double savePriority = p.getSave() / 100.0;
                int playerPriority = (int) (savePriority * 10000)
                        + (p.getPlayerId() == Character.playerId ? 20000000 : rankedCandidates.size());
                rankedCandidates.put(playerPriority, p);
            }
        } else {
            for (Player p : pool.values()) {
                int fitness = positionFitness(p, basicPos);
                // Tiers 2 and 3 are tried first; the loops below fall back to tier 1 and then tier
                // 0 only when the earlier tiers found nobody.
                if (fitness < 2) continue;
                double score = scaledCapacity(p, fitness);
                int playerPriority = (int) (score * 10000000)
                        + (p.getPlayerId() == Character.playerId ? 20000000 : rankedCandidates.size());
                rankedCandidates.put(playerPriority, p);
            }
            if (rankedCandidates.isEmpty()) {
                for (Player p : pool.values()) {
                    int fitness = positionFitness(p, basicPos);
                    if (fitness != 1) continue;
                    double score = scaledCapacity(p, fitness);
                    rankedCandidates.put((int) (score * 10000000) + (p.getPlayerId() == Character.playerId ? 20000000 : rankedCandidates.size()), p);
                }
            }
            if (rankedCandidates.isEmpty()) {
                for (Player p : pool.values()) {
                    int fitness = positionFitness(p, basicPos);
                    if (fitness != 0) continue;
                    double score = scaledCapacity(p, fitness);
                    rankedCandidates.put((int) (score * 10000000) + (p.getPlayerId() == Character.playerId ? 20000000 : rankedCandidates.size()), p);
                }
            }
        }

        return rankedCandidates.isEmpty() ? null : rankedCandidates.get(rankedCandidates.firstKey());
    }

    /**
     * Only the character can have tiers 1 or 2: proficiency 250 gives 2 by integer division. Any
     * other player is 3 when the main position matches the slot, and 0 otherwise.
     */
    public final int positionFitness(Player p, int basicPos) {
        if (p.getPlayerId() == Character.playerId) {
            return Character.positionProficiency[basicPos] / 100;
        }
        return p.getMainPosition() == basicPos ? 3 : 0;
    }

    /**
     * Fitness 0, 1 and 2 scale capacity by 0.7, 0.8 and 0.9, while 3 or any other value keeps it
     * unchanged; capacity 80 at fitness 2 gives 72.
     */
    public final double scaledCapacity(Player p, int fitness) {
        double score = p.getCapacity();
        switch (fitness) {
            case 0:
                score *= 0.7;
                break;
            case 1:
                score *= 0.8;
                break;
            case 2:
                score *= 0.9;
                break;
        }
        return score;
    }

    public final void showMatchStatus() {
        StringBuilder builder = new StringBuilder("比赛状态：")
                .append(matchState.bottomToTop ? "上方球队控球" : "下方球队控球")
                .append(" | 进攻方向：")
                .append(matchState.direction == 1 ? "下→上" : "上→下");

        // Any width zone other than left or right shows as centre, and any depth zone other than
        // offensive or defensive shows as midfield.
        String widthText = matchState.widthZone.equals("left") ? "左" :
                matchState.widthZone.equals("right") ? "右" : "中";

        String depthText = matchState.depthZone.equals("offensive") ? "进攻区" :
                matchState.depthZone.equals("defensive") ? "防守区" : "中场";

        builder.append(String.format(" | 区域：%s路-%s", widthText, depthText))
                .append(String.format(" | 球位置：(%.0f, %.0f)", matchState.ballX, matchState.ballY));

        sectorStatusText.setText(builder.toString());

        String homeTacticStr = describeTeam("主队", matchState.homeLines);
        String awayTacticStr = describeTeam("客队", matchState.awayLines);
        formationParamsText.setText("阵型参数：\n" + homeTacticStr + "\n" + awayTacticStr);
    }

    public final String describeTeam(String teamName, TacticSettings tactics) {
        return teamName + "控球：" + formatTacticValues(tactics.withBall) + "\n" +
                teamName + "无球：" + formatTacticValues(tactics.withoutBall);
    }


    /**
     * Fractions are shown as whole percentages, so 0.45 prints as 45%.
     */
    public final String formatTacticValues(TacticSettings.LineArea line) {
        return String.format("宽度%.0f%% 锋压%.0f%% 防线%.0f%% 密集%.0f%% 逼抢%.0f%% 路向%.0f%%",
                line.width * 100, line.pressure * 100,
                line.defenseLine * 100, line.density * 100,
                line.press * 100, line.direction * 100);
    }

    public final void onPossessionChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        MatchSettings.homePossession = isChecked;
        // Unchecking hides the overlay, while checking redraws it from the current slider values.
        if (!isChecked) formationView.hideSectorOverlay();
        else updateSectorView();
    }

    public final void onRegenerateClicked(View v) {
        regenerateFormation();
    }

    public final void onBackClicked(View v) {
        finish();
    }
}
