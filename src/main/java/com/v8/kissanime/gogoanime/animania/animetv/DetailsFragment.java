/*
 * Shows the full details of one anime in the details tab, reading everything from the arguments
 * Bundle that AnimeActivity builds. onCreateView inflates the layout, binds the views, copies the
 * arguments into currentanime, and then fills and colors the text fields. The cover image loads
 * only when the time stored under GETANIMEDATE is not later than now, using the same rule as the
 * list rows.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.image.SmartImageView;
import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;

import java.util.Calendar;

public class DetailsFragment extends Fragment
{

        @BindView(R.id.TextView1)
        TextView TextView1;
        @BindView(R.id.TextView2)
        TextView TextView2;
        @BindView(R.id.TextView3)
        TextView TextView3;
        @BindView(R.id.TextView4)
        TextView TextView4;
        @BindView(R.id.TextView5)
        TextView TextView5;
        @BindView(R.id.TextView6)
        TextView TextView6;
        @BindView(R.id.TextView7)
        TextView TextView7;
        @BindView(R.id.TextView8)
        TextView TextView8;
        @BindView(R.id.SmartImage1)
        SmartImageView SmartImage1;

        /**
         * Created on the first onCreateView and refilled from the arguments on each later one.
         */
        Anime currentanime;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
                View view = inflater.inflate(R.layout.fragment_details, container, false);
                // Binds against the inflated view, because the fragment's own view is not set
                // until this method returns.
                ButterKnife.bind(this, view);

                if (currentanime == null)
                {
                        currentanime = new Anime();
                }

                // Requires arguments set before the view is created; with none, getArguments()
                // returns null and these reads throw.
                currentanime.setId(this.getArguments().getString("id"));
                currentanime.setName(this.getArguments().getString("name"));
                currentanime.setDescription(this.getArguments().getString("description"));
                currentanime.setStatus(this.getArguments().getString("status"));
                currentanime.setReleased(this.getArguments().getString("released"));
                currentanime.setRating(this.getArguments().getString("rating"));
                currentanime.setGenres(this.getArguments().getStringArray("genres"));
                // A missing "subbed" key reads as false.
                if (this.getArguments().getBoolean("subbed"))
                {
                        currentanime.setSubbed(true);
                }
                else
                {
                        currentanime.setSubbed(false);
                }

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                Calendar modifiedCal = Calendar.getInstance();
                // A missing key defaults to now, so the image loads; a stored future time delays
                // it until that time.
                modifiedCal.setTimeInMillis(preferences.getLong("GETANIMEDATE", Calendar.getInstance().getTimeInMillis()));
                Calendar currentCal = Calendar.getInstance();

                if (modifiedCal.compareTo(currentCal) <= 0)
                {
                        if (currentanime.isSubbed())
                        {
                                SmartImage1.setImageUrl("http://www.animeplus.tv/images/series/big/" + currentanime.getId() + ".jpg");
                        }
                        else
                        {
                                SmartImage1.setImageUrl("http://www.animetoon.tv/images/series/big/" + currentanime.getId() + ".jpg");
                        }
                }

                TextView1.setTextColor(Color.argb(255, 55, 102, 159));
                // Red for a status exactly "ONG", green for any other status.
                if (currentanime.getStatus().equals("ONG"))
                {
                        TextView2.setTextColor(Color.argb(255, 159, 57, 55));
                }
                else
                {
                        TextView2.setTextColor(Color.argb(255, 95, 159, 55));
                }
                TextView3.setTextColor(Color.argb(255, 40, 40, 40));
                TextView4.setTextColor(Color.argb(255, 90, 90, 90));
                TextView5.setTextColor(Color.argb(255, 90, 90, 90));
                TextView7.setTextColor(Color.argb(255, 90, 90, 90));
                TextView8.setTextColor(Color.argb(255, 40, 40, 40));

                if (currentanime.isSubbed())
                {
                        TextView1.setText(currentanime.getName() + " Subbed");
                }
                else
                {
                        TextView1.setText(currentanime.getName() + " Dubbed");
                }
                // Only replaces the text "Ongoing", so a status code such as "ONG" is shown
                // unchanged.
                TextView2.setText(currentanime.getStatus().replace("Ongoing", "On-Going"));
                // Joins the genres with a comma and space, for example {"Action", "Drama"} becomes
                // "Action, Drama".
                TextView3.setText(TextUtils.join(", ", currentanime.getGenres()));
                // TextView4, TextView5 and TextView7 hold fixed labels beside the values in
                // TextView2, TextView3 and TextView8.
                TextView4.setText("Status: ");
                TextView5.setText("Genres: ");
                TextView7.setText("Released: ");
                TextView8.setText(currentanime.getReleased());
                // Lets a long description scroll inside its TextView instead of being cut off.
                TextView6.setMovementMethod(new ScrollingMovementMethod());
                TextView6.setText(currentanime.getDescription());


                return view;
        }
}
