// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, served by no registry that Maven reaches): an ffmpeg
// command line built argument by argument.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList append(String argument) {
        add(argument);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
