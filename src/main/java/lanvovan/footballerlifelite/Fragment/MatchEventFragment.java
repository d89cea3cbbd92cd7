/*
 * Shows the running list of match events as a scrolling column of rows. It also keeps every event
 * in parallel cache lists, so the column can be rebuilt when the view is recreated, when the
 * fragment is marked visible again, or when the adapter reports a new MatchInfo. Callers push
 * events through addEventToCache, which stores the event and, if the view exists and the fragment
 * is marked visible, appends one row at once; displayCachedEvents instead clears and redraws every
 * row from the cache. Each row is a centred time label, an inflated substitution layout, or a
 * gradient-backed text row. Touch and scroll listeners track whether the user has dragged away
 * from the bottom, which decides whether new rows pull the view down and whether the return button
 * shows.
 */
package lanvovan.footballerlifelite.Fragment;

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

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;

/**
 * Registers with the host activity's adapter in onCreate and unregisters in onDestroy, so it
 * receives MatchInfo updates for the whole fragment lifetime, not just while a view exists.
 */
public class MatchEventFragment extends Fragment implements MatchInfo.MatchInfoUpdateListener {
    private LinearLayout eventLayout;
    private ScrollView eventScrollView;
    private TextView matchEventReturn;
    private TextView homeRatioText, awayRatioText;
    MatchInfo matchInfo;

    // 缓存事件和样式信息，用于重新进入Fragment时显示
    private List<String> cachedEvents = new ArrayList<>();
    /**
     * The seven cached lists are parallel: index i of each describes the same event. Every add and
     * clear must touch all of them together, or displayCachedEvents would read mismatched entries
     * or run past the end of a shorter list.
     */
    private List<int[]> cachedEventStyles = new ArrayList<>(); // [isHome, goal, yellowCard, redCard, injury]
    private List<Integer> cachedEventTimes = new ArrayList<>();
    private List<Boolean> cachedIsTimeDisplays = new ArrayList<>();
    private List<Boolean> cachedIsChangePlayers = new ArrayList<>();
    /**
     * Player ids for substitution rows; -1 means no id, and createSubstitutionView then skips the
     * name lookup for that side.
     */
    private List<Integer> cachedDownPlayerIds = new ArrayList<>();
    private List<Integer> cachedUpPlayerIds = new ArrayList<>();
    /**
     * Set by onResume, onPause and setFragmentVisible; both drawing paths require it, so events
     * added while it is false are only cached.
     */
    private boolean isFragmentVisible = false; // 跟踪Fragment是否可见
    /**
     * Set true only by a downward finger drag in the touch listener, and reset by scrollToBottom
     * and clearCache. While it is true, a new row pulls the view down only if the view is already
     * within 20 px of the bottom.
     */
    private boolean userHasScrolled = false; // 标记用户是否手动滑动过
    private boolean isAutoScrolling = true; // 标记是否正在自动滚动
    private static final long AUTO_SCROLL_DELAY = 2000; // 停止滑动2秒后开始自动滚动

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the delayed auto-scroll runs on that thread.
     */
    private Handler autoScrollHandler = new Handler();
    /**
     * Posted 2000 ms after the finger lifts. scrollToBottom also clears userHasScrolled, so after
     * a pause the list follows new events again.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            isAutoScrolling = true;
            scrollToBottom();
        }
    };

    /**
     * Keeps this MatchInfo reference until onMatchInfoUpdated replaces it.
     */
    public MatchEventFragment(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    public MatchEventFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 注册MatchInfo更新监听器
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            // Only a MatchActivity host exposes the adapter; under any other host, or before the
            // adapter exists, the fragment is never registered and gets no update callbacks.
            MatchActivity matchActivity = (MatchActivity) getActivity();
            if (matchActivity.getFragmentAdapter() != null) {
                matchActivity.getFragmentAdapter().addUpdateListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_event, container, false);
        
        eventLayout = view.findViewById(R.id.matchEventLayout);
        eventScrollView = view.findViewById(R.id.matchEvent);
        matchEventReturn = view.findViewById(R.id.matchEventReturn);
        homeRatioText = view.findViewById(R.id.home_ratio_text);
        awayRatioText = view.findViewById(R.id.away_ratio_text);
        // 设置点击事件
        matchEventReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return button jumps to the end; scrollToBottom then hides the button again.
                scrollToBottom();
            }
        });
        
        // 设置监听器
        if (eventScrollView != null) {
            // 设置触摸监听器来检测用户滑动
            eventScrollView.setOnTouchListener(new View.OnTouchListener() {
                // Y of the last ACTION_DOWN within the ScrollView; each MOVE is compared against
                // it.
                private float startY;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float currentY = event.getY();
                            // Example: startY 300 and currentY 340 give 40 > 0, so the finger
                            // moves down and the content moves toward older events. The flag is
                            // set and any pending auto-scroll is cancelled. An upward drag leaves
                            // the flag as it was.
                            if (currentY - startY > 0) { // 下滑
                                userHasScrolled = true;
                                autoScrollHandler.removeCallbacks(autoScrollRunnable);
                            }
                            break;
                        // When the finger lifts or the gesture is cancelled, auto-scroll is queued
                        // for 2000 ms later; a further downward drag within that time cancels it
                        // again.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // 延迟后恢复自动滚动
                            autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
                            break;
                    }
                    return false; // 不消费事件，让ScrollView正常处理
                }
            });

            // 设置滚动监听器来检测手动滚动
            eventScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom scroll position is child height minus viewport height. Example: a
                    // 2000 px column in an 800 px viewport has its bottom at 1200, so scrollY 900
                    // shows the return button and 1200 hides it. If the column is shorter than the
                    // viewport, the difference is negative and the button stays hidden.
                    if (eventScrollView.getChildAt(0) != null) {
                        int viewportHeight = eventScrollView.getHeight();
                        int contentHeight = eventScrollView.getChildAt(0).getHeight();
                        if(scrollY < contentHeight - viewportHeight) {
                            matchEventReturn.setVisibility(View.VISIBLE);
                        }else{
                            matchEventReturn.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        
        // 显示缓存的事件（如果有的话）
        displayCachedEvents();
        
        // The redraw above only takes effect if isFragmentVisible is already true. On first
        // creation onResume has not run yet, so cached rows appear once onResume redraws them.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // 移除MatchInfo更新监听器
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            // The cache lists stay in the fragment object after this; only the listener
            // registration and any pending auto-scroll are dropped.
            MatchActivity matchActivity = (MatchActivity) getActivity();
            if (matchActivity.getFragmentAdapter() != null) {
                matchActivity.getFragmentAdapter().removeUpdateListener(this);
            }
        }
        
        // 清理Handler，避免内存泄漏
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onDestroyView() {
        // With these fields null, addEventToCache and displayCachedEvents keep caching but skip
        // drawing until onCreateView rebuilds the rows from the cache.
        super.onDestroyView();
        // 清理View引用
        eventLayout = null;
        eventScrollView = null;
        matchEventReturn = null;
        homeRatioText = null;
        awayRatioText = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the flag and redraws the column from the cache, so events cached while paused
        // appear.
        isFragmentVisible = true;
        displayCachedEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentVisible = false;
    }
    /**
     * 设置Fragment可见性
     * @param visible 是否可见
     */
    public void setFragmentVisible(boolean visible) {
        // true with an attached view triggers a full redraw from the cache; false only stops
        // future drawing and leaves current rows in place.
        this.isFragmentVisible = visible;
        if (isFragmentVisible && isAdded() && getView() != null) {
            displayCachedEvents();
        }
    }
    
    /**
     * 当MatchInfo发生变化时的回调方法
     * @param matchInfo 更新后的MatchInfo对象
     */
    @Override
    public void onMatchInfoUpdated(MatchInfo matchInfo) {
        // 更新当前Fragment中的matchInfo引用
        this.matchInfo = matchInfo;
        
        // 检查Fragment是否已附加到Activity且可见
        if (isFragmentVisible && isAdded() && getView() != null) {
            // 如果Fragment可见，则显示缓存的事件
            displayCachedEvents();
        }
    }

    /**
     * Both getters return null before onCreateView and after onDestroyView.
     */
    public LinearLayout getEventLayout() {
        return eventLayout;
    }
    
    public ScrollView getEventScrollView() {
        return eventScrollView;
    }
    
    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        if (eventScrollView != null && eventLayout != null) {
            // Posting to the ScrollView's queue lets the layout pass for newly added rows run
            // first, so fullScroll(FOCUS_DOWN) reaches the real end of the column rather than the
            // old one.
            eventScrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (eventScrollView == null) {
                        return;
                    }
                    eventScrollView.fullScroll(View.FOCUS_DOWN);
                    // 重置用户滑动标记，允许自动滚动
                    userHasScrolled = false;
                    if(matchEventReturn != null) {
                        // 滚动到底部后隐藏返回按钮
                        matchEventReturn.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 添加到缓存
     */
    public void addEventToCache(String eventText, boolean isHome, boolean isGoal, boolean isYellowCard, 
                               boolean isRedCard, boolean isInjured, int elapsedTime, boolean isTimeDisplay) {
        // 自动检测是否为替补登场事件
        boolean isChangePlayer = eventText.contains("替补登场");
        // Flags a substitution when the text contains the substitution marker; both player ids are
        // -1, so no names are looked up.
        addEventToCache(eventText, isHome, isGoal, isYellowCard, isRedCard, isInjured, 
                       elapsedTime, isTimeDisplay, isChangePlayer, -1, -1);
    }

    /**
     * 添加到缓存 - 带替补登场标记的版本
     */
    public void addEventToCache(String eventText, boolean isHome, boolean isGoal, boolean isYellowCard, 
                               boolean isRedCard, boolean isInjured, int elapsedTime, boolean isTimeDisplay, boolean isChangePlayer) {
        // Here the caller decides isChangePlayer; both ids are still -1.
        addEventToCache(eventText, isHome, isGoal, isYellowCard, isRedCard, isInjured, 
                       elapsedTime, isTimeDisplay, isChangePlayer, -1, -1);
    }
    
    /**
     * 添加事件到缓存 - 带详细球员信息的版本
     */
    public void addEventToCache(String eventText, boolean isHome, boolean isGoal, boolean isYellowCard, 
                               boolean isRedCard, boolean isInjured, int elapsedTime, boolean isTimeDisplay, 
                               boolean isChangePlayer, int downPlayerId, int upPlayerId) {
        // 添加事件到缓存
        cachedEvents.add(eventText);
        // Flags are packed as 0/1 ints in the order isHome, goal, yellow card, red card, injury;
        // displayCachedEvents reads them back by the same indices, so the order must stay in step.
        cachedEventStyles.add(new int[]{isHome ? 1 : 0, isGoal ? 1 : 0, isYellowCard ? 1 : 0, 
                                       isRedCard ? 1 : 0, isInjured ? 1 : 0});
        cachedEventTimes.add(elapsedTime);
        cachedIsTimeDisplays.add(isTimeDisplay);
        cachedIsChangePlayers.add(isChangePlayer);
        cachedDownPlayerIds.add(downPlayerId);
        cachedUpPlayerIds.add(upPlayerId);
        // 如果Fragment当前可见且已创建视图，则立即显示
        if (eventLayout != null && isFragmentVisible) { // 确保已创建
            View newEventView;
            // The row type is chosen in priority order: time label, then substitution, then styled
            // text. Example: isTimeDisplay true together with isGoal true gives a plain centred
            // label, and the goal styling is ignored.
            if (isTimeDisplay) {
                TextView timeText = new TextView(getContext());
                timeText.setText(eventText);
                timeText.setGravity(Gravity.CENTER);
                newEventView = timeText;
            } else if (isChangePlayer) {
                // 使用替补登场布局显示
                newEventView = createSubstitutionView(eventText, isHome, isRedCard, isInjured ? 1 : 0, isChangePlayer, downPlayerId, upPlayerId);
            } else {
                // 根据事件类型设置颜色
                newEventView = createStyledTextView(eventText, isHome, isGoal, isYellowCard, isRedCard, isInjured, isChangePlayer);
            }
            eventLayout.addView(newEventView);
            // 智能滚动到底部 - 用户未手动滑动或已接近底部时才自动滚动
            if (eventScrollView != null) {
                if (eventScrollView.getChildAt(0) != null) {
                    int viewportHeight = eventScrollView.getHeight();
                    int contentHeight = eventScrollView.getChildAt(0).getHeight();
                    int scrollY = eventScrollView.getScrollY();
                    
                    // The heights come from the last layout pass, taken before the new row is
                    // measured. Example: viewport 800, column 2000, scrollY 1185 gives |1185 −
                    // 1200| = 15 < 20, so the view follows even after the user has scrolled.
                    if (!userHasScrolled || Math.abs(scrollY - (contentHeight - viewportHeight)) < 20) {
                        scrollToBottom();
                    }
                } else{
                    // No child means nothing is measured yet, so the view scrolls unconditionally.
                    scrollToBottom();
                }
            }
        }
    }

    /**
     * 显示缓存的事件和样式
     */
    private void displayCachedEvents() {
        // Does nothing without a view, when not marked visible, or when the cache is empty; in the
        // empty case, rows already on screen are not cleared.
        if (eventLayout != null && cachedEvents.size() > 0 && isFragmentVisible) {
            // 清空当前显示
            eventLayout.removeAllViews();
            // 显示所有缓存的事件
            for (int i = 0; i < cachedEvents.size(); i++) {
                String eventText = cachedEvents.get(i);
                int[] styles = cachedEventStyles.get(i);
                int elapsedTime = cachedEventTimes.get(i);
                boolean isTimeDisplay = cachedIsTimeDisplays.get(i);
                boolean isChangePlayer = cachedIsChangePlayers.get(i);
                int downPlayerId = cachedDownPlayerIds.get(i);
                int upPlayerId = cachedUpPlayerIds.get(i);
                View eventView;
                // The same row choice as in addEventToCache: the time label wins, and the
                // substitution check runs only for non-time entries.
                if (isTimeDisplay) {
                    TextView timeText = new TextView(getContext());
                    timeText.setText(eventText);
                    timeText.setGravity(Gravity.CENTER);
                    eventView = timeText;
                } else {
                    // Each 1 stored by addEventToCache becomes true; anything else becomes false.
                    boolean isHome = styles[0] == 1;
                    boolean isGoal = styles[1] == 1;
                    boolean isYellowCard = styles[2] == 1;
                    boolean isRedCard = styles[3] == 1;
                    boolean isInjured = styles[4] == 1;
                    if(isChangePlayer){
                        eventView = createSubstitutionView(eventText, isHome, isRedCard, isInjured ? 1 : 0, isChangePlayer, downPlayerId, upPlayerId);
                    }else{
                        eventView = createStyledTextView(eventText, isHome, isGoal, isYellowCard, isRedCard, isInjured, isChangePlayer);
                    }
                }
                eventLayout.addView(eventView);
            }
            
            // 智能滚动到底部 - 用户未手动滑动或已接近底部时才自动滚动
            if (eventScrollView != null) {
                if (eventScrollView.getChildAt(0) != null) {
                    int viewportHeight = eventScrollView.getHeight();
                    int contentHeight = eventScrollView.getChildAt(0).getHeight();
                    int scrollY = eventScrollView.getScrollY();
                    
                    // The same follow-or-stay rule as for a single added row; the heights still
                    // reflect the layout from before the redraw.
                    if (!userHasScrolled || Math.abs(scrollY - (contentHeight - viewportHeight)) < 20) {
                        scrollToBottom();
                    }
                } else{
                    scrollToBottom();
                }
            }
        }
    }
    
    /**
     * 创建带样式的文字View
     */
    public View createStyledTextView(String eventText, boolean isHome, boolean isGoal, 
                                   boolean isYellowCard, boolean isRedCard, boolean isInjured, boolean isChangePlayer) {
        // 如果是替补登场事件
        if (isChangePlayer) {
            Log.d("Match", "MATH createStyledTextView | " +  eventText);
            // Substitution rows built through this path always get ids -1, so no player names are
            // loaded.
            return createSubstitutionView(eventText, isHome, isRedCard, isInjured ? 1 : 0, isChangePlayer, -1, -1);
        }
        
        TextView textView = new TextView(getContext());
        textView.setText(eventText);
        textView.setGravity(Gravity.CENTER);

       GradientDrawable.Orientation orientation;
        // A home row's gradient starts its colour at the top-left, an away row's at the
        // bottom-right; the second colour sits at the opposite corner.
        if (isHome) {
            orientation = GradientDrawable.Orientation.TL_BR; // 从左上到右下
        } else {
            orientation = GradientDrawable.Orientation.BR_TL; // 从右下到左上
        }
        GradientDrawable gradientDrawable;
        // Colours are chosen by priority: yellow card, then red card, then injury, then goal, then
        // a home or away default. Example: a row with both the goal and yellow-card flags gets the
        // yellow-card colour. Every gradient ends in the same second colour.
        if (isYellowCard) {
            gradientDrawable = new GradientDrawable(orientation, new int[]{0xFFFFFF00, 0xFFFFFFFF});
        } else if (isRedCard) {
            gradientDrawable = new GradientDrawable(orientation, new int[]{0xFFFF0000, 0xFFFFFFFF});
        } else if (isInjured) {
            gradientDrawable = new GradientDrawable(orientation, new int[]{0xFF888888, 0xFFFFFFFF});
        } else if (isGoal) {
            // The goal colour is read from the deep_orange colour resource through the context, so
            // getContext() must be non-null here.
            gradientDrawable = new GradientDrawable(orientation, new int[]{getContext().getColor(R.color.deep_orange), 0xFFFFFFFF});
        } else {
            if (isHome) {
                gradientDrawable = new GradientDrawable(orientation, new int[]{0xFF0000FF, 0xFFFFFFFF});
            } else {
                gradientDrawable = new GradientDrawable(orientation, new int[]{0xFF00FF00, 0xFFFFFFFF});
            }
        }
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        textView.setBackground(gradientDrawable);
        // Alpha 128 of 255 applies only to the background drawable, so the row text stays fully
        // opaque.
        textView.getBackground().setAlpha(128); // 设置50%透明度
        return textView;
    }
    
    /**
     * 创建替补登场专用布局
     * @param eventText 事件文字
     * @param isHome 是否为主队事件
     * @param isRedCard 是否为红牌离场
     * @param injurySeverity 伤病程度（0无伤，1轻伤，2重伤）
     * @param isChangePlayer 是否为替补登场
     * @return 替补登场布局View
     */
    private View createSubstitutionView(String eventText, boolean isHome, boolean isRedCard, int injurySeverity, boolean isChangePlayer, int downPlayerId, int upPlayerId) {
        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied; the row takes the default params of eventLayout when added.
        View substitutionView = LayoutInflater.from(getContext()).inflate(R.layout.item_change_player, null);
        TextView downPlayerText = substitutionView.findViewById(R.id.downPlayer);
        TextView upPlayerText = substitutionView.findViewById(R.id.upPlayer);
        // A non-negative id triggers a DBHelper.loadPlayer lookup each time the row is built,
        // including on every full redraw; an unknown player leaves the text as the layout
        // provides.
        if(downPlayerId != -1){
            if (downPlayerText != null) {
                Player player = DBHelper.loadPlayer(downPlayerId);
                if (player != null) {
                    downPlayerText.setText(player.getName());
                }
            }
        }
        if(upPlayerId != -1){
            if (upPlayerText != null) {
                Player player = DBHelper.loadPlayer(upPlayerId);
                if (player != null) {
                    upPlayerText.setText(player.getName());
                }
            }
        }
        // 设置图标和文字
        if (!isChangePlayer && (isRedCard || injurySeverity > 0)) {
            ImageView upPlayerIcon = substitutionView.findViewById(R.id.upPlayerIcon);
            if (upPlayerIcon != null) {
                if (isRedCard) {
                    upPlayerIcon.setImageResource(R.drawable.icon_red_card);
                } else if (injurySeverity > 0) {
                    if (injurySeverity == 2) {
                        upPlayerIcon.setImageResource(R.drawable.icon_severe_injury);
                    } else {
                        upPlayerIcon.setImageResource(R.drawable.icon_small_injury);
                    }
                }
            }
            
            // 添加文字说明
            if (upPlayerText != null) {
                if (isRedCard) {
                    // This replaces any player name written to upPlayerText above.
                    upPlayerText.setText("红牌离场");
                } else if (injurySeverity > 0) {
                    if (injurySeverity == 2) {
                        upPlayerText.setText("重伤离场");
                    } else {
                        upPlayerText.setText("轻伤离场");
                    }
                }
            }
        }
        return substitutionView;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Empties all seven lists together so they stay parallel, and removes the rows on screen,
        // since displayCachedEvents skips an empty cache.
        cachedEvents.clear();
        cachedEventStyles.clear();
        cachedEventTimes.clear();
        cachedIsTimeDisplays.clear();
        cachedIsChangePlayers.clear();
        cachedDownPlayerIds.clear();
        cachedUpPlayerIds.clear();
        if (eventLayout != null) {
            eventLayout.removeAllViews();
        }
        userHasScrolled = false; // 重置用户滑动标记
    }
    
    /**
     * 检查Fragment是否可见
     * @return Fragment是否可见
     */
    public boolean isFragmentVisible() {
        // Reports Fragment.isVisible(), not the isFragmentVisible field that gates drawing.
        return isVisible();
    }

    /**
     * True while the user has scrolled away from the newest event.
     */
    public boolean isScrollLocked() {
        return userHasScrolled;
    }

    /**
     * Splits the possession bar between the two sides by their strength.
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
}
