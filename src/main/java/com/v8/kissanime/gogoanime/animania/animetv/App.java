/*
 * Application subclass that adds nothing to the default startup.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.app.Application;

public class App extends Application
{

        @Override
        public void onCreate()
        {
                super.onCreate();
        }
}
