/*
 * Renders one downloaded file as a list row and handles taps on it. After inflation,
 * onViewInflated binds the two text views and the delete button; bind then fills them from a
 * Download and attaches two listeners. The delete button asks for confirmation, removes the file
 * and makes the hosting DownloadActivity rebuild its list. Tapping the row hands the file to a
 * video player through a content URI.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.v8.kissanime.gogoanime.animania.animetv.model.Download;

import io.nlopez.smartadapters.views.BindableFrameLayout;

import java.io.File;

public class DownloadList extends BindableFrameLayout<Download> {

    @BindView(R.id.TextView13)
    TextView TextView1;
    @BindView(R.id.TextView14)
    TextView TextView2;
    @BindView(R.id.DeleteButton)
    Button deleteButton;

    public DownloadList() {
        super(null);
    }

    public DownloadList(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void onViewInflated() {
        // Fields must be bound here, before bind runs, because bind writes to all three.
        ButterKnife.bind(this);
        // Rows fill the list's width and take only the height their content needs.
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(final Download download) {
        TextView1.setText(download.getName());
        TextView2.setText(download.getBytes());
        // Listeners are set on every bind, replacing those from a previous Download when the row
        // is reused.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                final File file = new File(download.getFullpath());
                if(file != null){
                    // Nothing happens if the file has gone or is now a directory, so a stale row
                    // shows no dialog.
                    if(file.exists() && file.isFile()){
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        file.delete();
                                        // The row's context must be a DownloadActivity or this
                                        // cast throws; the refresh rereads the folder, so the
                                        // deleted file drops out of the list.
                                        final DownloadActivity downact = (DownloadActivity) getContext();
                                        downact.updateDownloads();
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("Do you want to delete the file?").setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();
                    }
                }
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                final File file = new File(download.getFullpath());
                if(file != null){
                    if(file.exists() && file.isFile()){
                        // A player reads the file through the app's FileProvider, which grants it
                        // read access.
                        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The generic video type lets any installed video player handle the file.
                        intent.setDataAndType(uri, "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        getContext().startActivity(intent);
                    }
                }
            }
        });
    }

}
