/*
 * Holds string keys; GETANIMEDATE names the stored millisecond time that AsyncClass compares with
 * now before filling in video ids and links.
 */
package com.v8.kissanime.gogoanime.animania.animetv.constant;

public class SETTINGS {
    //anime server
    public static final String GETANIME = "GETANIME";
    public static final String GETANIMEDATE = "GETANIMEDATE";
    //ads
    public static final String GETLASTADS = "GETLASTADS";
    //notification
    public static final String GETNOTIFICATION = "GETNOTIFICATION";

}
