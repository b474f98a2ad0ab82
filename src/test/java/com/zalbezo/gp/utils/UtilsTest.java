/*
 * Covers the utility classes: MResource's name-to-id lookup checked against every entry in
 * public.xml, AesUtil round trips and Md5Utils, TimeUtil's hour counting and time format,
 * ClickUtil's fast-click window on Robolectric's clock, and SpUtil's typed defaults.
 */
package com.zalbezo.gp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachShippedResourceIsFoundByNameAndLoadsFromTheApk() throws Exception {
        // Reads public.xml by a relative path, so the test must run from the module's directory.
        String pub = new String(Files.readAllBytes(new File("src/main/res/values/public.xml").toPath()),
                StandardCharsets.UTF_8);
        // Each match gives a type, a name and a hex id. The id is parsed base 16 and must equal
        // the looked-up id, whose entry name and type must also match.
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(pub);
        Resources res = context.getResources();
        int count = 0;
        while (m.find()) {
            int id = MResource.getIdByName(context, m.group(1), m.group(2));
            assertEquals(m.group(0), Integer.parseInt(m.group(3), 16), id);
            assertEquals(m.group(0), m.group(2), res.getResourceEntryName(id));
            assertEquals(m.group(0), m.group(1), res.getResourceTypeName(id));
            count++;
        }
        // count > 0 stops a pattern that matches nothing from passing silently. An unknown name
        // looks up as 0.
        assertTrue(count > 0);
        assertEquals(0, MResource.getIdByName(context, "string", "no_such_string"));
    }

    @Test
    public void aesRoundTripsThroughBase64Text() throws Exception {
        String secret = new AesUtil().encrypt("psw123");
        assertNotEquals("psw123", secret);
        assertTrue(secret.matches("[A-Za-z0-9+/=]+"));
        assertEquals("psw123", new AesUtil().decrypt(secret));
        // sign is expected to be the MD5 of its two arguments joined with no separator.
        assertEquals(Md5Utils.md5("1001" + "42"), Md5Utils.sign("1001", "42"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5("123456"));
    }

    @Test
    public void hoursBetweenCountsWholeHours() {
        TimeUtil time = TimeUtil.getInstance();
        // Counts whole hours, rounding down: 17:54 to midnight is 6 h 6 min, giving 6, while 18:01
        // is 5 h 59 min, giving 5. The first date has a one-digit day, which must still parse.
        assertEquals(6, time.hoursBetween("2017-04-9 17:54", "2017-04-10 00:00"));
        assertEquals(5, time.hoursBetween("2017-04-09 18:01", "2017-04-10 00:00"));
        assertTrue(time.currentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void fastClickOnlyWithinTheInterval() {
        // Moving the clock 5 s forward puts it past any earlier click, and a second call at the
        // same instant counts as fast. After 2 s more, isFastClick(7) is not fast, an immediate
        // repeat is, and a call with 8 is not.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertFalse(ClickUtil.isFastClick());
        assertTrue(ClickUtil.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertFalse(ClickUtil.isFastClick(7));
        assertTrue(ClickUtil.isFastClick(7));
        assertFalse(ClickUtil.isFastClick(8));
    }

    @Test
    public void spUtilReturnsTheDefaultsType() {
        // get returns values of the default's type, and the default itself when nothing is stored.
        assertEquals(true, SpUtil.get(context, "PermissionFail", true));
        assertEquals("0", SpUtil.get(context, "paymentflag", "0"));
        SpUtil.put(context, "PermissionFail", false);
        SpUtil.put(context, "count", 3);
        SpUtil.put(context, "uid1", "1");
        assertEquals(false, SpUtil.get(context, "PermissionFail", true));
        assertEquals(3, SpUtil.get(context, "count", 0));
        assertEquals("1", SpUtil.get(context, "uid1", "0"));
    }
}
