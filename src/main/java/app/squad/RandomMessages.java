/*
 * Builds localized text by picking one of two string resources at random, filling in
 * Character.name and, for messages, a caller-given name.
 */
package app.squad;

import android.content.Context;

import java.util.ArrayList;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;

/**
 * 随机消息内容生成器
 * 用于生成消息的随机文本内容（标题、正文等）。
 */
public class RandomMessages {

    public RandomMessages() {
    }

    /**
     * The int argument is not used; this behaves exactly like the no-argument constructor.
     */
    public RandomMessages(int ignored) {
    }

    /**
     * 随机生成带有带名字的信息。
     *
     * @param ctx  上下文
     * @param name 名字
     * @return 信息
     */
    public String randomMessageWithName(Context ctx, String name) {
        ArrayList<String> messages = new ArrayList<>();

        // The format receives Character.name first and the passed name second, in that order.
        messages.add(ctx.getResources().getString(R.string.random_message_role_model_format, Character.name, name));
        messages.add(ctx.getResources().getString(R.string.random_message_hopes_global_brand));

        // Math.random() lies in [0, 1), so multiplying by the size and truncating gives index 0 or
        // 1 with equal chance and never reaches the size.
        int num = (int) (Math.random() * messages.size());

        return messages.get(num);
    }

    /**
     * 随机生成标题。
     *
     * @param ctx 上下文
     * @return 标题
     */
    public String randomTitle(Context ctx) {
        ArrayList<String> titles = new ArrayList<>();

        titles.add(ctx.getResources().getString(R.string.random_title_fictional_football, Character.name));
        titles.add(ctx.getResources().getString(R.string.random_title_painful_fictional_football, Character.name));

        int num = (int) (Math.random() * titles.size());

        return titles.get(num);
    }
}
