/*
 * Exercises LongRunningService and AlarmReceiver through Robolectric's AlarmManager. The desc
 * extra holds entries joined by ";", each made of an id, a time, a text and YES or NO. The service
 * schedules the first entry and saves the rest in MY_ALARM_DATA, and firing an alarm posts its
 * text and schedules the next entry. fire() replays a delivery: it hands the alarm's saved intent
 * to AlarmReceiver, starts the service that the receiver asks for, and returns the notification's
 * text. GameStart cancels the alarm, and a restart with a null intent schedules again.
 */
package com.zalbezo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The SetAlarm job: LongRunningService schedules the local notifications, AlarmReceiver posts them. */
@RunWith(RobolectricTestRunner.class)
public class LongRunningServiceTest {
    private static final long T = 4102444800000L; // 2100-01-01, always ahead
    /**
     * Milliseconds in a day, 24 * 3600 * 1000 = 86,400,000: the step by which a YES entry moves
     * forward.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private void start(Intent intent) {
        // buildService only creates the service, so onStartCommand is called by hand with the
        // intent, as the system would deliver it.
        Robolectric.buildService(LongRunningService.class, intent).create().get().onStartCommand(intent, 0, 1);
    }

    private String saved() {
        // Holds whatever is left of the queue after the scheduled entry, and is empty once nothing
        // remains.
        return app.getSharedPreferences("MY_ALARM_DATA", 0).getString("MY_ALARM_DATA_KEY", "");
    }

    /** the next alarm goes off as Android fires it: AlarmReceiver starts the service, which posts the entry's text */
    private String fire() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        new AlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent next = shadowOf(app).getNextStartedService();
        // AlarmReceiver is expected to start the service with a next_alarm extra, and the service
        // posts the notification.
        assertTrue(next.hasExtra("next_alarm"));
        start(next);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted off the test thread, so this waits up to about two
        // seconds for it.
        for (int i = 0; i < 100 && shadowOf(nm).size() == 0; i++) {
            Thread.sleep(20);
        }
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // Cancelled so that the next fire() reads only its own notification at index 0.
        nm.cancelAll();
        return n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void schedulesTheEntriesOneAfterAnotherAndPostsTheirTexts() throws Exception {
        String second = "2_" + (T + 1000) + "_Boss is back_YES";
        // Of the three entries only the first is scheduled, at T, and the other two are saved as
        // the queue.
        start(new Intent(app, LongRunningService.class).putExtra("desc", "1_" + T + "_Energy is full_NO;" + second + ";3_" + (T + 2000) + "_Gift_NO"));
        assertEquals(T, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(second + ";3_" + (T + 2000) + "_Gift_NO", saved());

        assertEquals("Energy is full", fire());
        assertEquals(T + 1000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals("3_" + (T + 2000) + "_Gift_NO", saved());

        // a repeating (YES) entry comes back a day later, also when it is the last of the queue
        assertEquals("Boss is back", fire());
        assertEquals(T + 2000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // The YES entry that just fired goes back into the queue at its time plus DAY, after Gift
        // at T + 2000.
        assertEquals("2_" + (T + 1000 + DAY) + "_Boss is back_YES", saved());
        assertEquals("Gift", fire());
        // Once Gift fires the queue is empty, so the repeating entry is the one scheduled: at T +
        // 1000 + DAY, then another day later.
        assertEquals(T + 1000 + DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals("", saved());
        assertEquals("Boss is back", fire());
        assertEquals(T + 1000 + 2 * DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void oneShotEntriesPostOnceAndALoneRepeatingOneOnceADay() throws Exception {
        String queue = "1_" + T + "_Your crops are ready_NO;2_" + (T + 1000) + "_Your pet is hungry_NO";
        start(new Intent(app, LongRunningService.class).putExtra("desc", queue));
        assertEquals("Your crops are ready", fire());
        assertEquals("Your pet is hungry", fire());
        // Both entries are NO, so nothing is left scheduled after the second one fires.
        assertNull(alarms.peekNextScheduledAlarm());

        start(new Intent(app, LongRunningService.class).putExtra("desc", queue)); // a new SetAlarm drops what is left of it
        start(new Intent(app, LongRunningService.class).putExtra("desc", "3_" + T + "_Daily gift_YES"));
        assertEquals("Daily gift", fire());
        // A lone YES entry is scheduled again each time it fires: at T, then T + DAY, then T + 2 *
        // DAY.
        assertEquals(T + DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals("Daily gift", fire());
        assertEquals(T + 2 * DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void gameStartCancelsAndARestartResumesTheSavedEntry() {
        String entry = "7_" + T + "_Come back_NO";
        start(new Intent(app, LongRunningService.class).putExtra("desc", entry + ";8_" + (T + 5) + "_Later_NO"));
        // "GameStart" as desc cancels the pending alarm, while the saved queue remains.
        start(new Intent(app, LongRunningService.class).putExtra("desc", "GameStart"));
        assertNull(alarms.peekNextScheduledAlarm());

        start(null); // the system restarts the service
        assertEquals(T, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // The alarm's intent carries its own entry as desc, and AlarmReceiver hands that back to
        // the service.
        assertEquals(entry, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("desc"));
        assertEquals("8_" + (T + 5) + "_Later_NO", saved()); // the rest of the queue stays
    }
}
