/*
 * Closes a suggestion dialog by copying the tapped entry into the owner's input field. The entry
 * is read from owner.suggestionAdapter at click time, and the dialog is dismissed only when a
 * non-null entry is found, so a null lookup leaves it open.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    private final DescriptionEditView owner;
    private final AlertDialog dialog;

    ItemClickListener(DescriptionEditView owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selected = owner.suggestionAdapter.getItem(position);
        Log.d("ListViewClick", "========== 列表项被点击 ==========");
        Log.d("ListViewClick", "位置=" + position + ", 内容=" + selected);
        
        if (selected != null) {
            owner.inputField.setText(selected);
            dialog.dismiss();
        }
    }
}
