/*
 * Checks the crash handler that the application installs at start-up. The handler must belong to
 * this test's application and must write nothing without external storage. With storage mounted it
 * must write one log holding the version and the full trace, show a toast and exit with status 1.
 * NoExit turns that exit into an exception so the test survives, and crash restores the previous
 * security manager afterwards.
 */
package com.zenlanex.blindbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.CrashHandler;

public class CrashTest extends AppTest {

    /** Lets everything but ending the JVM, which the handler does once the file is written. */
    static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // This is the only refusal; its message carries the status, which crash checks.
            throw new SecurityException("exit " + status);
        }
    }

    /** Hands the crash to the handler as the runtime would, refusing its System.exit. */
    static void crash(Throwable throwable) {
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), throwable);
            // Reached only if the handler returns without calling System.exit.
            fail("the handler ends the process");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Restored even when the assertion fails, so later tests run without NoExit.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void theHandlerSetAtStartWritesTheCrashFileWithTheVersionAndTheTrace() throws Exception {
        assertSame(app, ((CrashHandler) Thread.getDefaultUncaughtExceptionHandler()).context);
        File dir = new File(app.getExternalCacheDir(), "crash");

        // no external storage: nothing is written
        crash(new IllegalStateException("无存储"));
        // This first call runs before the storage state is set to mounted, so the crash directory
        // must not appear.
        assertFalse(dir.exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        crash(new IllegalStateException("开盒失败", new NumberFormatException("For input string: \"x\"")));
        File[] logs = dir.listFiles();
        assertEquals(1, logs.length);
        // The file name is "crash-", the handler's timestamp, a dash, a 13-digit number and
        // ".log".
        assertTrue(logs[0].getName().matches("crash-" + CrashHandler.timestamp + "-\\d{13}\\.log"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("versionName=1.0\n"));
        assertTrue(log.contains("versionCode=1\n"));
        // The trace line after the message must point into this test class, where the throwable
        // was created.
        assertTrue(log.contains("java.lang.IllegalStateException: 开盒失败\n\tat " + getClass().getName()));
        assertTrue(log.contains("Caused by: java.lang.NumberFormatException: For input string: \"x\""));
        // The toast may arrive through the main looper, so the test idles it until the text
        // appears.
        await(() -> "很抱歉，程序出现异常，即将退出".equals(ShadowToast.getTextOfLatestToast()));
    }
}
