// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, served by no registry that Maven reaches): an ffmpeg
// command line built argument by argument; it starts as "ffmpeg -y" (overwrite the output).
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList clearCommands() {
        clear();
        return this;
    }

    public RxFFmpegCommandList append(String argument) {
        add(argument);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
