/*
 * Checks the display texts DateUtil builds from dates: list times that get coarser with age, ages
 * in full years, and date and date-time strings. Most inputs are set relative to the current clock
 * through ago, so the expected texts hold whatever day the test runs.
 */
package com.evnevia.liangcaico.utils;

import static org.junit.Assert.assertEquals;

import com.evnevia.liangcaico.AppTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The date texts of the lists, chats and resumes.
 */
public class DateUtilTest extends AppTest {

    /**
     * Moves the current time back by amount units of the Calendar field; for example,
     * ago(Calendar.MINUTE, 5) is five minutes before now.
     */
    private static Date ago(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, -amount);
        return c.getTime();
    }

    @Test
    public void listTimesGrowCoarserWithAge() throws Exception {
        assertEquals("刚刚", DateUtil.convertToShowStr(ago(Calendar.SECOND, 20)));
        assertEquals("5分钟前", DateUtil.convertToShowStr(ago(Calendar.MINUTE, 5)));
        Date yesterday = ago(Calendar.DAY_OF_YEAR, 1);
        // On January 1, yesterday falls in the previous year, so the test then expects the full
        // date instead of 昨天.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == 1 ? new SimpleDateFormat("yyyy-MM-dd").format(yesterday)
                : "昨天", DateUtil.convertToShowStr(yesterday));
        Date old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2019-03-04 10:20:30");
        assertEquals("2019-03-04", DateUtil.convertToShowStr(old));
        // A time text is read first; text already converted stays as it is.
        assertEquals("2019-03-04", DateUtil.convertToShowStr("2019-03-04 10:20:30"));
        assertEquals("昨天", DateUtil.convertToShowStr("昨天"));
        // The cast selects the Date overload, because convertToShowStr also takes a String and a
        // bare null would be ambiguous.
        assertEquals("", DateUtil.convertToShowStr((Date) null));
    }

    @Test
    public void agesCountFullYearsAndDatesShowAsDays() throws Exception {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        // Thirty years back plus one day puts the birthday tomorrow, so only 29 full years have
        // passed. Moving it two days back puts it yesterday, which gives 30.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, DateUtil.getAge(birthday.getTime()));
        birthday.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(30, DateUtil.getAge(birthday.getTime()));

        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("1990-06-01 08:05");
        assertEquals("1990-06-01", DateUtil.dateToStr(date));
        assertEquals("1990-06-01 08:05", DateUtil.dateToLine(date));
        // A date from today is expected to show only the hour and minute, not the date.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), DateUtil.dateToLine(new Date()));
    }
}
