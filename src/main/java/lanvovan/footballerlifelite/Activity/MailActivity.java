/*
 * Shows the mail screen, reading GameData.message in descending key order. On back it returns to
 * MainGame and tags the intent with this activity's simple name.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.Map;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.GameData;

public class MailActivity extends Activity {
    public LinearLayout listContainer;
    public Map messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        listContainer = findViewById(R.id.message_list);
        // descendingMap gives a reverse-order view rather than a copy, so later changes to
        // GameData.message show up through it.
        messages = GameData.message.descendingMap();
        for (Map.Entry message : (Iterable<Map.Entry>) messages.entrySet()) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainGame and finishes this screen.
        Intent intent = new Intent(this, MainGame.class);
        intent.putExtra("class", MailActivity.class.getSimpleName());
        startActivity(intent);
        finish();

    }

}
