/*
 * Edits a player's attribute values and can fill the seven vertical editors from a stored player
 * that matches a position and a target capacity. A click reaches generateAttributes through
 * GenerateClickListener; it checks the target input, needs mainPosition set beforehand through
 * setMainPosition, and searches the database from the target downward by up to ten points. Matches
 * are taken in turn using generatedCount, their stats are divided by 100, and if the player's
 * capacity is below target the first six values are raised at random until the recomputed capacity
 * reaches it. Vision, composure and potential are set up but never filled.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.GameDatabase;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.ui.CustomUI.CourtProficiencyView;
import lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView;
import lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditViewVertical;

public class PlayerAttributesFragment extends Fragment {
    public DescriptionEditView visionEditor;
    public DescriptionEditView composureEditor;
    public DescriptionEditView potentialEditor;
    public DescriptionEditViewVertical attackEditor;
    public DescriptionEditViewVertical defenseEditor;
    public DescriptionEditViewVertical speedEditor;
    public DescriptionEditViewVertical strengthEditor;
    public DescriptionEditViewVertical dribbleEditor;
    public DescriptionEditViewVertical passEditor;
    public DescriptionEditViewVertical saveEditor;
    public Spinner positionSpinner;
    public CourtProficiencyView courtProficiencyView;
    public EditText targetInput;
    public MaterialButton generateButton;

    public PositionListener positionListener;
    /**
     * -1 means no main position; generateAttributes refuses to run until setMainPosition supplies
     * a value of 0 or more.
     */
    public int mainPosition = -1;

    public static PlayerAttributesFragment newInstance() {
        return new PlayerAttributesFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_attribute, container, false);
    }

    /**
     * Every field is bound here and used without a null check, so each of these IDs must exist in
     * the inflated layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.visionEditor = view.findViewById(R.id.vision_editor);
        this.composureEditor = view.findViewById(R.id.composure_editor);
        this.potentialEditor = view.findViewById(R.id.potential_editor);

        this.attackEditor = view.findViewById(R.id.attack_editor);
        this.defenseEditor = view.findViewById(R.id.defense_editor);
        this.speedEditor = view.findViewById(R.id.speed_editor);
        this.strengthEditor = view.findViewById(R.id.strength_editor);
        this.dribbleEditor = view.findViewById(R.id.dribble_editor);
        this.passEditor = view.findViewById(R.id.pass_editor);
        this.saveEditor = view.findViewById(R.id.save_editor);
        this.courtProficiencyView = view.findViewById(R.id.court_proficiency_view);
        this.targetInput = view.findViewById(R.id.target_input);
        this.generateButton = view.findViewById(R.id.generate_button);

        this.visionEditor.setupWithMode("视野:", 0);
        this.composureEditor.setupWithMode("镇定:", 0);
        this.potentialEditor.setupWithMode("潜力:", 0);

        this.attackEditor.configure("进攻:", 0, true);
        this.defenseEditor.configure("防守:", 0, true);
        this.speedEditor.configure("速度:", 0, true);
        this.strengthEditor.configure("力量:", 0, true);
        this.dribbleEditor.configure("盘带:", 0, true);
        this.passEditor.configure("传球:", 0, true);
        this.saveEditor.configure("扑救:", 0, true);

        this.generateButton.setOnClickListener(new GenerateClickListener(this));
    }

    public final void onGenerateClick(View view) {
        generateAttributes();
    }
    
    /**
     * Counts successful generations across clicks so repeated clicks step through the matches:
     * with three matches, counts 0, 1, 2, 3 pick indices 0, 1, 2, 0. The match list is fetched
     * anew each time, so the same count can name a different player if the results change.
     */
    public int generatedCount = 0; // 用于记录已生成的球员索引

    public final void generateAttributes() {
        // Each failed check shows a toast and returns before any editor changes.
        if (targetInput == null || targetInput.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), "请输入目标总能力值", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mainPosition < 0) {
            Toast.makeText(getContext(), "未设置主位置，无法生成属性", Toast.LENGTH_SHORT).show();
            return;
        }

        int targetCapacity;
        try {
            // parseInt throws NumberFormatException for non-digits or values beyond int range;
            // accepted targets run from 10 to 100 inclusive.
            targetCapacity = Integer.parseInt(targetInput.getText().toString());
            if (targetCapacity < 10 || targetCapacity > 100) {
                Toast.makeText(getContext(), "总能力值应在 10-100 之间", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "请输入有效的数字", Toast.LENGTH_SHORT).show();
            return;
        }

        // 查找匹配主位置和目标能力值的球员
        List<Player> players = findPlayersByCapacity(mainPosition, targetCapacity);
        
        if (players.isEmpty()) {
            Toast.makeText(getContext(), "未找到匹配的球员，请调整总能力值", Toast.LENGTH_SHORT).show();
            return;
        }

        // 生成所有属性
        int[] attributes = new int[7]; // 7种属性：攻、防、速、力、盘、传、扑
        int playerIndex = generatedCount % players.size(); // 按顺序从匹配球员中选择
        
        Player selectedPlayer = players.get(playerIndex);
        // The count advances only once a match exists. The stored stats below are divided by 100
        // with integer division, so the remainder is dropped; e.g. 7345 becomes 73.
        generatedCount++;

        // 将Player属性转换为int数组
        attributes[0] = selectedPlayer.getAttack() / 100;
        attributes[1] = selectedPlayer.getDefense() / 100;
        attributes[2] = selectedPlayer.getSpeed() / 100;
        attributes[3] = selectedPlayer.getStrength() / 100;
        attributes[4] = selectedPlayer.getDribble() / 100;
        attributes[5] = selectedPlayer.getPass() / 100;
        attributes[6] = selectedPlayer.getSave() / 100;

        // 计算当前能力值
        double currentCapacity = Capacity.getCapacity(selectedPlayer, mainPosition);

        // 如果当前能力值低于目标，通过随机提升属性来达到目标
        if (currentCapacity < targetCapacity) {
            // This check scores the stored player with its full values, while
            // boostAttributesToCapacity scores the truncated array.
            boostAttributesToCapacity(attributes, targetCapacity);
        }

        // 填充数据到编辑器
        fillEditors(attributes);
        
        // 显示生成结果提示
        Toast.makeText(getContext(), "已加载球员属性（第" + (playerIndex + 1) + "个匹配）", Toast.LENGTH_SHORT).show();
    }

    /**
     * 根据主位置和目标能力值查找匹配的球员
     */
    public final List<Player> findPlayersByCapacity(int position, int capacityValue) {
        // Tries the exact target, then one point lower each step down to target minus 10, and
        // stops at the first non-empty result; e.g. target 75 checks 75 through 65, at most eleven
        // lookups. If all are empty, the last empty list is returned; isEmpty is called on each
        // result, so the lookup must return a list rather than null.
        List<Player> players = new ArrayList<>();
        int minCapacity = capacityValue - 10; // 允许10的公差
        
        // 从高能力值开始查找，如果找不到则降低要求
        for (int tempCapacity = capacityValue; tempCapacity >= minCapacity; tempCapacity--) {
            players = GameDatabase.getPlayersByPositionAndCapacity(position, tempCapacity);
            if (!players.isEmpty()) {
                break;
            }
        }
        
        return players;
    }

    /**
     * 通过随机提升属性来达到目标能力值
     */
    public final void boostAttributesToCapacity(int[] attributes, int targetCapacity) {
        // Changes the caller's array in place. A scratch Player holds the values multiplied back
        // by 100 so Capacity can score them for mainPosition.
        Random random = new Random();
        
        // 创建一个临时Player对象用于计算能力值
        Player tempPlayer = new Player();
        tempPlayer.setAttack(attributes[0] * 100);
        tempPlayer.setDefense(attributes[1] * 100);
        tempPlayer.setSpeed(attributes[2] * 100);
        tempPlayer.setStrength(attributes[3] * 100);
        tempPlayer.setDribble(attributes[4] * 100);
        tempPlayer.setPass(attributes[5] * 100);
        tempPlayer.setSave(attributes[6] * 100);
        tempPlayer.setMainPosition(mainPosition);

        double currentCapacity = Capacity.getCapacity(tempPlayer, mainPosition);
        
        // Stops when the capacity reaches the target or when attack through pass all sit at 100;
        // save, index 6, is never raised. Each step adds 1 to 3 to one random attribute, capped at
        // 100, so a pick that is already capped changes nothing; e.g. 98 plus 3 becomes 100.
        while (currentCapacity < targetCapacity) {
            // 可提升的属性均已达上限时停止
            boolean canBoost = false;
            for (int i = 0; i < 6; i++) {
                if (attributes[i] < 100) {
                    canBoost = true;
                    break;
                }
            }
            if (!canBoost) {
                break;
            }
            // 随机选择一个属性进行提升
            int attributeIndex = random.nextInt(6); // 0-5 (不包括扑救)
            int increase = random.nextInt(3) + 1; // 每次提升1-3点
            
            attributes[attributeIndex] = Math.min(100, attributes[attributeIndex] + increase);
            
            // 更新临时球员对象
            switch (attributeIndex) {
                // Only the changed attribute is copied back before rescoring.
                case 0: tempPlayer.setAttack(attributes[0] * 100); break;
                case 1: tempPlayer.setDefense(attributes[1] * 100); break;
                case 2: tempPlayer.setSpeed(attributes[2] * 100); break;
                case 3: tempPlayer.setStrength(attributes[3] * 100); break;
                case 4: tempPlayer.setDribble(attributes[4] * 100); break;
                case 5: tempPlayer.setPass(attributes[5] * 100); break;
            }
            
            currentCapacity = Capacity.getCapacity(tempPlayer, mainPosition);
        }
    }

    /**
     * Writes indices 0 to 6 into the attack, defense, speed, strength, dribble, pass and save
     * editors in that order, so the array needs at least seven entries.
     */
    public final void fillEditors(int[] attributes) {
        attackEditor.setText(String.valueOf(attributes[0]));
        defenseEditor.setText(String.valueOf(attributes[1]));
        speedEditor.setText(String.valueOf(attributes[2]));
        strengthEditor.setText(String.valueOf(attributes[3]));
        dribbleEditor.setText(String.valueOf(attributes[4]));
        passEditor.setText(String.valueOf(attributes[5]));
        saveEditor.setText(String.valueOf(attributes[6]));
    }

    public void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }

    // 设置主位置
    public void setMainPosition(int position) {
        this.mainPosition = position;
    }

    public DescriptionEditView getComposureEditor() {
        return composureEditor;
    }

    public DescriptionEditView getPotentialEditor() {
        return potentialEditor;
    }

    public DescriptionEditView getVisionEditor() {
        return visionEditor;
    }

    public DescriptionEditViewVertical getAttackEditor() {
        return attackEditor;
    }

    public DescriptionEditViewVertical getDefenseEditor() {
        return defenseEditor;
    }

    public DescriptionEditViewVertical getSpeedEditor() {
        return speedEditor;
    }

    public DescriptionEditViewVertical getDribbleEditor() {
        return dribbleEditor;
    }

    public DescriptionEditViewVertical getPassEditor() {
        return passEditor;
    }

    public DescriptionEditViewVertical getSaveEditor() {
        return saveEditor;
    }

    public DescriptionEditViewVertical getStrengthEditor() {
        return strengthEditor;
    }

    public CourtProficiencyView getCourtProficiencyView() {
        return courtProficiencyView;
    }

    public interface PositionListener {
        void onPositionChanged(int position);
    }
}
