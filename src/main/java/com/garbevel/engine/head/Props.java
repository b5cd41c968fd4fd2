/*
 * Groups the audio, text and video source lists, each a ClipSources, with three video-level Prop
 * settings for auto cut, muting and volume. All six field names match PLTTask's lists and video
 * fields, such as video_sources_muted and video_volume, so the two line up key for key when
 * written by field name.
 */
package com.garbevel.engine.head;

public class Props {

    private ClipSources audio_sources;

    private ClipSources text_sources;

    private Prop video_auto_cut;

    private ClipSources video_sources;

    private Prop video_sources_muted;

    private Prop video_volume;

    public ClipSources getAudioSources() {
        return audio_sources;
    }

    public ClipSources getTextSources() {
        return text_sources;
    }

    public Prop getVideoAutoCut() {
        return video_auto_cut;
    }

    public ClipSources getVideoSources() {
        return video_sources;
    }

    public Prop getVideoSourcesMuted() {
        return video_sources_muted;
    }

    public Prop getVideo_volume() {
        return video_volume;
    }

    public void setAudio_sources(ClipSources audio_sources) {
        this.audio_sources = audio_sources;
    }

    public void setText_sources(ClipSources text_sources) {
        this.text_sources = text_sources;
    }

    public void setVideo_auto_cut(Prop video_auto_cut) {
        this.video_auto_cut = video_auto_cut;
    }

    public void setVideo_sources(ClipSources video_sources) {
        this.video_sources = video_sources;
    }

    public void setVideo_volume(Prop video_volume) {
        this.video_volume = video_volume;
    }

}
