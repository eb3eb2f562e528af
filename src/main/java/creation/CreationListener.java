package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class CreationListener extends c3.c_2 {
    public CreationListener(AD_CreationACtivity activity) {
    }

    @Override
    public void G() {
    }

    @Override
    public void t(int i) {
    }
}
