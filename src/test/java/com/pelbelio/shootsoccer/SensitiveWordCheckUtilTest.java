/*
 * Exercises both forms of the sensitive-word check with the application context. The synchronous
 * form is expected to find a listed word inside a sentence and to answer false for ordinary or
 * whitespace-only text. The asynchronous form is expected to answer on another thread for real
 * text but to call back at once, on the calling thread, for empty text.
 */
package com.pelbelio.shootsoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordCheckUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void synchronousCheckFindsListedWordsInText() {
        assertTrue(SensitiveWordCheckUtil.checkSensitiveWord(context, "do not scammers here"));
        assertFalse(SensitiveWordCheckUtil.checkSensitiveWord(context, "a clean shot at goal"));
        // Whitespace-only text must count as having no sensitive word.
        assertFalse(SensitiveWordCheckUtil.checkSensitiveWord(context, "   "));
    }

    @Test
    public void asynchronousCheckAnswersOnAWorkerThread() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // One-element arrays let the lambda hand its result and thread back to the test.
        final boolean[] result = new boolean[1];
        final Thread[] thread = new Thread[1];
        SensitiveWordCheckUtil.checkSensitiveWordAsync(context, "no cheating", hasSensitiveWord -> {
            result[0] = hasSensitiveWord;
            thread[0] = Thread.currentThread();
            done.countDown();
        });
        // The ten-second timeout turns a callback that never comes into a failed assertion instead
        // of a hung test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(result[0]);
        // The answer must come from a thread other than the test's own.
        assertNotEquals(Thread.currentThread(), thread[0]);
    }

    @Test
    public void asynchronousCheckOfBlankTextAnswersFalseAtOnce() {
        final Thread[] thread = new Thread[1];
        SensitiveWordCheckUtil.checkSensitiveWordAsync(context, "", hasSensitiveWord -> {
            assertFalse(hasSensitiveWord);
            thread[0] = Thread.currentThread();
        });
        // This passes only if the callback ran before checkSensitiveWordAsync returned; had it not
        // run at all, the slot would still be null and the check would fail.
        assertEquals(Thread.currentThread(), thread[0]);
    }
}
