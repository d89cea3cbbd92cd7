/*
 * Checks calendar-based events against the shared Date. In week 49 it shows a Golden Ball dialog
 * with three podium lines, and a player whose capacity is at least 93 may have their name placed
 * on one of those lines in red.
 */
package lanvovan.footballerlifelite.Event;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Random;

import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;

public class SpecialEvents {
    public void checkSpecialEvents(Context context){

        // Week 49 is the only week with a special event, so a missing break has no effect here.
        switch (Date.week){
            case 49:
                goldenBall(context);
        }
    }

    private void goldenBall(Context context) {
        // When the context is an Activity, the dialog is posted to the UI thread, so callers on
        // other threads can trigger it. Any other context shows the dialog directly on the calling
        // thread.
        if (context instanceof Activity) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showGoldenBallDialog(context);
                }
            });

        } else {

            showGoldenBallDialog(context);
        }
    }

    private void showGoldenBallDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("金球奖");
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.alert_golden_ball, null);
        TextView player1st = view.findViewById(R.id.player_1st);
        TextView player2nd = view.findViewById(R.id.player_2nd);
        TextView player3th = view.findViewById(R.id.player_3th);

        builder.setView(view);


        // 能力值足够高时有机会进入前三名
        if (Character.getCapacity() >= 93){
            // The argument grows as capacity rises, and the cast truncates first: capacity 95
            // gives 50, 93 gives 30 and 100 gives 100.
            if (Odds.Odds_100(((int) Character.getCapacity() - 90) * 10)){
                // nextInt(3)+1 gives 1, 2 or 3 with equal chance, and 1 selects the first-place
                // line.
                int rank = new Random().nextInt(3) + 1;
                TextView textView ;
                if (rank == 1){
                    textView = player1st;
                }else if (rank == 2){
                    textView = player2nd;
                }else textView = player3th;

                textView.setText(Character.name);
                textView.setTextColor(context.getResources().getColor(R.color.red));
            }
        }




        // The listener is empty, so the button only dismisses the dialog.
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
