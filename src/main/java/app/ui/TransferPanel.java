/*
 * UI panel summarising the player's transfer status: an estimated value, whether the transfer
 * window is open, and counts of offers from the game database. Construction and view binding
 * follow the same pattern as RelationPanel, and the button opens the transfer activity.
 * refreshTransfers reads the current static game state each time it is called, so it must be
 * called again after that state changes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.Activity.TransferActivity;
import lanvovan.footballerlifelite.Assist.PlayerPrice;
import lanvovan.footballerlifelite.Assist.TransferAssist;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.GameData;

/**
 * Transfer Panel
 * Displays transfer information and statistics
 */
public class TransferPanel {
    
    public Context context;
    public View rootView;
    
    // UI Components
    public TextView playerValueText;
    public TextView transferWindowText;
    public TextView pendingOffersText;
    public TextView completedTransfersText;
    public MaterialButton transferButton;
    
    /**
     * Constructor - Inflate component with provided context
     * 
     * @param context Context for component
     */
    public TransferPanel(Context context) {
        this.context = context;
        // Inflates at once, so every field is ready after construction.
        inflateView();
    }
    
    /**
     * Constructor - Use existing root view
     * 
     * @param context Context for component
     * @param rootView Root view to attach to
     */
    public TransferPanel(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // rootView must be non-null, because bindViews looks up its children on it.
        bindViews();
    }
    
    /**
     * Get root view for attaching to parent
     * 
     * @return Root view of component
     */
    public View getView() {
        return rootView;
    }
    
    /**
     * Inflate view from layout XML
     */
    public final void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the caller attaches getView() to its own container.
        rootView = inflater.inflate(R.layout.component_transfer_panel, null);
        bindViews();
    }
    
    /**
     * Bind layout views to fields
     */
    public final void bindViews() {
        playerValueText = rootView.findViewById(R.id.player_value_text);
        transferWindowText = rootView.findViewById(R.id.transfer_window_text);
        pendingOffersText = rootView.findViewById(R.id.pending_offers_text);
        completedTransfersText = rootView.findViewById(R.id.completed_transfers_text);
        transferButton = rootView.findViewById(R.id.transfer_button);
        
        // Setup button listener
        if (transferButton != null) {
            // Only the button is null-checked; refreshTransfers uses the text views unchecked, so
            // the layout must contain them.
            transferButton.setOnClickListener(this::onButtonClick);
        }
    }
    
    /**
     * Handle button click - Open TransferActivity
     */
    private void onButtonClick(View v) {
        Intent intent = new Intent(context, TransferActivity.class);
        // Opens the activity from the stored context, with no extras.
        context.startActivity(intent);
    }
    
    /**
     * Refresh transfer display
     * Updates all transfer values and statistics
     */
    public void refreshTransfers() {
        // Until a root view exists there is nothing to update.
        if (rootView == null) {
            return;
        }
        
        // Player Value
        PlayerPrice priceCalculator = new PlayerPrice();
        // A new calculator is built on every refresh and computes the standard price for the
        // current player; TransferAssist then formats that price.
        int playerValue = priceCalculator.standardPrice(Character.getPlayer());
        String formattedValue = TransferAssist.formatMoney(playerValue);
        playerValueText.setText(formattedValue);
        
        // Transfer Window
        boolean windowOpen = GameData.transferWindowOpen;
        // The labels are Chinese for open and closed, coloured green when the window is open and
        // red when it is closed.
        transferWindowText.setText(windowOpen ? "开启" : "关闭");
        transferWindowText.setTextColor(windowOpen ? 
            context.getResources().getColor(R.color.stage_green) : 
            context.getResources().getColor(R.color.progress_bar_red));
        
        // Pending Offers
        int pendingCount = app.data.GameDatabase.countOffers(Character.playerId, false);
        // The boolean argument selects the count: false feeds the pending-offers text and true the
        // completed-transfers text, both for Character.playerId.
        pendingOffersText.setText(String.valueOf(pendingCount));
        
        // Completed Transfers
        int completedCount = app.data.GameDatabase.countOffers(Character.playerId, true);
        completedTransfersText.setText(String.valueOf(completedCount));
    }
}
