package com.ixvaza.fastxagent.uikit.widget;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateTimeUtilsTest {

    /**
     * The range picker's confirm and the statistics day check: an end equal to the start (or today
     * picked against today) passes, an end before the start does not.
     */
    @Test
    public void isDateOneBiggerLetsEqualDatesPass() {
        assertTrue(DateTimeUtils.isDateOneBigger("2020-05-01", "2020-05-01", "yyyy-MM-dd"));
        assertTrue(DateTimeUtils.isDateOneBigger("2020-05-02", "2020-05-01", "yyyy-MM-dd"));
        assertFalse(DateTimeUtils.isDateOneBigger("2020-04-30", "2020-05-01", "yyyy-MM-dd"));
    }
}
