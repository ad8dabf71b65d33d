/*
 * Writes and removes flash-sale reminders through the calendar content provider. addReminder first
 * asks getCalendarId for a calendar, then inserts the event, then inserts an alert tied to the new
 * event's id; each step depends on the one before, and any null insert ends the chain with -1.
 * deleteReminder needs no calendar id because it matches on title alone.
 */
package com.kymjs.themvp.dialog;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Flash-sale reminders in the system calendar (CalendarContract). The caller must hold the
 * calendar read and write permissions. Events are found again by their title.
 */
public class CalendarHelper {
    /**
     * Used as account name, calendar name, display name and owner of the local calendar made when
     * the device has none.
     */
    private static final String ACCOUNT_NAME = "mall";

    /**
     * Adds an event called title at startMillis, with an alert 3 minutes before. It goes into the
     * first calendar on the device, or into a local one made here when there is none. Returns 0
     * on success and -1 when the event or its alert could not be written.
     */
    public static long addReminder(Context context, String title, String description, long startMillis) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = getCalendarId(resolver);
        // -1 here means no calendar was found and creating one failed.
        if (calendarId < 0) {
            return -1;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The event lasts one hour: 60 * 60 * 1000 = 3,600,000 ms, so a 10:00 start ends at 11:00.
        event.put(CalendarContract.Events.DTEND, startMillis + 60 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone on event insert; the device's default zone is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // Without the event's URI there is no id to attach the alert to, so the alert is not
        // written.
        if (eventUri == null) {
            return -1;
        }
        ContentValues reminder = new ContentValues();
        // parseId reads the trailing number of the returned URI, which is the new event's row id.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, 3);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this insert fails, the event stays in the calendar without its alert, yet -1 is
        // returned.
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null ? -1 : 0;
    }

    /**
     * Deletes every event called title, with its alerts.
     */
    public static void deleteReminder(Context context, String title) {
        // Matches the title exactly in every calendar; it is passed as a selection argument rather
        // than joined into the query text.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
    }

    private static long getCalendarId(ContentResolver resolver) {
        // Takes the first row with no sort order, so which calendar is picked is up to the
        // provider.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // Closed in finally so the cursor is released on the early return as well.
                cursor.close();
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar requires acting as a sync adapter, with the account name and type
        // given on the URI.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // -1 when the insert fails, which addReminder turns into its own -1.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
