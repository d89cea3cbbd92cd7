/*
 * Picks one of two localized pass-outcome sentences at random. It fills in the shared
 * Character.name and, for failures, the team name.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.R;

public class RandomString {

    //生成一个随机句子

    public String passSuccess(Context context){
        List<String> list = new ArrayList<>();
        list.add(context.getResources().getString(R.string.passSuccess0, lanvovan.footballerlifelite.Subject.Character.name));
        list.add(context.getResources().getString(R.string.passSuccess1, lanvovan.footballerlifelite.Subject.Character.name));

        // Math.random returns a value below 1, so the index runs from 0 to size-1 with equal odds.
        int index = (int)(Math.random()*list.size());
        return list.get(index);
    }

    public String passFailure(Context context, String teamName){
        List<String> list = new ArrayList<>();
        list.add(context.getResources().getString(R.string.passFailure0, lanvovan.footballerlifelite.Subject.Character.name, teamName));
        // This variant gets no format arguments, so neither the name nor the team appears in it.
        list.add(context.getResources().getString(R.string.passFailure1));

        int index = (int)(Math.random()*list.size());
        return list.get(index);
    }

}
