/*
 * Runs an FFmpeg command on an AsyncTask background thread. It passes the execution id and the
 * argument array to Config.ffmpegExecute and yields that call's integer result.
 */
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;

public class a_2 extends AsyncTask<Void, Integer, Integer> {

    private final String[] arguments;
    private c executeCallback;
    private final Long executionId;

    /**
     * A single command string is split into arguments by FFmpeg.parseArguments before running.
     */
    public a_2(String command, c callback) {
        this(FFmpeg.parseArguments(command), callback);
    }

    public a_2(String[] arguments, c callback) {
        // Constructors that take no id use 0 as the execution id.
        this(0L, arguments, callback);
    }

    public a_2(long id, String command, c callback) {
        this(id, FFmpeg.parseArguments(command), callback);
    }

    public a_2(long id, String[] arguments, c callback) {
        this.executionId = id;
        this.arguments = arguments;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        // Runs off the main thread, and the returned Integer is delivered to onPostExecute.
        return Config.ffmpegExecute(executionId, arguments);
    }

    @Override
    public void onPostExecute(Integer result) {

    }
}
