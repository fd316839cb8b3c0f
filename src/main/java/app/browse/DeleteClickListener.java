/*
 * Handles the YES button of the delete dialog from DownloadFragment.DeleteAction by deleting the
 * file at the view holder's path, showing a toast on success, and reloading the list through
 * DownloadFragment.refresh.
 */
package app.browse;

import android.content.DialogInterface;
import android.widget.Toast;

import app.ui.adapter.OfflineAdapter;

import java.io.File;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final DownloadFragment.DeleteAction owner;
    public final OfflineAdapter.OfflineViewHolder item;

    public DeleteClickListener(DownloadFragment.DeleteAction owner, OfflineAdapter.OfflineViewHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // String.valueOf turns a null path into the text "null", so delete() targets that name and
        // returns false instead of throwing.
        if (new File(String.valueOf(item.path)).delete()) {
            Toast.makeText(owner.fragment.getActivity(), "File Deleted", Toast.LENGTH_LONG).show();
            DownloadFragment.refresh(owner.fragment);
        }
        DownloadFragment.refresh(owner.fragment);
    }
}
