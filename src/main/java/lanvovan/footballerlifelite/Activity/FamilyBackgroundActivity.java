/*
 * Draws one of six family backgrounds at random, applies that family's bonus to the static
 * Character data, and shows the result as a profile page. The page has a name and nation header,
 * an origin line with the family name in red, a description, the career target and effect, and a
 * traits quote. applyFamilyBonus writes into tvCareerTarget and tvEffect through showCareerResult,
 * so it must run only after those views are bound in onCreate. Three of the text views share one
 * fade-in animation.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import java.util.Random;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;

public class FamilyBackgroundActivity extends Activity {

    public TextView tvDescription;// 正文
    public TextView tvCareerTarget;

    public TextView tvHeader;

    public TextView tvOrigin;

    public TextView tvEffect;

    /**
     * These strings are at once the displayed text, the switch labels in getFamilyDescription and
     * applyFamilyBonus, and the value stored in Character.trait, so changing one changes all three
     * uses.
     */
    public static final String FAMILY_ATHLETE    = "运动员家庭";

    public static final String FAMILY_BUSINESS   = "商人家庭";

    public static final String FAMILY_ARTIST     = "文艺人士家庭";

    public static final String FAMILY_TEACHER    = "教师家庭";

    public static final String FAMILY_DOCTOR     = "医生家庭";

    public static final String FAMILY_NORMAL     = "普通家庭";

    public TextView tvQuote;

    private static final String KEY_FAMILY = "family";

    private static final String KEY_TARGET = "careerTarget";

    private static final String KEY_EFFECT = "effect";

    private String currentFamily;

    /**
     * Because super is not called, the back key leaves this screen in place.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回功能
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FAMILY, currentFamily);
        outState.putString(KEY_TARGET, tvCareerTarget.getText().toString());
        outState.putString(KEY_EFFECT, tvEffect.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familybackground);

        // 标题控件（显示“新星档案：…”）
        tvHeader = findViewById(R.id.tvHeader);

        tvOrigin      = findViewById(R.id.tvOrigin);
        tvDescription = findViewById(R.id.tvDescription);
        tvCareerTarget= findViewById(R.id.tvCareerTarget);
        tvEffect      = findViewById(R.id.tvEffect);
        tvQuote       = findViewById(R.id.tvQuote);

        // 准备进场动画（渐显）
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);  // 动画时长1秒
        animation.setFillAfter(true); // 动画结束后保持最终状态

        String[] familyOrigins = {
                FAMILY_ATHLETE,
                FAMILY_BUSINESS,
                FAMILY_ARTIST,
                FAMILY_TEACHER,
                FAMILY_DOCTOR,
                FAMILY_NORMAL
        };
        // nextInt(6) returns 0 to 5, giving each family a one-in-six chance; adding an entry to
        // the array widens the range automatically.
        String randomFamily = savedInstanceState == null ? null : savedInstanceState.getString(KEY_FAMILY);
        if (randomFamily == null) {
            randomFamily = familyOrigins[new Random().nextInt(familyOrigins.length)];

            // A fresh family is drawn and its bonus applied only on the first creation; a
            // recreated screen restores the saved family and texts instead.
            applyFamilyBonus(randomFamily);
        } else {
            tvCareerTarget.setText(savedInstanceState.getString(KEY_TARGET));
            tvEffect.setText(savedInstanceState.getString(KEY_EFFECT));
        }
        currentFamily = randomFamily;

        // 拼接标题：「新星档案：姓名，出生于国家。」
        String headerText = "新星档案：" + Character.name + "，出生于" + Character.nation + "。";
        String originText = "他的成长环境来自于" + randomFamily + "。";
        String descriptionText = getFamilyDescription(randomFamily);

        // 高亮“来自于XXX。”里的 XXX
        SpannableStringBuilder spannable = new SpannableStringBuilder(originText);
        // The origin text is built from randomFamily, so it is always found, right after the
        // nine-character prefix; for "普通家庭" the red span covers indexes 9 to 13.
        int start = originText.indexOf(randomFamily);
        if (start >= 0) {
            int end = start + randomFamily.length();
            spannable.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );
        }

        tvHeader.setText(headerText);             // 标题：新星档案：…
        tvOrigin.setText(spannable);              // 家庭出身（带红字）
        tvDescription.setText(descriptionText);   // 正文描述

        // One AlphaAnimation instance is shared, and the single start call fades all three views
        // in together; the header, origin and description appear without a fade.
        tvCareerTarget.setAnimation(animation);
        tvEffect.setAnimation(animation);

        tvQuote.setText(app.squad.PlayerTraits.traitsText());
        tvQuote.setAnimation(animation);
        animation.start();
    }

    /**
     * A switch on a String calls hashCode, so familyType must not be null; any unrecognised string
     * falls through to the ordinary-family text.
     */
    public final String getFamilyDescription(String familyType) {
        switch (familyType) {
            case FAMILY_ATHLETE:
                return "父母熟悉竞技体育的节奏，训练意识和身体天赋从小就影响着他。";
            case FAMILY_BUSINESS:
                return "家庭更懂资源经营，也更重视生活质量与长期规划。";
            case FAMILY_ARTIST:
                return "家庭氛围让他更擅长表达自己，也更容易形成个人魅力。";
            case FAMILY_TEACHER:
                return "家庭重视学习和纪律，他在理解比赛、控制情绪上更有优势。";
            case FAMILY_DOCTOR:
                return "家庭熟悉身体管理，他从小更重视恢复、健康和伤病预防。";
            case FAMILY_NORMAL:
            default:
                return "没有特别的光环，也没有额外的负担，一切都要靠自己踢出来。";
        }
    }

    /**
     * Potential and charm rise without a cap, while physique and health are clamped at 100, so
     * physique 98 becomes min(100, 103) = 100. The business and ordinary cases change no stat here
     * beyond trait and careerTarget.
     */
    public final void applyFamilyBonus(String familyType) {
        Character.trait.add(familyType);
        switch (familyType) {
            case FAMILY_ATHLETE:
                Character.potential += 5;
                showCareerResult("成为本国能力值前10的球员", "潜力 +5");
                break;
            case FAMILY_BUSINESS:
                showCareerResult("幸福度90以上持续54周", "每周金钱 +2000");
                break;
            case FAMILY_ARTIST:
                Character.charm += 5;
                showCareerResult("声望达到90以上", "魅力 +5");
                break;
            case FAMILY_TEACHER:
                // Vision is clamped at 10000 and raised by 500 here.
                Character.vision = Math.min(10000, Character.vision + 500);
                showCareerResult("职业生涯每年红黄牌合计小于5", "视野 +5");
                break;
            case FAMILY_DOCTOR:
                Character.physique = Math.min(100, Character.physique + 5);
                Character.health = Math.min(Character.health + 5, 100);
                showCareerResult("职业生涯保持3个赛季无长期伤病", "体质 +5，健康 +5");
                break;
            case FAMILY_NORMAL:
            default:
                showCareerResult("余额达到1000万元", "无额外加成");
                break;
        }
    }

    /**
     * The target is saved in Character.careerTarget as well as displayed, while the effect text is
     * only displayed.
     */
    public final void showCareerResult(String target,String effect) {
        tvCareerTarget.setText(target);
        tvEffect.setText(effect);
        Character.careerTarget = target;

    }

}
