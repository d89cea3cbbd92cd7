/*
 * Supplies rows for a news list from a list of NewsTemplate entries. getView inflates a row only
 * when no recycled view is given, caches its child views in a NewsViewHolder kept as the row's
 * tag, and passes that holder with the item to bindItem. bindItem writes the title, type label,
 * year and week, read and favourite marks and picture, using typeLabel and orDefault so missing
 * data still yields a filled row. setItems swaps the whole backing list and asks the attached view
 * to redraw.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.NewsTemplate;

public class NewsListAdapter extends BaseAdapter {
    
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Never null, because both the constructor and setItems replace a null argument with an empty
     * list, so getCount returns 0 instead of failing.
     */
    public List<NewsTemplate> items;
    
    public NewsListAdapter(Context context, List<NewsTemplate> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<NewsTemplate>();
        this.inflater = LayoutInflater.from(context);
    }
    
    public void setItems(List<NewsTemplate> items) {
        this.items = items != null ? items : new ArrayList<NewsTemplate>();
        // Without this notification the attached view keeps showing rows sized for the old list.
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public NewsTemplate getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Row ids come from the item's own id, not from its position in the list.
        return items.get(position).getId();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // child lookups are done once here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_news_list, parent, false);
            viewHolder = new NewsViewHolder();
            viewHolder.title = convertView.findViewById(R.id.tv_news_title);
            viewHolder.badge = convertView.findViewById(R.id.tv_news_badge);
            viewHolder.typeLabel = convertView.findViewById(R.id.tv_news_type);
            viewHolder.date = convertView.findViewById(R.id.tv_news_date);
            viewHolder.readMark = convertView.findViewById(R.id.v_news_read);
            viewHolder.favoriteMark = convertView.findViewById(R.id.iv_news_favorite);
            viewHolder.picture = convertView.findViewById(R.id.iv_news_picture);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder stored when it was first inflated, so no
            // findViewById calls are repeated.
            viewHolder = (NewsViewHolder) convertView.getTag();
        }
        
        bindItem(viewHolder, getItem(position));
        return convertView;
    }

    public final void bindItem(NewsViewHolder viewHolder, NewsTemplate template) {
        viewHolder.title.setText(orDefault(template.getTitle(), "未命名新闻"));
        // Every visibility is set on each bind because a recycled row keeps whatever state its
        // previous item left; the badge is always hidden here.
        viewHolder.badge.setVisibility(View.GONE);
        viewHolder.typeLabel.setText(typeLabel(template.getType()));
        viewHolder.date.setText(String.format("第%d年第%d周", template.getYear(), template.getWeek()));
        // Unread items show the mark; INVISIBLE rather than GONE keeps the mark's space, so the
        // row layout does not shift between read and unread.
        viewHolder.readMark.setVisibility(template.isRead() ? View.INVISIBLE : View.VISIBLE);
        viewHolder.favoriteMark.setVisibility(template.isFavorite() ? View.VISIBLE : View.GONE);
        if (template.getPicture() != null && !template.getPicture().isEmpty()) {
            // getIdentifier looks the picture name up as a drawable in this app's package and
            // returns 0 when no such resource exists.
            int pictureId = context.getResources().getIdentifier(
                    template.getPicture(),
                    "drawable",
                    context.getPackageName());
            if (pictureId != 0) {
                viewHolder.picture.setImageResource(pictureId);
                viewHolder.picture.setVisibility(View.VISIBLE);
                // Returning here skips the default image below.
                return;
            }
        }
        // Reached when the picture name is null, empty or has no matching drawable; all three
        // cases show the same fixed preview image.
        viewHolder.picture.setImageResource(R.drawable.match_preview1);
        viewHolder.picture.setVisibility(View.VISIBLE);
    }
    
    /**
     * A null type and any constant not listed below both map to the same generic label.
     */
    public final String typeLabel(NewsTemplate.NewsType type) {
        if (type == null) {
            return "足球";
        }
        switch (type) {
            case MATCH_PREVIEW:
                return "赛前";
            case MATCH_REPORT:
                return "战报";
            case TRANSFER_NEWS:
                return "转会";
            case NATIONAL_TEAM:
                return "国家队";
            case EVENT_NEWS:
                return "事件";
            case AWARD_NEWS:
                return "奖项";
            case TRAINING_NEWS:
                return "训练";
            case SPECIAL_EVENT:
                return "特稿";
            default:
                return "足球";
        }
    }
    
    public final String orDefault(String value, String defaultValue) {
        // Whitespace-only strings count as empty: "  " returns the default, while " A " is
        // returned untrimmed.
        return value == null || value.trim().isEmpty() ? defaultValue : value;
    }
    
    /**
     * Holds a row's child views so rebinding a recycled row needs no new lookups.
     */
    public static class NewsViewHolder {
        public TextView title;
        public TextView badge;
        public TextView typeLabel;
        public TextView date;
        public View readMark;
        public ImageView favoriteMark;
        public ImageView picture;

        public NewsViewHolder() {}
    }
}
