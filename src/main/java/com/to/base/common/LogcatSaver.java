/*
 * Copies this process's logcat output into one text file per day. getInstance builds a single
 * instance whose init picks the log directory and reads the comma-separated list of logged days
 * from the "sp_name_common" preferences. It wipes the directory when seven or more days are listed
 * and today is not among them. startLogcat then starts LogcatThread, which adds today to that
 * list, opens the day's file and appends each logcat line that contains the process id. logDir is
 * static and set by init before the thread uses it.
 */
package com.to.base.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志保存
 */
public class LogcatSaver {
    private static LogcatSaver instance;
    private int pid;
    private static String logDir;
    private Context context;
    private String logDates;

    /**
     * init runs first; pid is then captured as the thread's line filter.
     */
    private LogcatSaver(Context context) {
        init(context);
        pid = android.os.Process.myPid();

    }

    /**
     * Prefers the app's OBB directory and uses the external storage root only when getObbDir
     * returns null; logs go to a "ToSdk_Log" child. Calling init again re-reads the saved list and
     * may clear the directory.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        String dirPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        if (this.context.getObbDir() != null) {
            dirPath = this.context.getObbDir().getAbsolutePath();
        }
        logDir = dirPath + "/ToSdk_Log";
        TLog.d("ToSdk", "logcat local path = " + logDir);
        logDates = context.getSharedPreferences("sp_name_common",
                Context.MODE_PRIVATE).getString(
                "sp_key_logcat_dates", "");

        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            // A single saved day has no comma and never triggers cleanup. Example: with seven
            // listed days, none of them today, the directory is deleted and recreated and logDates
            // becomes "", so LogcatThread then saves today alone. The check uses contains, so
            // today only has to appear as a substring.
            if (!TextUtils.isEmpty(logDates) && logDates.contains(",")) {
                String[] logArr = logDates.split(",");
                if (logArr.length >= 7 && !logDates.contains(getToday())) {
                    FileUtil.delete(new File(logDir));
                    file.mkdirs();
                    logDates = "";
                }
            }
        }
    }

    /**
     * Not synchronized. The first caller's context is kept, and later context arguments are
     * ignored.
     */
    public static LogcatSaver getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatSaver(context);
        }
        return instance;
    }

    private LogcatThread logThread = null;

    /**
     * The "yyyy-MM-dd" string names each day's file and is the entry stored in the date list.
     */
    public String getToday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * A Thread can only be started once, so only the first call on the same instance starts it;
     * later calls do nothing.
     */
    public void startLogcat() {
        if (logThread == null) {
            logThread = new LogcatThread(String.valueOf(pid), logDir);
            logThread.start();
        }
    }

    private class LogcatThread extends Thread {
        private Process process;
        private BufferedReader reader = null;
        private boolean running = true;
        private FileOutputStream outputStream = null;
        private String filterTag;
        String command;


        /**
         * Appends today to the date list if missing and saves it. The day's file is opened for
         * append, so a restart on the same day keeps its earlier lines. If opening fails,
         * outputStream stays null and lines are dropped.
         */
        public LogcatThread(String filterTag, String dirPath) {
            this.filterTag = filterTag;
            try {
                String today = getToday();
                if (TextUtils.isEmpty(logDates)) {
                    logDates = today;
                } else {
                    if (!logDates.contains(today)) {
                        logDates += "," + today;
                    }
                }
                context.getSharedPreferences("sp_name_common",
                        Context.MODE_PRIVATE).edit()
                        .putString("sp_key_logcat_dates", logDates)
                        .apply();
                outputStream = new FileOutputStream(new File(dirPath, "log-"
                        + today + ".txt"), true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Logcat filter spec: every tag at debug level and above.
            command = "logcat *:d";
        }

        @Override
        public void run() {
            try {
                // Runs logcat as a child process and reads its standard output line by line.
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = "";
                // readLine blocks until logcat prints a line; the loop ends when that output
                // closes or reading throws.
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // filterTag is the pid as text and the match is a substring test, so pid 1234
                    // also keeps any other line containing "1234". Lines are written with CRLF
                    // endings in the platform default charset.
                    if (outputStream != null && line.contains(this.filterTag)) {
                        outputStream.write((line + "\r\n").getBytes());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Destroys the logcat process and closes the reader and file, whatever ended the
                // loop.
                if (process != null) {
                    process.destroy();
                    process = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputStream = null;
                }
            }
        }
    }
}
