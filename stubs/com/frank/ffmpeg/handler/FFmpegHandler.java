/*
 * Stand-in for the ffmpeg library's handler (its native build can't be had here): runs the
 * machine's ffmpeg with the given arguments, with no input on stdin, and reports the progress that
 * ffmpeg prints ("Duration: ..." and "time=...") and its exit code.
 */
package com.frank.ffmpeg.handler;

import android.os.Handler;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the command as a process, with stderr merged into stdout. The first Duration line sets the
 * total, and each later time= line gives a percentage capped at 100 (1 s of 5 s gives 20). The
 * exit code goes to onEnd, or -1 on an exception.
 */
public class FFmpegHandler {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    public FFmpegHandler(Handler handler) {
    }

    public void executeSync(String[] commandLine, OnHandleListener listener) {
        listener.onBegin();
        int resultCode;
        StringBuilder output = new StringBuilder();
        try {
            Process process = new ProcessBuilder(commandLine)
                    .redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
            double duration = 0;
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                listener.onMsg(line);
                Matcher d = DURATION.matcher(line);
                if (duration == 0 && d.find()) {
                    duration = seconds(d);
                }
                Matcher t = TIME.matcher(line);
                if (duration > 0 && t.find()) {
                    listener.onProgress((int) Math.min(100, seconds(t) * 100 / duration), (int) duration);
                }
            }
            resultCode = process.waitFor();
        } catch (Exception e) {
            output.append(e);
            resultCode = -1;
        }
        listener.onEnd(resultCode, output.toString());
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
