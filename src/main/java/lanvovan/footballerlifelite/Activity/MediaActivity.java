/*
 * Builds, once in onCreate, a card for every entry in GameData.mediaNewsMap showing the outlet
 * name, year and week, news text and reader comments. Back explicitly restarts MainGame, tagged
 * with this screen's name in the "class" extra, and then finishes.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Commenter;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MediaNews;

public class MediaActivity extends Activity {

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(MediaActivity.this, MainGame.class);
		intent.putExtra("class", "MediaActivity");
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media);
		LinearLayout container = findViewById(R.id.media_container);
		// Cards appear in the map's own iteration order.
		for (Map.Entry<Integer, MediaNews> entry : GameData.mediaNewsMap.entrySet()) {
			MediaNews mediaNews = entry.getValue();
			LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_media_news, null);
			TextView mediaName = item.findViewById(R.id.mediaItemMediaName);
			// The outlet name is looked up in GameDatabase's media map by the item's media id.
			mediaName.setText(GameDatabase.getMediaMap().get(mediaNews.getMedia_id()).getName());

			TextView date = item.findViewById(R.id.mediaItemDate);
			date.setText(mediaNews.getYear() + "年" + mediaNews.getWeek() + "周");

			TextView news = item.findViewById(R.id.mediaItemNews);
			news.setText(mediaNews.getNews());

			LinearLayout commentsContainer = item.findViewById(R.id.mediaItemCommentsContainer);

			// Each comment is a list whose element 0 is the Commenter and element 1 the text,
			// shown as "@name : text".
			for (ArrayList<Object> comment : mediaNews.getComments()) {
				TextView singleComment = new TextView(this);
				singleComment.setText("@" + ((Commenter) comment.get(0)).getName() + " : " + comment.get(1));
				commentsContainer.addView(singleComment);
			}
			container.addView(item);
		}


	}


}
