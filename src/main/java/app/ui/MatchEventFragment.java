/*
 * Shows a live, scrolling list of match events and a home/away percentage bar. Each event is first
 * appended to seven parallel lists that share one index. A view is built at once only while the
 * fragment is shown and has its views; otherwise rebuildEventViews later recreates every row from
 * the lists, so events that arrive while paused or off screen are still drawn later. Rows are
 * centered text, gradient text cards or inflated player cards, chosen by the text-only and
 * player-event flags. Auto-scroll to the newest row pauses while the user drags the list downward
 * and resumes two seconds after the finger lifts.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.GameDatabase;

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;

public class MatchEventFragment extends Fragment implements MatchInfo.MatchInfoUpdateListener {
    /**
     * Milliseconds between lifting the finger and the run of resumeAutoScroll; a new downward drag
     * inside that window cancels it.
     */
    public static final long SCROLL_RESET_DELAY = 2000L;
    public LinearLayout eventContainer;
    public TextView homeRatioText, awayRatioText;
    /**
     * texts, flags, minutes, textOnlyFlags, playerEventFlags and both ID lists grow together in
     * addEventEntry and are cleared together in clearEvents, so entry i of each list describes the
     * same event.
     */
    public List<String> texts = new ArrayList<>();
    /**
     * Each int[] holds five 0/1 values in the order home, fixed color, yellow, red, injury;
     * rebuildEventViews reads them back by these positions.
     */
    public List<int[]> flags = new ArrayList<>();
    public List<Integer> minutes = new ArrayList<>(); // 存储事件对应的分钟
    public List<Boolean> textOnlyFlags = new ArrayList<>(); // 存储是否为纯文本事件
    public List<Boolean> playerEventFlags = new ArrayList<>(); // 存储是否为球员事件
    /**
     * -1 in either ID list marks a missing ID, and createPlayerEventView then skips the database
     * lookup for that side.
     */
    public List<Integer> homePlayerIds = new ArrayList<>(); // 存储主队球员ID
    public List<Integer> awayPlayerIds = new ArrayList<>(); // 存储客队球员ID
    public boolean isShown = false; // 标记Fragment是否处于显示状态
    public MatchInfo matchInfo;
    public ScrollView scrollView;
    public TextView jumpButton;
    /**
     * Set by a downward drag and cleared whenever scrollToBottom's posted task runs; while it is
     * set, a new row auto-scrolls only if the view already sits within 20 px of the bottom.
     */
    public boolean userScrolling = false;
    public boolean autoScrollEnabled = true;
    /**
     * Delays resumeAutoScroll after a drag ends; onDestroy removes any pending run so it cannot
     * fire after the fragment is gone.
     */
    public Handler handler = new Handler();
    public Runnable resumeAutoScroll = new Runnable() {
        @Override
        public void run() {
            autoScrollEnabled = true;
            scrollToBottom();
        }
    };

    /**
     * The framework recreates fragments through this empty constructor, and matchInfo then stays
     * null until onMatchInfoUpdated supplies one.
     */
    public MatchEventFragment() {
    }

    public MatchEventFragment(MatchInfo info) {
        this.matchInfo = info;
    }

    /**
     * Registration needs the hosting MatchActivity's adapter; if the host is another activity or
     * its adapter is still null, this fragment receives no match-info updates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 注册到MatchActivity
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            MatchActivity activity = (MatchActivity) getActivity();
            if (activity.getPagerAdapter() != null) {
                activity.getPagerAdapter().addListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up only here, and onDestroyView nulls the same fields, so every other
        // method null-checks them before use.
        View view = inflater.inflate(R.layout.fragment_match_event, container, false);
        eventContainer = view.findViewById(R.id.event_container);
        homeRatioText = view.findViewById(R.id.home_ratio_text);
        awayRatioText = view.findViewById(R.id.away_ratio_text);
        scrollView = view.findViewById(R.id.visit_container);
        jumpButton = view.findViewById(R.id.jump_button);
        // Jumps to the newest row; scrollToBottom also hides the button and clears userScrolling.
        jumpButton.setOnClickListener(v -> {
            scrollToBottom();
        });

        if (scrollView != null) {
            // The listener only observes the gesture and returns false, so the ScrollView still
            // scrolls normally.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                public float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // downY is kept from ACTION_DOWN, so diffY is the total travel; e.g.
                            // down at 300 and move at 340 gives 40, a downward drag toward older
                            // rows, which pauses auto-scroll and cancels a resume already waiting.
                            float diffY = event.getY() - downY;
                            if (diffY > 0) {
                                userScrolling = true;
                                handler.removeCallbacks(resumeAutoScroll);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Every lift or cancel, a plain tap included, schedules
                            // resumeAutoScroll, which scrolls to the bottom after
                            // SCROLL_RESET_DELAY unless a downward drag removes it first.
                            handler.postDelayed(resumeAutoScroll, SCROLL_RESET_DELAY);
                            break;
                    }
                    return false;
                }
            });
            // The button shows whenever scrollY is above the lowest reachable offset,
            // contentHeight minus visibleHeight; e.g. 2000 px of content in an 800 px view shows
            // it for any scrollY below 1200.
            scrollView.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
                if (scrollView.getChildAt(0) != null) {
                    int visibleHeight = scrollView.getHeight();
                    int contentHeight = scrollView.getChildAt(0).getHeight();
                    
                    if (scrollY < contentHeight - visibleHeight) {
                        jumpButton.setVisibility(View.VISIBLE);
                    } else {
                        jumpButton.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Restores rows recorded before this view existed, but only if isShown is already true;
        // otherwise onResume draws them.
        rebuildEventViews();
        return view;
    }

    /**
     * Treats any text containing 替补登场 as a player card and never passes player IDs.
     */
    public void addEvent(String text, boolean isHome, boolean isFixedColor, boolean isYellowGradient, boolean isRedGradient, boolean isInjuryGray, int minute, boolean isTextOnly) {
        addEventEntry(text, isHome, isFixedColor, isYellowGradient, isRedGradient, isInjuryGray, minute, isTextOnly, text.contains("替补登场"), -1, -1);
    }
    /**
     * Same as addEvent, except the caller sets isPlayerEvent directly; both player IDs stay -1.
     */
    public void addEventStyled(String text, boolean isHome, boolean isFixedColor, boolean isYellowGradient, boolean isRedGradient, boolean isInjuryGray, int minute, boolean isTextOnly, boolean isPlayerEvent) {
        addEventEntry(text, isHome, isFixedColor, isYellowGradient, isRedGradient, isInjuryGray, minute, isTextOnly, isPlayerEvent, -1, -1);
    }
    
    /**
     * 添加带有球员ID的事件
     */
    public void addEventEntry(String text, boolean isHome, boolean isFixedColor, boolean isYellowGradient, boolean isRedGradient, boolean isInjuryGray, int minute, boolean isTextOnly, boolean isPlayerEvent, int homePlayerId, int awayPlayerId) {
        // The event is recorded before any drawing, so the lists stay complete even when no view
        // can be built. Row type follows the same order as rebuildEventViews: text-only wins over
        // player card, which wins over the gradient card.
        texts.add(text);
        flags.add(new int[]{
                isHome ? 1 : 0,
                isFixedColor ? 1 : 0,
                isYellowGradient ? 1 : 0,
                isRedGradient ? 1 : 0,
                isInjuryGray ? 1 : 0
        });
        minutes.add(minute);
        textOnlyFlags.add(isTextOnly);
        playerEventFlags.add(isPlayerEvent);
        homePlayerIds.add(homePlayerId);
        awayPlayerIds.add(awayPlayerId);

        // With the view destroyed or the fragment hidden, drawing is skipped and the next
        // rebuildEventViews draws this entry from the lists.
        if (eventContainer != null && isShown) {
            View textView = null;
            if (isTextOnly) {
                TextView mTextView = new TextView(getContext());
                mTextView.setText(text);
                mTextView.setGravity(Gravity.CENTER);
                textView = mTextView;
            } else if (isPlayerEvent) {
                textView = createPlayerEventView(text, isHome, isRedGradient, isInjuryGray ? 1 : 0, isPlayerEvent, homePlayerId, awayPlayerId);
            } else {
                textView = createTextEventView(text, isHome, isFixedColor, isYellowGradient, isRedGradient, isInjuryGray, isPlayerEvent);
            }
            eventContainer.addView(textView);
            
            // 滚动到底部
            if (scrollView != null) {
                // Heights come from the last layout pass, before the new row is measured, so the
                // 20 px test asks whether the user was at the bottom before this event; e.g.
                // scrollY 1180 with content 2000 and view 800 is exactly 20 away and does not
                // count.
                if (scrollView.getChildAt(0) != null) {
                    int visibleHeight = scrollView.getHeight();
                    int contentHeight = scrollView.getChildAt(0).getHeight();
                    int scrollY = scrollView.getScrollY();
                    
                    // 如果用户没有主动滚动或者已经在底部，则滚动到底部
                    if (!userScrolling || Math.abs(scrollY - (contentHeight - visibleHeight)) < 20) {
                        scrollToBottom();
                    }
                } else {
                    // With no child to measure, the list scrolls to the bottom unconditionally.
                    scrollToBottom();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 从MatchActivity注销
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            MatchActivity activity = (MatchActivity) getActivity();
            if (activity.getPagerAdapter() != null) {
                activity.getPagerAdapter().removeListener(this);
            }
        }
        
        // Without this, a resume still queued could call scrollToBottom after the fragment is
        // destroyed.
        handler.removeCallbacks(resumeAutoScroll);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old views be released while the fragment and its event lists
        // live on; the next onCreateView rebuilds the rows.
        eventContainer = null;
        homeRatioText = null;
        awayRatioText = null;
        scrollView = null;
        jumpButton = null;
    }

    /**
     * The background comes from the first set flag in the order yellow, red, injury, fixed purple,
     * then blue for home and green for away, each a two-stop linear gradient fading to white.
     */
    public View createTextEventView(String text, boolean isHome, boolean isFixedColor, boolean isYellowGradient, boolean isRedGradient, boolean isInjuryGray, boolean isPlayerEvent) {
        // Player events are handed to the card layout with no IDs, so no names are looked up and
        // the guest side shows the text.
        if (isPlayerEvent) {
            Log.d("Match", "MATH createStyledTextView | " + text);
            return createPlayerEventView(text, isHome, isRedGradient, isInjuryGray ? 1 : 0, isPlayerEvent, -1, -1);
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // Home and away rows start their color from opposite corners.
        GradientDrawable.Orientation orientation = isHome ?
                GradientDrawable.Orientation.TL_BR :
                GradientDrawable.Orientation.BR_TL;

        GradientDrawable gradient;
        if (isYellowGradient) {
            gradient = new GradientDrawable(orientation, new int[]{
                    Color.YELLOW, Color.WHITE
            });
        }  else if (isRedGradient) {
            gradient = new GradientDrawable(orientation, new int[]{
                    Color.RED, Color.WHITE
            });
        } else if (isInjuryGray) {
            gradient = new GradientDrawable(orientation, new int[]{
                    Color.GRAY, Color.WHITE
            });
        } else if (isFixedColor) {
            gradient = new GradientDrawable(orientation, new int[]{
                    getContext().getColor(R.color.comment_purple), Color.WHITE
            });
        } else if (isHome) {
            gradient = new GradientDrawable(orientation, new int[]{
                    Color.BLUE, Color.WHITE
            });
        } else {
            gradient = new GradientDrawable(orientation, new int[]{
                    Color.GREEN, Color.WHITE
            });
        }

        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        textView.setBackground(gradient);
        // The alpha applies to this row's own new drawable, making the background half transparent
        // (128 of 255) while the text stays opaque.
        textView.getBackground().setAlpha(128);
        return textView;
    }
    
    /**
     * 创建球员事件视图，使用布局文件
     */
    public final View createPlayerEventView(String text, boolean isHome, boolean isRedGradient, int injuryLevel, boolean isPlayerEvent, int homePlayerId, int awayPlayerId) {
        // 使用LayoutInflater加载事件项视图
        View eventView = LayoutInflater.from(getContext()).inflate(R.layout.item_event_card_horizontal, null);
        
        // 使用findViewById查找控件
        TextView homePlayerName = eventView.findViewById(R.id.home_player_name);
        // The card is inflated without a parent, so its views are found by ID and each is
        // null-checked in case the layout lacks it.
        TextView guestPlayerName = eventView.findViewById(R.id.guest_player_name);
        ImageView eventIcon = eventView.findViewById(R.id.event_icon);
        
        
        // 设置默认文本
        if (homePlayerName != null) {
            // Defaults: the home name is blank and the guest name shows the whole event text; a
            // player found by ID replaces the text on that side.
            homePlayerName.setText("");
        }
        if (guestPlayerName != null) {
            guestPlayerName.setText(text == null ? "" : text);
        }
        
        // 如果有球员ID，使用它们获取球员名称
        if (homePlayerId != -1 && homePlayerName != null) {
            // When the lookup returns null, the default text stays.
            Player homePlayer = GameDatabase.getPlayerById(homePlayerId);
            if (homePlayer != null) {
                homePlayerName.setText(homePlayer.getName());
            }
        }
        
        if (awayPlayerId != -1 && guestPlayerName != null) {
            Player awayPlayer = GameDatabase.getPlayerById(awayPlayerId);
            if (awayPlayer != null) {
                guestPlayerName.setText(awayPlayer.getName());
            }
        }
        
        // 设置事件类型特定内容（伤病等级：2为重伤，其他正数为轻伤）
        if (!isPlayerEvent && (isRedGradient || injuryLevel > 0)) {
            // 设置图标
            if (eventIcon != null) {
                // Red card takes priority; otherwise injury level 2 selects the severe-injury icon
                // and caption, and any other positive level the light one. This block runs only
                // for non-player events.
                if (isRedGradient) {
                    eventIcon.setImageResource(R.mipmap.event_red_card_horizontal);
                } else if (injuryLevel > 0) {
                    // 设置伤病图标
                    if (injuryLevel == 2) {
                        eventIcon.setImageResource(R.mipmap.event_injury_black_horizontal);
                    } else {
                        eventIcon.setImageResource(R.mipmap.event_injury_horizontal);
                    }

                }
            }
            
            if (guestPlayerName != null) {

                if (isRedGradient) {
                    guestPlayerName.setText("红牌离场");
                } else if (injuryLevel > 0) {
                    if (injuryLevel == 2) {
                        guestPlayerName.setText("重伤离场");
                    } else {
                        guestPlayerName.setText("轻伤离场");
                    }
                }
            }
        }
        
        return eventView;
    }
    
    /**
     * Clears the container and recreates every row from the lists in recorded order, so the screen
     * matches the lists exactly. It does nothing when no event is recorded, the view is gone or
     * the fragment is hidden; for the empty case clearEvents empties the container itself.
     */
    public final void rebuildEventViews() {
        if (eventContainer != null && texts.size() > 0 && isShown) {
            eventContainer.removeAllViews();
            for (int i = 0; i < texts.size(); i++) {
                String text = texts.get(i);
                int[] flag = flags.get(i);
                // 这里不需要使用minute
                int minute = minutes.get(i);
                boolean isTextOnly = textOnlyFlags.get(i);
                boolean isPlayerEvent = playerEventFlags.get(i);
                int homePlayerId = homePlayerIds.get(i);
                int awayPlayerId = awayPlayerIds.get(i);
                
                View textView;
                // Text-only rows ignore all five color flags.
                if (isTextOnly) {
                    TextView mTextView = new TextView(getContext());
                    mTextView.setText(text);
                    mTextView.setGravity(Gravity.CENTER);
                    textView = mTextView;
                } else {
                    boolean isHome = flag[0] == 1;
                    boolean isFixedColor = flag[1] == 1;
                    boolean isYellowGradient = flag[2] == 1;
                    boolean isRedGradient = flag[3] == 1;
                    boolean isInjuryGray = flag[4] == 1;
                    
                    if (isPlayerEvent) {
                        textView = createPlayerEventView(text, isHome, isRedGradient, isInjuryGray ? 1 : 0, isPlayerEvent, homePlayerId, awayPlayerId);
                    } else {
                        textView = createTextEventView(text, isHome, isFixedColor, isYellowGradient, isRedGradient, isInjuryGray, isPlayerEvent);
                    }
                }
                eventContainer.addView(textView);
            }
            // Same bottom test as addEventEntry, using heights from the layout before the rebuild,
            // so a user who had scrolled up keeps the position.
            if (scrollView != null) {
                if (scrollView.getChildAt(0) != null) {
                    int visibleHeight = scrollView.getHeight();
                    int contentHeight = scrollView.getChildAt(0).getHeight();
                    int scrollY = scrollView.getScrollY();
                    
                    // 如果用户没有主动滚动或者已经在底部，则滚动到底部
                    if (!userScrolling || Math.abs(scrollY - (contentHeight - visibleHeight)) < 20) {
                        scrollToBottom();
                    }
                } else {
                    scrollToBottom();
                }
            }
        }
    }

    /**
     * Scrolls through a task posted to the view, so it runs after the current call returns. The
     * task rechecks scrollView because onDestroyView may null it first, then clears userScrolling
     * and hides the jump button.
     */
    public final void scrollToBottom() {
        if (scrollView != null && eventContainer != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView == null) {
                        return;
                    }
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    userScrolling = false;
                    if (jumpButton != null) {
                        jumpButton.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Hiding only stops drawing new rows; showing rebuilds all rows when the fragment is attached
     * and has a view.
     */
    public void setVisibleState(boolean visible) {
        isShown = visible;
        if (visible && isAdded() && getView() != null) {
            rebuildEventViews();
        }
    }
    
    /**
     * Each resume redraws every row, picking up events recorded while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        isShown = true;
        rebuildEventViews();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        isShown = false;
    }

    /**
     * Raises each non-negative rating to the power 1.35 before taking shares, which widens the
     * gap; e.g. 60 vs 40 gives 63% vs 37%. Both zero keeps 50/50, and the clamp to 10–90 turns 100
     * vs 0 into 90/10. Each side's layout weight is set to its percentage.
     */
    public void updatePercentBar(int totalRatingHomeInt, int totalRatingAwayInt) {
        if (homeRatioText == null || awayRatioText == null) return;

        int homeVal = Math.max(0, totalRatingHomeInt);
        int awayVal = Math.max(0, totalRatingAwayInt);

        double k = 1.35;
        double powHome = Math.pow(homeVal, k);
        double powAway = Math.pow(awayVal, k);
        int homePercent = 50; // 默认平衡
        if (powHome + powAway > 0) {
            homePercent = (int) Math.round(powHome * 100.0 / (powHome + powAway));
        }
        homePercent = Math.max(10, Math.min(90, homePercent));
        int awayPercent = 100 - homePercent;

        LinearLayout.LayoutParams homeParams = (LinearLayout.LayoutParams) homeRatioText.getLayoutParams();
        LinearLayout.LayoutParams awayParams = (LinearLayout.LayoutParams) awayRatioText.getLayoutParams();
        homeParams.weight = homePercent;
        awayParams.weight = awayPercent;
        homeRatioText.setLayoutParams(homeParams);
        awayRatioText.setLayoutParams(awayParams);
        homeRatioText.setText(homePercent + "%");
        awayRatioText.setText(awayPercent + "%");
    }
    
    /**
     * 清空所有事件
     */
    public void clearEvents() {
        // All seven lists are cleared together to keep their indices aligned, and resetting
        // userScrolling lets the next event auto-scroll.
        texts.clear();
        flags.clear();
        minutes.clear();
        textOnlyFlags.clear();
        playerEventFlags.clear();
        homePlayerIds.clear();
        awayPlayerIds.clear();
        if (eventContainer != null) {
            eventContainer.removeAllViews();
        }
        userScrolling = false;
    }
    
    /**
     * 检查Fragment是否准备就绪
     * @return Fragment是否准备就绪
     */
    public boolean isFragmentReady() {
        // Uses the framework's isVisible, which does not read the isShown flag the rest of this
        // class checks.
        return isVisible();
    }
    
    /**
     * 获取事件容器
     * @return 事件容器LinearLayout
     */
    public LinearLayout getEventContainer() {
        return eventContainer;
    }
    
    /**
     * 获取滚动视图
     * @return ScrollView
     */
    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * The rebuilt rows come from the recorded lists, not from matchInfo, so a new MatchInfo alone
     * changes no row.
     */
    @Override
    public void onMatchInfoUpdated(MatchInfo updatedMatchInfo) {
        this.matchInfo = updatedMatchInfo;
        if (isShown && isAdded() && getView() != null) {
            rebuildEventViews();
        }
    }
}
