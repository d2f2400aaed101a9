// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, not served): runs ffmpeg
// commands with the ffmpeg binary that ws.schild JAVE serves for the machine (Arm or x86).
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;

    /** Runs ffmpeg with the arguments (without the program name); returns its exit code. */
    static int ffmpegExecute(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(new DefaultFFMPEGLocator().getExecutablePath());
        command.addAll(Arrays.asList(arguments));
        try {
            // This starts a separate ffmpeg process; mobile-ffmpeg runs natively.
            return new ProcessBuilder(command).inheritIO().start().waitFor();
        } catch (Exception e) {
            return 1;
        }
    }
}
