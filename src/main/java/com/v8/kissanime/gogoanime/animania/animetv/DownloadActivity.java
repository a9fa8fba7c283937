/*
 * Lists the regular files in an AnimeTV folder on external storage as download rows. onCreate
 * binds listView, then updateDownloads asks getDownloads for one Download per file, carrying its
 * name, a readable size from byteString and its absolute path. The list goes to a SmartAdapter
 * that draws each entry with DownloadList. Rows call updateDownloads again after deleting a file,
 * so the list is rebuilt from disk each time.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.v8.kissanime.gogoanime.animania.animetv.model.Download;

import io.nlopez.smartadapters.SmartAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends AppCompatActivity{

    @BindView(R.id.ListView4)
    ListView listView;
    private static final String DIR_CONTEXT = "AnimeTV";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // Binding must come before updateDownloads, which writes into listView.
        ButterKnife.bind(this);
        updateDownloads();
        setTitle("Downloads");
    }

    public void updateDownloads(){
        List<Download> newDownloadList = getDownloads();
        if(newDownloadList != null){
            SmartAdapter.items(newDownloadList).map(Download.class,DownloadList.class).into(listView);
        }
    }

    List<Download> getDownloads(){
        final List<Download> downloadList = new ArrayList<Download>();
        final File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+DIR_CONTEXT);
        // The folder is created on first use so listFiles has a directory to read; if creation
        // fails, listFiles returns null and the list stays empty.
        if(!folder.exists()){
            folder.mkdir();
        }
        final File[] files = folder.listFiles();
        if(files != null){
        for(File file : files){
            if(file != null){
                // Subdirectories are skipped; only regular files become rows.
                if(file.isFile()){
                    Download temp = new Download();
                    temp.setName(file.getName());
                    temp.setBytes(byteString(file.length(),0));
                    temp.setFullpath(file.getAbsolutePath());
                    downloadList.add(temp);
                }
            }
        }
        }
        return downloadList;
    }

    // Formats a size, dividing by 1024 per step up to GB
    String byteString(long size,int inc){
        final List<String> type = new ArrayList<>();
        type.add(" Bytes");
        type.add(" KB");
        type.add(" MB");
        type.add(" GB");
        // Example: 5,000,000 bytes divides to 4882 KB, then to 4 MB, giving "4 MB" because integer
        // division drops the fraction. At GB the recursion stops, so 2 TB shows as "2048 GB".
        if (inc < 3) {
            if (size < 1024) {
                return String.valueOf(size) + type.get(inc);
            } else {
                return byteString(size / 1024, inc + 1);
            }
        }
        else{
            return String.valueOf(size) + type.get(inc);
        }
    }

}
