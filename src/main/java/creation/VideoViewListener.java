package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_VideoView;

/**
 * The activity argument is not kept, and every override does nothing.
 */
public class VideoViewListener extends c3.c_2 {
    public VideoViewListener(AA_VideoView activity) {
    }

    @Override
    public void G() {
    }

    @Override
    public void t(int i) {
    }
}
