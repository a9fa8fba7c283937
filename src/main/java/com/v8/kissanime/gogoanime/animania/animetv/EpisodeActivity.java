/*
 * Renders one episode as a list row, with a marker image for episodes already opened. bind loads
 * the opened ids from DbClientHelper once per row view and shows or hides the marker. It also sets
 * a click handler that records the episode, shows the marker and opens VideoActivity with the
 * episode's details. The cached id list lives on the row, so a reused row keeps it and does not
 * query again.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.v8.kissanime.gogoanime.animania.animetv.db.DbClientHelper;
import com.v8.kissanime.gogoanime.animania.animetv.model.Episode;

import io.nlopez.smartadapters.views.BindableFrameLayout;

import java.util.List;

public class EpisodeActivity extends BindableFrameLayout<Episode> {

    @BindView(R.id.TextView9)
    TextView TextView1;
    @BindView(R.id.ImageView1)
    ImageView ImageView1;

    DbClientHelper Helper1;
    List<String> Episodes;

    public EpisodeActivity() {
        super(null);
    }

    public EpisodeActivity(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_episode;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(final Episode episode) {
        // The id list is read only when missing, so later binds of this row reuse it even if other
        // rows have recorded ids since then.
        if(Episodes == null){
            if(Helper1 == null){
                Helper1 = new DbClientHelper(getContext());
            }
            Episodes = Helper1.getAllEpisode();
        }
        if(Episodes.contains(episode.getId())){
            ImageView1.setVisibility(VISIBLE);
        }
        else{
            ImageView1.setVisibility(GONE);
        }
        TextView1.setText(episode.getTitle());
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Helper1 == null){
                    Helper1 = new DbClientHelper(getContext());
                }
                // The click stores the id and also adds it to the cached list, skipping
                // duplicates, so rebinding this row keeps the marker without a new query.
                Helper1.insertDataEpisode(episode.getId());
                if(!Episodes.contains(episode.getId())){
                    Episodes.add(episode.getId());
                }
                ImageView1.setVisibility(VISIBLE);
                Intent Intent1 = new Intent(getContext(), VideoActivity.class);

                Intent1.putExtra("id", episode.getId());
                // For example, a subbed episode named "Ep 5" is sent as "Ep 5 Subbed".
                if(episode.isSubbed()){
                    Intent1.putExtra("name", episode.getName()+" Subbed");
                }
                else{
                    Intent1.putExtra("name", episode.getName()+" Dubbed");
                }
                Intent1.putExtra("date", episode.getDate());
                Intent1.putExtra("seen", episode.isSeen());
                Intent1.putExtra("subbed", episode.isSubbed());

                getContext().startActivity(Intent1);
            }
        });
    }
}
