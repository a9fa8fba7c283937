package com.v8.kissanime.gogoanime.animania.animetv;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from its launcher activity, presses Verify and prints
 * what the main screen shows. It is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        MainActivity main = Start.main();
        System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
        if (main.TextView12.getVisibility() == View.VISIBLE) {
            System.out.println(main.TextView12.getText());
        }
        for (int i = 0; main.ListView1.getVisibility() == View.VISIBLE && i < main.ListView1.getCount(); i++) {
            View row = Start.row(main.ListView1, i);
            System.out.println(((TextView) row.findViewById(R.id.title_view)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.description_view)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.status_view)).getText());
        }
    }
}
