/*
 * Builds one row of an anime list for the smart-adapters library: getLayoutId names the layout,
 * onViewInflated binds the fields and sets the row width, and bind fills the row for one Anime.
 * bind loads the cover image only when the time stored under GETANIMEDATE is not later than now,
 * picks the image host from the subbed flag, and colors the status text. Tapping the row opens
 * AnimeActivity with the extras keys that activity reads.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.image.SmartImageView;
import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;

import io.nlopez.smartadapters.views.BindableFrameLayout;

import java.util.Calendar;

public class AnimeViewActivity extends BindableFrameLayout<Anime>
{

        @BindView(R.id.anime_image)
        SmartImageView smartImageView1;

        @BindView(R.id.title_view)
        TextView TextView1;

        @BindView(R.id.description_view)
        TextView TextView2;

        @BindView(R.id.status_view)
        TextView TextView3;

        /**
         * Passes a null context to the base class; the other constructor is the one that receives
         * a real context.
         */
        public AnimeViewActivity()
        {
                super(null);
        }

        public AnimeViewActivity(Context context)
        {
                super(context);
        }

        @Override
        public int getLayoutId() { return R.layout.anime_view; }

        @Override
        public void bind(final Anime anime)
        {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                Calendar modifiedCal = Calendar.getInstance();
                // When the key is missing, the default is a time read just before currentCal is
                // taken, so the comparison below gives at most 0 and the image loads. A stored
                // time one day in the future skips the image until that time has passed.
                modifiedCal.setTimeInMillis(preferences.getLong("GETANIMEDATE", Calendar.getInstance().getTimeInMillis()));
                Calendar currentCal = Calendar.getInstance();

                if (modifiedCal.compareTo(currentCal) <= 0)
                {
                        if (anime.isSubbed())
                        {
                                // Builds the image URL from the anime id, using one host for
                                // subbed entries and another for dubbed entries.
                                smartImageView1.setImageUrl("http://www.animeplus.tv/images/series/big/" + anime.getId() + ".jpg");
                        }
                        else
                        {
                                smartImageView1.setImageUrl("http://www.animetoon.tv/images/series/big/" + anime.getId() + ".jpg");
                        }
                }
                // Only sets the duration on the view's animator; no property change is requested
                // here.
                smartImageView1.animate().setDuration(500);

                if (anime.isSubbed())
                {
                        TextView1.setText(anime.getName() + " Subbed");
                }
                else
                {
                        TextView1.setText(anime.getName() + " Dubbed");
                }

                // Compares against the literal text "null", which is replaced by a placeholder; a
                // real null reference does not match and is passed to setText.
                if (!"null".equals(anime.getDescription()))
                {
                        TextView2.setText(anime.getDescription());
                }
                else
                {
                        TextView2.setText("Description Not Available");
                }

                // Expands status codes, for example "ONG" becomes "STATUS: ONGOING" and "CMP"
                // becomes "STATUS: COMPLETE".
                TextView3.setText("STATUS: " + anime.getStatus().replace("ONG","ONGOING").replace("CMP", "COMPLETE"));

                TextView1.setTextColor(Color.argb(255, 55, 102, 159));
                TextView2.setTextColor(Color.argb(255, 120, 120, 120));
                TextView3.setTextColor(Color.argb(255, 95, 159, 55));
                // Overrides the green set above with red, but only for a status exactly equal to
                // "ONG".
                if (anime.getStatus().equals("ONG"))
                {
                        TextView3.setTextColor(Color.argb(255, 159, 57, 55));
                }

                // A new listener is set on each bind, so a reused row always opens the anime it
                // currently shows.
                setOnClickListener(new OnClickListener()
                {
                        @Override
                        public void onClick(View v)
                        {
                                Intent intent = new Intent(AnimeViewActivity.this.getContext(), AnimeActivity.class);
                                intent.putExtra("id", anime.getId());
                                intent.putExtra("name", anime.getName());
                                intent.putExtra("description", anime.getDescription());
                                intent.putExtra("status", anime.getStatus());
                                intent.putExtra("released", anime.getReleased());
                                intent.putExtra("rating", anime.getRating());
                                intent.putExtra("genres", anime.getGenres());
                                intent.putExtra("subbed", anime.isSubbed());
                                AnimeViewActivity.this.getContext().startActivity(intent);
                        }
                });
        }

        @Override
        public void onViewInflated()
        {
                // Runs after the layout is inflated, so the views exist; rows fill the parent's
                // width and wrap their height.
                ButterKnife.bind(this);
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
}
