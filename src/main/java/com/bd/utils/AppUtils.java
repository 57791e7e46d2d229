/*
 * Shared global state for the app: public static lists and fields that any class reads and
 * overwrites directly, with no locking or copying, starting empty until other code fills them.
 */
package com.bd.utils;

import com.bd.model.AboutUs;
import com.bd.model.AppSettings;
import com.bd.model.SeminarList;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    public static List<SeminarList> seminarLists = new ArrayList<>();
    public static List<String> seminarDateList = new ArrayList<>();

    public static List<AboutUs> aboutUsList = new ArrayList<>();

    /**
     * The value is the same text as the field name.
     */
    public static String appIsRatedByUser = "appIsRatedByUser";

    /**
     * Starts as a default object and is replaced with a parsed one when
     * PowerWeekApplication.getAppSettings succeeds.
     */
    public static AppSettings appSettings = new AppSettings();

    /**
     * Begin as empty strings, not null.
     */
    public static String topUpUserStateSaveDateOfBirth = "";
    public static String topUpUserDateOfBirth = "";
    public static String topUpUserStateSaveName = "";
    public static String topUpUserStateSaveGender = "";

    /**
     * A separate list from seminarLists above, despite the similar name.
     */
    public static List<SeminarList> seminarList = new ArrayList<>();

}
