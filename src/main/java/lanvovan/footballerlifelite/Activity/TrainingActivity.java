/*
 * Lets the player spread a fixed pool of training points across eight attributes with seek bars,
 * and opens the extra-training screens. It edits Character.trainingPoint in place: trainingPoints
 * is the same array, not a copy, so every accepted drag changes the shared game state at once.
 * Each bar change goes through seekBarListener, which checks the budget against maxPoints and then
 * calls refreshUi to recompute the remaining points and redraw every bar and label. Back
 * navigation returns to MainGame.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;

import java.util.ArrayList;

public class TrainingActivity extends Activity{
    //训练点的上限
    public int maxPoints = Character.maxTrainingPoint;
    public ArrayList<SeekBar> seekBars;
    public ArrayList<TextView> valueTexts;
    /**
     * Points per slot, indexed by the ATTRIBUTE_IDS values 1 to 8, so the array must hold at least
     * nine entries; slot 0 has no bar but still counts against the budget.
     */
    public int[] trainingPoints;
    public TextView remainPointText;
    public TextView spentPointText;
    public TextView statValue1;
    public TextView statValue2;
    public TextView statValue3;
    public TextView statValue4;
    public TextView statValue5;
    public TextView statValue6;
    public TextView statValue7;
    public TextView statValue8;
    public TextView extraPointsText;
    //剩余的训练点
    public int remainPoint;
    //能力值映射
    public static final int[] ATTRIBUTE_IDS = {
        1, 2, 3, 4, 5, 6, 7, 8
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incfragment_content_training);
        //返回按钮
        Button backButton = findViewById(R.id.cancelButton);
        backButton.setOnClickListener(backClickListener);
        //视野按钮点击事件
        MaterialButton fl_visionButton = findViewById(R.id.fl_vision);
        fl_visionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVisionClick(view);
            }
        });
        //镇定按钮点击事件
        MaterialButton fl_settleButton = findViewById(R.id.fl_settle);
        fl_settleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettleClick(view);
            }
        });
        remainPointText = findViewById(R.id.remainPointText);
        spentPointText = findViewById(R.id.spentPointText);

        //初始化各种显示组件
        SeekBar spSeekBar = findViewById(R.id.spSeekBar);
        SeekBar passingSeekBar = findViewById(R.id.passingSeekBar);
        SeekBar shootingSeekBar = findViewById(R.id.shootingSeekBar);
        SeekBar defenseSeekBar = findViewById(R.id.defenseSeekBar);
        SeekBar staminaSeekBar = findViewById(R.id.staminaSeekBar);
        SeekBar physicalSeekBar = findViewById(R.id.physicalSeekBar);
        SeekBar techniqueSeekBar = findViewById(R.id.techniqueSeekBar);
        SeekBar accurateSeekBar = findViewById(R.id.accurateSeekBar);
        statValue1 = findViewById(R.id.statValueText1);
        statValue2 = findViewById(R.id.statValueText2);
        statValue3 = findViewById(R.id.statValueText3);
        statValue4 = findViewById(R.id.statValueText4);
        statValue5 = findViewById(R.id.statValueText5);
        statValue6 = findViewById(R.id.statValueText6);
        statValue7 = findViewById(R.id.statValueText7);
        statValue8 = findViewById(R.id.statValueText8);
        //收集所有进度条
        seekBars = new ArrayList<SeekBar>(){
            {
                // The order here fixes each bar's position, and position i maps to slot
                // ATTRIBUTE_IDS[i], so spSeekBar edits slot 1 and accurateSeekBar edits slot 8.
                add(spSeekBar);
                add(passingSeekBar);
                add(shootingSeekBar);
                add(defenseSeekBar);
                add(staminaSeekBar);
                add(physicalSeekBar);
                add(techniqueSeekBar);
                add(accurateSeekBar);
            }
        };
        //收集所有数值显示
        valueTexts = new ArrayList<TextView>(){
            {
                // Must stay in the same order as seekBars, because refreshUi writes slot
                // ATTRIBUTE_IDS[i] into both the i-th bar and the i-th label.
                add(statValue1);
                add(statValue2);
                add(statValue3);
                add(statValue4);
                add(statValue5);
                add(statValue6);
                add(statValue7);
                add(statValue8);
            }
        };
        // Must be set before the listeners are attached and refreshUi runs, since both read it.
        trainingPoints = Character.trainingPoint;
        for(int i=0;i<seekBars.size();i++){
            seekBars.get(i).setOnSeekBarChangeListener(seekBarListener);
            seekBars.get(i).setOnTouchListener(touchListener);
        }
        // Draws the saved points into the bars and labels; the setProgress calls re-enter
        // seekBarListener, but with the stored values, which pass its check unchanged.
        refreshUi();
    }
    //seekBar的滑动事件
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 确定哪个SeekBar被拖动
            int index = -1;
            // Bars are matched by view id, so each needs a distinct id; the loop keeps the last
            // match, and an unknown bar leaves index at -1 and is ignored.
            for (int i = 0; i < seekBars.size(); i++) {
                if (seekBar.getId() == seekBars.get(i).getId()) {
                    index = i;
                }
            }
            
            // 获取属性索引
            if (index >= 0 && index < ATTRIBUTE_IDS.length) {
                int attributeIndex = ATTRIBUTE_IDS[index];
                
                // 检查总点数是否超过限制
                int[] tempPoints = trainingPoints.clone();
                tempPoints[attributeIndex] = progress;
                int totalPoints = 0;
                for (int point : tempPoints) {
                    totalPoints += point;
                }
                
                // Lowering a value is always allowed; raising it is allowed only if the new total
                // fits. Example: with maxPoints 100, other slots summing to 95 and this slot at 3,
                // dragging to 10 gives 105 and is rejected, while dragging to 5 gives 100 and is
                // kept.
                if (totalPoints <= maxPoints || progress <= trainingPoints[attributeIndex]) {
                    trainingPoints[attributeIndex] = progress;
                } else {
                    // 超过限制，恢复原来的值
                    seekBars.get(index).setProgress(trainingPoints[attributeIndex]);
                    Toast.makeText(TrainingActivity.this, "超出最大点数限制", Toast.LENGTH_SHORT).show();
                }
                
                // 更新界面
                refreshUi();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    //返回按钮点击事件
    public View.OnClickListener backClickListener = view -> onBackButtonClick(view);

    //触摸事件
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            //如果点数已经没了
            if(remainPoint<=0){
                view.getId();
            }
            Log.d("TrainingActivity","onTouchListener remainPoint:"+remainPoint+" event.getAction():"+event.getAction());
            // Returning false leaves the event unconsumed, so the seek bar still handles the drag;
            // this listener only logs.
            return false;
        }
    };

    //视野点击事件
    public final void onVisionClick(View view) {
        openExtraTraining("视野");
    }

    public final void onBackButtonClick(View view) {
        // Starts MainGame without finishing this screen or adding the class extra, unlike
        // onBackPressed.
        if (view.getId() == R.id.cancelButton) {
            Intent intent = new Intent(this, MainGame.class);
            startActivity(intent);
        }
    }

    //镇定点击事件
    public final void onSettleClick(View view) {
        openExtraTraining("镇定");
    }

    //打开加练页面
    public final void openExtraTraining(String type) {
        Log.d("TrainingActivity", "打开加练页面: " + type);
        
        // Both extra-training buttons share this path and differ only in the training_type extra.
        Intent intent = new Intent(this, ExtraTrainingActivity.class);
        intent.putExtra("training_type", type);
        startActivity(intent);
    }

    //刷新界面
    public final void refreshUi(){
        //计算剩余点数
        remainPoint=maxPoints;
        // Sums every slot, including slot 0, which no bar shows. Example: maxPoints 100 and slots
        // summing to 30 give remainPoint 70.
        for(int i=0;i<trainingPoints.length;i++){
            remainPoint-=trainingPoints[i];
        }
        //更新界面显示
        for(int i=0;i<seekBars.size() && i<ATTRIBUTE_IDS.length;i++){
            int attributeIndex = ATTRIBUTE_IDS[i];
            seekBars.get(i).setProgress(trainingPoints[attributeIndex]);
            valueTexts.get(i).setText(String.valueOf(trainingPoints[attributeIndex]));
        }
        remainPointText.setText(String.valueOf(remainPoint));
        // The spent display is the points used times five, so the example above shows 150.
        spentPointText.setText(String.valueOf((maxPoints-remainPoint)*5));
        Character.trainingPoint = trainingPoints;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainGame.class);
        // Tags the intent with this screen's name under class, and finish then closes this screen
        // so back does not return to it.
        intent.putExtra("class","TrainingActivity");
        startActivity(intent);
        finish();
    }
}
